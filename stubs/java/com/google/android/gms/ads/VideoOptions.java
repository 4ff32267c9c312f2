package com.google.android.gms.ads;

/**
 * Stand-in for the Google Mobile Ads SDK (not served here): video options, kept but unused.
 */
public class VideoOptions {

    public static class Builder {
        public Builder setStartMuted(boolean startMuted) {
            return this;
        }

        public VideoOptions build() {
            return new VideoOptions();
        }
    }
}
