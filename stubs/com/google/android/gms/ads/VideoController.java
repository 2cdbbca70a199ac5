// Stand-in for the video controller of Google's mobile ads SDK: there is never any video, so the
// callbacks are never called.
package com.google.android.gms.ads;

public class VideoController {

    public void setVideoLifecycleCallbacks(VideoLifecycleCallbacks callbacks) {
    }

    public boolean hasVideoContent() {
        return false;
    }

    public static class VideoLifecycleCallbacks {

        public void onVideoEnd() {
        }
    }
}
