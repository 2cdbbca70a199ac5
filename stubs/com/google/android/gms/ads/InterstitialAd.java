// Stand-in for the interstitial ad of Google's mobile ads SDK: no ad is ever served. Every load
// reports a no-fill failure, posted to the main thread, and show() shows nothing.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {

    private AdListener listener;

    public InterstitialAd(Context context) {
    }

    /** No ad is served, so the unit is not kept. */
    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /** The answer is posted, so a listener set right after this call still gets it. */
    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
                }
            }
        });
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
        // Nothing is ever loaded, so there is nothing to show.
    }
}
