/*
 * Carries the result of one lookup on the Google interface, holding a GoogleLocation, a PlaceId or
 * both; the no-argument constructor and the setters let it be filled in step by step.
 */
package com.google;

public class GeoLocationResponse {
    private GoogleLocation googleLocation;
    private PlaceId placeId;

    public GeoLocationResponse() {
    }

    public GeoLocationResponse(GoogleLocation googleLocation, PlaceId placeId) {
        this.googleLocation = googleLocation;
        this.placeId = placeId;
    }

    /**
     * Leaves googleLocation null, so callers must check it before using it.
     */
    public GeoLocationResponse(PlaceId placeId) {
        this.placeId = placeId;
    }

    /**
     * Leaves placeId null.
     */
    public GeoLocationResponse(GoogleLocation googleLocation) {
        this.googleLocation = googleLocation;
    }

    public GoogleLocation getGoogleLocation() {
        return googleLocation;
    }

    public void setGoogleLocation(GoogleLocation googleLocation) {
        this.googleLocation = googleLocation;
    }

    public PlaceId getPlaceId() {
        return placeId;
    }

    public void setPlaceId(PlaceId placeId) {
        this.placeId = placeId;
    }
}
