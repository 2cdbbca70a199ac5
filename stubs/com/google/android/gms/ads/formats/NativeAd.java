// Stand-in for the native ad asset types of Google's mobile ads SDK: no ad is ever served, so no
// image is ever made.
package com.google.android.gms.ads.formats;

import android.graphics.drawable.Drawable;

public final class NativeAd {

    private NativeAd() {
    }

    public interface Image {
        Drawable getDrawable();
    }
}
