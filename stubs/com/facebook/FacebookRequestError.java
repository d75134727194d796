package com.facebook;

/** Stand-in for the Facebook SDK: why a Graph request failed. */
public final class FacebookRequestError {
    private final String message;

    FacebookRequestError(String message) {
        this.message = message;
    }

    public String getErrorMessage() {
        return message;
    }

    public String getErrorUserMessage() {
        return message;
    }

    @Override
    public String toString() {
        return message;
    }
}
