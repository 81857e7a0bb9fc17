/*
 * Wraps the ad library's banner, splash and rewarded-video calls with the app's own gating. VIP
 * users get no banner, and they get the video reward at once. A banner that the user closes, or
 * that the library hides, stays off through a preference flag stored under the caller's key. A
 * reward request shows a blocking loading dialog and starts a six-second timer alongside the ad,
 * and whichever comes first, the ad showing or the timer finishing, closes the dialog. Every call
 * shares the static mAdError, countDownTimer and loadingDialog, so a new request replaces the
 * previous timer and dialog references.
 */
package com.raldator.countdowntolife_android.util;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.raldator.zh.bafenyilib.config.BFYConfig;
import com.raldator.zh.bafenyilib.util.PreferenceUtil;
import com.bfy.adlibrary.BFYAdMethod;
import com.bfy.adlibrary.impl.BannerAdCallback;
import com.bfy.adlibrary.impl.RewardVideoAdCallBack;
import com.bfy.adlibrary.impl.SplashAdCallBack;
import com.xxnr7.n48.e1r.R;

import lib.dialog.layer.DialogLayer;

/**
 * des:广告工具类
 */
public class AdUtil {
    //激励视频当前错误次数
    public static int mAdError;
    /**
     * Timer of the latest reward request; the show callback cancels it so that onFinish does not
     * run after the ad has appeared.
     */
    public static CountDownTimer countDownTimer;

    /**
     * Reaches only the dialog most recently stored by showLoadingDialog; earlier dialogs whose
     * reference was overwritten are not dismissed here.
     */
    public static void closeLoadingDialog() {
        if (loadingDialog != null)
            loadingDialog.dismiss();
    }

    /**
     * 判断是否有网络连接
     * @param context
     * @return
     */
    public static boolean isNetworkConnected(Context context) {
        // A null context, no active network and an unavailable network all read as disconnected,
        // so callers handle them the same way.
        if (context != null) {
            ConnectivityManager mConnectivityManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
            if (mNetworkInfo != null) {
                return mNetworkInfo.isAvailable();
            }
        }
        return false;
    }

