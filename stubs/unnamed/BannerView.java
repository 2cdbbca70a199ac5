// Stand-in for the banner view of Google's mobile ads SDK: no ad is ever served, so the banner is
// an empty view and loadAd does nothing.
package unnamed;

import android.content.Context;
import android.view.View;

public class BannerView extends View {

    public BannerSizes adSize;
    public String adUnitId;

    public BannerView(Context context) {
        super(context);
    }

    public void setAdSize(BannerSizes adSize) {
        this.adSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd(AdRequest request) {
        // No ad is served and no listener can be set, so nothing happens.
    }
}
