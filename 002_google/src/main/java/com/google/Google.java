package com.google;

import java.util.List;

/**
 * Single lookups share GeoLocationResponse; only the list method returns bare PlaceId values.
 */
public interface Google {
    public GeoLocationResponse getSinglePaceIdNearLocation(PlaceIdRequest placeIdRequest);
    public List<PlaceId> getAllPlaceIdsNearLocation(PlaceIdRequest placeIdRequest);
    public GeoLocationResponse getLocationByAddress(String address);
    public GeoLocationResponse getPlaceId(PlaceIdRequest placeIdRequest);
}
