package com.ads.net;

/**
 * A general error object which contains an error message.
 */
public final class ErrorResponse implements Response {
    private String error;

    protected ErrorResponse(String error) {
        this.error = error;
    }

    @Override
    public final String toString() {
        return "ErrorResponse:" + error;
    }
}
