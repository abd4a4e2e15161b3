package com.google;

import java.util.List;

/**
 * A Places or Geocoding reply: its results, in the order Google gives them.
 */
public class PlaceIdsResponse {
    private List<Result> results;

    public List<Result> getResults() {
        return results;
    }
}
