package com.google.android.gms.common.api;

/**
 * Stand-in for Google Play services' API client (not served here): names an API a client uses.
 */
public class Api {

    final String name;

    public Api(String name) {
        this.name = name;
    }
}
