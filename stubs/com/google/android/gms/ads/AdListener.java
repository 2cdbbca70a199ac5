// Stand-in for the ad event listener of Google's mobile ads SDK: no ad is ever served, so only
// onAdFailedToLoad is ever called.
package com.google.android.gms.ads;

public class AdListener {

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdLeftApplication() {
    }

    public void onAdLoaded() {
    }

    public void onAdOpened() {
    }
}
