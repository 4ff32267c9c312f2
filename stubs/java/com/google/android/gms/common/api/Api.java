package com.google.android.gms.common.api;

/**
 * Stand-in for Google Play services' API client (not served here): an API a client uses.
 */
public class Api {
}
