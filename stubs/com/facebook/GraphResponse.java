package com.facebook;

import org.json.JSONObject;

/** Stand-in for the Facebook SDK: the answer to a Graph request, its JSON or its error. */
public final class GraphResponse {
    private final JSONObject json;
    private final FacebookRequestError error;

    GraphResponse(JSONObject json, FacebookRequestError error) {
        this.json = json;
        this.error = error;
    }

    public JSONObject getJSONObject() {
        return json;
    }

    public FacebookRequestError getError() {
        return error;
    }

    public String getRawResponse() {
        return json == null ? null : json.toString();
    }
}
