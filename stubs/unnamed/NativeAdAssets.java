// Stand-in for the native ad asset types of Google's mobile ads SDK: no ad is ever served, so no
// image is ever made.
package unnamed;

import android.graphics.drawable.Drawable;

public final class NativeAdAssets {

    private NativeAdAssets() {
    }

    public interface Image {
        Drawable getDrawable();
    }
}
