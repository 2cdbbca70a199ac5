// Stand-in for the video controller of Google's mobile ads SDK: there is never any video, so the
// callbacks are never called.
package unnamed;

public class AdVideoController {

    public void setCallbacks(Callbacks callbacks) {
    }

    public boolean hasVideoContent() {
        return false;
    }

    public static class Callbacks {

        public void onVideoEvent() {
        }
    }
}
