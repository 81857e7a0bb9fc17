/*
 * Callbacks the ad helpers use to leave the splash page and report rewarded-video results.
 */
package com.raldator.countdowntolife_android.util;

public class AdConfig {
    public interface SplashCallBack{
        void skipNextPager();
    }

    public interface RewardVideoCallBack{
        void adShow();
        void onSuccessGetReward(boolean verify);
    }
}
