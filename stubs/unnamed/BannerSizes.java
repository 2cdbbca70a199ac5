// Stand-in for the banner sizes of Google's mobile ads SDK.
package unnamed;

public enum BannerSizes {
    DEFAULT,
    SMART_BANNER
}
