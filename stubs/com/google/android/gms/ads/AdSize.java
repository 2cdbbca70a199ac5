// Stand-in for the banner sizes of Google's mobile ads SDK.
package com.google.android.gms.ads;

public enum AdSize {
    BANNER,
    SMART_BANNER
}
