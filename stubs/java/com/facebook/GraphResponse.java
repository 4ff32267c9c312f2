package com.facebook;

/**
 * Stand-in for the Facebook SDK (not served here): the answer of a Graph request.
 */
public class GraphResponse {

    private final FacebookException error;

    GraphResponse(FacebookException error) {
        this.error = error;
    }

    public FacebookException getError() {
        return error;
    }
}
