package com.google;

/**
 * One result of a reply: its place id and, under geometry, its location.
 */
public class Result {
    private String place_id;
    private Geometry geometry;

    public String getPlace_id() {
        return place_id;
    }

    public GoogleLocation getLocation() {
        return geometry.location;
    }

    private static class Geometry {
        private GoogleLocation location;
    }
}
