/*
 * Holds six public static, non-final ad ID strings: an interstitial, a banner and a native ID for
 * each of two ad networks. Any class can reassign them at run time.
 */
package talratec.app.filemanager;

public class AdIds {

    public static String adInterstitialUnitId = "YOUR_ADMOB_INTERSTITIAL_UNIT_ID";
    public static String adBannerUnitId = "YOUR_ADMOB_BANNER_UNIT_ID";
    public static String adNativeUnitId = "YOUR_ADMOB_NATIVE_UNIT_ID";

    public static String bannerPlacementId = "YOUR_FB_BANNER_PLACEMENT_ID";
    public static String interstitialPlacementId = "YOUR_FB_INTERSTITIAL_PLACEMENT_ID";
    public static String nativePlacementId = "YOUR_FB_NATIVE_PLACEMENT_ID";

}
