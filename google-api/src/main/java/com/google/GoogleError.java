/*
 * Checked exception that keeps the failing Response next to its message, for callers to read
 * through getErrorResponse.
 */
package com.google;

public class GoogleError extends Exception {
    private Response errorResponse;

    public GoogleError(String message, Response errorResponse) {
        super(message);
        this.errorResponse = errorResponse;
    }

    public Response getErrorResponse() {
        return errorResponse;
    }
}
