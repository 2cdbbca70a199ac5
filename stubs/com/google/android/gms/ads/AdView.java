// Stand-in for the banner view of Google's mobile ads SDK: no ad is ever served, so the banner is
// an empty view and loadAd does nothing.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {

    public AdView(Context context) {
        super(context);
    }

    /** No ad is served, so neither the size nor the unit is kept. */
    public void setAdSize(AdSize adSize) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    /** Nothing is ever served, so the banner takes no room (a bare View would fill its parent). */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(resolveSize(0, widthMeasureSpec), resolveSize(0, heightMeasureSpec));
    }

    public void loadAd(AdRequest request) {
        // No ad is served and no listener can be set, so nothing happens.
    }
}
