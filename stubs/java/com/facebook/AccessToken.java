package com.facebook;

import org.json.JSONObject;

/**
 * Stand-in for the Facebook SDK (not served here): the token of a signed-in user. Only a test
 * makes one; it carries the profile that the Graph "me" request then answers.
 */
public class AccessToken {

    private static AccessToken current;

    final JSONObject profile;

    public AccessToken(JSONObject profile) {
        this.profile = profile;
    }

    public static AccessToken getCurrentAccessToken() {
        return current;
    }

    public static void setCurrentAccessToken(AccessToken accessToken) {
        current = accessToken;
    }
}
