package com.google;

import java.util.List;

/**
 * This interface has methods for get nearby place(s) for any location.
 * Implement this interface if you want to create ur own class for get
 * curren(nearby) place for some location .
 */
public interface Google {

  /**
   * @return only single nearby place id for the location in the request.
   */
  PlaceId getSinglePaceIdNearLocation(PlaceIdRequest request);

  /**
   * Unlike the single-id method above, returns every nearby place id for the request's location.
   */
  List<PlaceId> getAllPlaceIdsNearLoaction(PlaceIdRequest request);
}
