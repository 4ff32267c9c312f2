package com.google.android.gms.ads;

/**
 * Stand-in for the Google Mobile Ads SDK (not served here): an ad request, which no ad ever fills.
 */
public class AdRequest {

    /** The error code ads report when nothing fills the request. */
    public static final int ERROR_CODE_NO_FILL = 3;

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }

    /**
     * Tells the listener on the main thread that no ad filled the request.
     */
    static void reportNoFill(final AdListener listener) {
        new android.os.Handler(android.os.Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onAdFailedToLoad(ERROR_CODE_NO_FILL);
                }
            }
        });
    }
}
