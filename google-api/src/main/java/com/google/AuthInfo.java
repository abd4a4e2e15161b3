/*
 * Immutable holder of one API key, kept exactly as given; null is allowed.
 */
package com.google;

public class AuthInfo {
    private String apiKey;

    public AuthInfo(String apiKey) {
        this.apiKey = apiKey;
    }

    public String getApiKey() {
        return apiKey;
    }
}
