// Stand-in for the ad request of Google's mobile ads SDK: it carries nothing, since no ad is ever
// served.
package com.google.android.gms.ads;

public class AdRequest {

    /** The error code every load reports: the request was fine but no ad was there to serve. */
    static final int ERROR_CODE_NO_FILL = 3;

    private AdRequest() {
    }

    public static class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
