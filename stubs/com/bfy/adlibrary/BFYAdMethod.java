// Stand-in for the maker's ad SDK (com.bfy.adlibrary.BFYAdMethod): no ad network is reachable, so
// no ad is ever shown. Each show call answers at once through its error or close callback, as the
// SDK does when no ad loads.
package com.bfy.adlibrary;

import android.app.Activity;
import android.app.Application;
import android.view.ViewGroup;

import com.bfy.adlibrary.impl.BannerAdCallback;
import com.bfy.adlibrary.impl.FullScreenVideoAdCallback;
import com.bfy.adlibrary.impl.RewardVideoAdCallBack;
import com.bfy.adlibrary.impl.SplashAdCallBack;

public class BFYAdMethod {

    private static final String NO_AD = "no ad";
    private static final int NO_AD_CODE = -1;

    public static void setOAID(String oaid) {
    }

    public static void setIsRequestAndroidId(boolean isRequest) {
    }

    public static void initAd(Application app, String appKey, boolean isDebug, String localAdJson, boolean isRequestPermission) {
    }

    public static void MainShowEyeData(Activity activity) {
    }

    public static void showFullScreenVideoAd(Activity activity, String adServer, String adJson, FullScreenVideoAdCallback callback) {
        callback.error(true, NO_AD, 0);
    }

    /**
     * The banner is not filled: it is reported hidden.
     */
    public static void showBannerAd(Activity activity, boolean isShow, String adServer, String adJson, ViewGroup container, BannerAdCallback callback) {
        callback.onHide();
    }

    /**
     * Load error only: no show, no close and no reward.
     */
    public static void showRewardVideoAd(Activity activity, boolean isShow, String adServer, String adJson, RewardVideoAdCallBack callback) {
        callback.onErrorRewardVideo(false, NO_AD, NO_AD_CODE, false);
    }

    /**
     * Load error, then on to the next page, as the splash ad ends.
     */
    public static void showSplashAd(Activity activity, ViewGroup container, String adServer, String adJson, boolean isShow, String splashMode, SplashAdCallBack callback) {
        callback.OnError(false, NO_AD, NO_AD_CODE);
        callback.skipNextPager();
    }
}
