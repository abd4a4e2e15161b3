/*
 * Error body of a reply. It has no setter, so only reflection fills _message.
 */
package com.google;

public class Response {
    private String _message;

    public String get_message() {
        return _message;
    }
}
