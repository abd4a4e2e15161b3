package com.google;

import java.util.List;

/**
 * This interface has methods for get nearby place(s) for any location.
 * Implement this interface if you want to create ur own class for get
 * curren(nearby) place for some location .
 *
 * Single lookups share GeoLocationResponse; only the list method returns bare PlaceId values.
 */
public interface Google {

    /**
     * @return only single nearby place id for the location in the request.
     */
    public GeoLocationResponse getSinglePaceIdNearLocation(PlaceIdRequest placeIdRequest);

    /**
     * Unlike the single-id method above, returns every nearby place id for the request's location.
     */
    public List<PlaceId> getAllPlaceIdsNearLocation(PlaceIdRequest placeIdRequest);
    public GeoLocationResponse getLocationByAddress(String address);
    public GeoLocationResponse getPlaceId(PlaceIdRequest placeIdRequest);
}
