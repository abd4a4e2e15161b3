/*
 * Wraps one place id string, fixed at construction.
 */
package com.google;

public class PlaceId {
    private String id;

    public PlaceId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
