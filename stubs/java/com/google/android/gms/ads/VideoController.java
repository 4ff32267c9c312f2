package com.google.android.gms.ads;

/**
 * Stand-in for the Google Mobile Ads SDK (not served here): ads here carry no video.
 */
public class VideoController {

    public abstract static class VideoLifecycleCallbacks {
        public void onVideoEnd() {
        }
    }

    public void setVideoLifecycleCallbacks(VideoLifecycleCallbacks callbacks) {
    }

    public boolean hasVideoContent() {
        return false;
    }
}
