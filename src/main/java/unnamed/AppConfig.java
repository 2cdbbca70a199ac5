package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * App-wide settings: the privacy page, the ad unit ids handed to the ad SDK, and the network check
 * that every online action makes first.
 */
public class AppConfig {
    public static String siteUrl = "http://www.applist.example/privacy_policy.html";
    public static String interstitialAdId = "interstitial-ad-unit";
    public static String bannerAdId = "banner-ad-unit";
    public static String rewardAdId = "native-ad-unit";
    public static int interstitialShowCount = 0;

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
