// Stand-in for the native ad of Google's mobile ads SDK: no ad is ever served, so nothing
// implements this.
package com.google.android.gms.ads.formats;

import com.google.android.gms.ads.VideoController;

import java.util.List;

public interface UnifiedNativeAd {

    interface OnUnifiedNativeAdLoadedListener {
        void onUnifiedNativeAdLoaded(UnifiedNativeAd ad);
    }

    VideoController getVideoController();

    List<NativeAd.Image> getImages();

    String getHeadline();

    String getBody();

    String getCallToAction();

    NativeAd.Image getIcon();

    String getPrice();

    String getStore();
}
