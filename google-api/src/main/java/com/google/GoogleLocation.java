package com.google;

/**
 * A latitude and longitude, as Google's replies give them under geometry.location.
 */
public class GoogleLocation {
    private double lat;
    private double lng;

    public GoogleLocation(double lat, double lng) {
        this.lat = lat;
        this.lng = lng;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }
}
