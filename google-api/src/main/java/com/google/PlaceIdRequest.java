/*
 * Carries the point a lookup searches around. A null location is accepted here and rejected only
 * by the server.
 */
package com.google;

public class PlaceIdRequest {
    private GoogleLocation location;

    public PlaceIdRequest(GoogleLocation location) {
        this.location = location;
    }

    public GoogleLocation getLocation() {
        return location;
    }
}
