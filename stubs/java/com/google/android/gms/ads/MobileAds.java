package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the Google Mobile Ads SDK (not served here): initialising only logs.
 */
public class MobileAds {

    public static void initialize(Context context, String appId) {
        Log.i("MobileAds", "ads stand-in initialised for " + appId);
    }
}