    /**
     * 显示横幅广告
     *
     * @param activity
     */
    public static void showBannerAd(Activity activity, final ViewGroup viewGroup, final View closeView, final String key) {

        // Both views start hidden and are shown only from onShow, so a failed or skipped load
        // leaves no empty banner area.
        viewGroup.setVisibility(View.GONE);
        closeView.setVisibility(View.GONE);

        // VIP status, or an earlier close stored under key, suppresses the banner; nothing in this
        // class resets that flag.
        if (CommonUtil.isVip() || PreferenceUtil.getBoolean(key, false)) {
            return;
        }
        closeView.setOnClickListener(view -> {
            PreferenceUtil.put(key, true);
            viewGroup.setVisibility(View.GONE);
            closeView.setVisibility(View.GONE);
        });
        // The ad server and the adJson parameter come from BFYConfig; an absent adJson falls back
        // to an empty string.
        BFYAdMethod.showBannerAd(activity, true, BFYConfig.getAdServer(), BFYConfig.getOtherParamsForKey("adJson", ""), viewGroup, new BannerAdCallback() {
            @Override
            public void onShow() {
                viewGroup.setVisibility(View.VISIBLE);
                closeView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onHide() {
                // Being hidden by the library is recorded like a user close, so later calls with
                // the same key skip the banner.
                PreferenceUtil.put(key, true);
                viewGroup.setVisibility(View.GONE);
                closeView.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Written by showLoadingDialog and read by closeLoadingDialog; it holds only the latest
     * dialog.
     */
    public static DialogLayer loadingDialog;

    public static void showLoadingDialog(Context context, String text) {
        DialogLayer dialog = DialogLayer.with(context);
        dialog.contentView(R.layout.dialog_loading_ad);
        // With outside touch and back both disabled, only closeLoadingDialog removes this dialog.
        dialog.cancelableOnTouchOutside(false);
        dialog.cancelableOnBack(false);
        dialog.backgroundColor(context.getResources().getColor(R.color.color_000000_80));
        dialog.bindData(holder -> {
            TextView tv_text = holder.getView(R.id.tv_text);
            // text must not be null; an empty text keeps the layout's default label.
            if (!text.equals("")) {
                tv_text.setText(text);
            }
            ImageView ivLoading = holder.getView(R.id.ivLoading);
            RotateAnimation rotate = new RotateAnimation(0, 360,
                    Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);
            rotate.setDuration(1000);
            rotate.setInterpolator(new LinearInterpolator());
            // An infinite repeat count spins forever, one full turn per 1000 ms around the image
            // centre.
            rotate.setRepeatCount(Animation.INFINITE);
            rotate.setRepeatMode(Animation.RESTART);
            ivLoading.startAnimation(rotate);
        });
        loadingDialog = dialog;
        dialog.show();
    }

    /**
     * Checks run in order: a finishing activity returns with no callback, VIP grants the reward at
     * once, and no network shows a toast and returns with no callback. Otherwise the dialog and
     * timer start before the ad request, so the timer covers the whole load.
     */
    public static void showRewardVideoAd(Activity activity, String text, boolean isTwoErrorReward, AdConfig.RewardVideoCallBack rewardVideoCallBack) {
        if (activity.isFinishing())
            return;
        if (CommonUtil.isVip()) {
            rewardVideoCallBack.onSuccessGetReward(true);
            return;
        }
        if (!isNetworkConnected(activity)) {
            CommonUtil.showToast(activity, "网络未连接，请连接网络！");
            return;
        }
        showLoadingDialog(activity, text);
        // Runs 6000 ms with 1000 ms ticks; the ticks only log the remaining whole seconds.
        countDownTimer = new CountDownTimer(6000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                Log.e("1910", "l: " + millisUntilFinished / 1000);
            }

            @Override
            public void onFinish() {
                // Reached only when the ad has not shown within six seconds, because
                // onShowRewardVideo cancels the timer.
                closeLoadingDialog();
                try {
                    // The threshold is 1 when isTwoErrorReward is set, otherwise 2. Reaching it
                    // grants the reward and resets the count; any other value shows a retry toast
                    // and counts one more timeout. Example with isTwoErrorReward: the first timeout
                    // counts 1, the second grants the reward; without it, the third does.
                    if (mAdError == (isTwoErrorReward ? 1 : 2)) {
                        mAdError = 0;
                        rewardVideoCallBack.onSuccessGetReward(true);
                    } else {
                        CommonUtil.showToast(activity, "加载失败，请重试！");
                        mAdError++;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.start();

        BFYAdMethod.showRewardVideoAd(activity, true, BFYConfig.getAdServer(), BFYConfig.getOtherParamsForKey("adJson", ""), new RewardVideoAdCallBack() {
            @Override
            public void onShowRewardVideo(boolean b) {
                // banAd is true while the video is on screen and is set back to false on close.
                PreferenceUtil.put("banAd", true);
                rewardVideoCallBack.adShow();
                // Resetting the error count, cancelling the timer and closing the dialog are
                // posted to the UI thread, where the dialog was shown.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mAdError = 0;
                        if (null != countDownTimer) {
                            countDownTimer.cancel();
                        }
                        closeLoadingDialog();
                    }
                });
            }

            @Override
            public void onCloseRewardVideo(boolean b) {
                PreferenceUtil.put("banAd", false);
                // Delivers the result 100 ms after close on a Handler bound to the current
                // thread's looper, passing b straight through as verify.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mAdError = 0;
                        rewardVideoCallBack.onSuccessGetReward(b);
                    }
                }, 100);
            }


            @Override
            public void onGetReward(boolean b, int i, String s, int i1, String s1) {

            }

            // Left empty, so after an ad error the timer alone closes the dialog and counts the
            // failure or grants the reward.
            @Override
            public void onErrorRewardVideo(boolean b, String s, int i, boolean b1) {
            }
        });
    }

    /**
     * Passes only skipNextPager on to the caller; show, click and error events are ignored, and a
     * finishing activity shows nothing.
     */
    public static void showSplashAd(Activity activity, ViewGroup viewGroup, boolean isShow, AdConfig.SplashCallBack splashCallback) {
        if (activity.isFinishing()) {
            return;
        }
        // The splashAd config value defaults to "one" when absent.
        BFYAdMethod.showSplashAd(activity, viewGroup, BFYConfig.getAdServer(), BFYConfig.getOtherParamsForKey("adJson", ""), isShow, BFYConfig.getOtherParamsForKey("splashAd", "one"), new SplashAdCallBack() {
            @Override
            public void OnShow(boolean b) {

            }

            @Override
            public void OnClick() {

            }

            @Override
            public void skipNextPager() {
                splashCallback.skipNextPager();
            }

            @Override
            public void OnError(boolean b, String s, int i) {

            }
        });
    }
}
