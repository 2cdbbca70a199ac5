// Stand-in for the native ad of Google's mobile ads SDK: no ad is ever served, so nothing
// implements this.
package unnamed;

import java.util.List;

public interface UnifiedAd {

    interface LoadedListener {
        void onAdReady(UnifiedAd ad);
    }

    AdVideoController getVideoController();

    List<NativeAdAssets.Image> getImages();

    String getHeadline();

    String getBody();

    String getCallToAction();

    NativeAdAssets.Image getIcon();

    String getPrice();

    String getStore();
}
