/*
 * Application subclass that, at process start, sets up the Realm default configuration,
 * initializes BFYConfig with a device id cached under the "oaid_" preference, and watches activity
 * starts and stops to tell when the whole app moves between foreground and background. The
 * lifecycle callbacks and the static helpers share activityCount, isInBackground and
 * lastActiveTime. configReady becomes true once BFYConfig.init has run with its final arguments,
 * and it gates the foreground path. When the app comes back after more than 700 ms away,
 * SplashAdActivity is opened over an ordinary BFYBaseActivity, unless a preference flag, a splash
 * screen or VIP status rules that out.
 */
package com.raldator.countdowntolife_android.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.raldator.countdowntolife_android.SplashActivity;
import com.raldator.countdowntolife_android.SplashAdActivity;
import com.raldator.countdowntolife_android.util.CommonUtil;
import com.raldator.countdowntolife_android.util.DataRealmMigration;
import com.raldator.countdowntolife_android.util.DemoHelper2;
import com.raldator.countdowntolife_android.util.photo.GlideImageLoader;
import com.raldator.countdowntolife_android.util.photo.PickerConfig;
import com.raldator.countdowntolife_android.util.photo.SImagePicker;
import com.raldator.zh.bafenyilib.BFYMethod;
import com.raldator.zh.bafenyilib.base.BFYBaseActivity;
import com.raldator.zh.bafenyilib.config.BFYConfig;
import com.raldator.zh.bafenyilib.util.PreferenceUtil;
import com.bfy.adlibrary.BFYAdMethod;
import com.lky.toucheffectsmodule.types.TouchEffectsWholeType;

import com.blankj.utilcode.util.AppUtils;
import lib.touch.effects.TouchEffectsSetup;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import java.io.File;

public class app extends Application {
    /**
     * Set in onCreate and returned by both getInstance and getAppInstance; null before onCreate
     * runs.
     */
    public static app instance;
    public static boolean updateTipShown;

    static {
        // Runs once when the class is loaded, so this touch effect setup is in place before
        // onCreate or any activity.
        TouchEffectsSetup.create(TouchEffectsWholeType.SCALE).setViewType("ALL").setDefaultType(TouchEffectsWholeType.NONE);
    }

    /**
     * Starts false, so the very first activity start after launch is not treated as a return from
     * the background and shows no splash ad.
     */
    public boolean isInBackground = false;

    /**
     * Raised in onActivityStarted and lowered in onActivityStopped; its transitions through 1 and
     * 0 mark the foreground and background switches.
     */
    public int activityCount = 0; // 追踪可见Activity的数量

    public static app getInstance() {
        return instance;
    }
    /**
     * Stays false until BFYConfig.init has run with the final device id; until then
     * onActivityStarted returns before the throttle check and shows no ad.
     */
    public boolean configReady = false;

    public String oaid = "";

    public static boolean isInBackground(app application){
        return application.isInBackground;
    }

    public static boolean setInBackground(app application, boolean inBackground){
        application.isInBackground = inBackground;
        return application.isInBackground;
    }
    /**
     * Not a pure query: it delegates to isWithinInterval, which moves lastActiveTime to now
     * whenever it returns false.
     */
    public static boolean isThrottled(app application, int interval){
        return application.isWithinInterval(interval);
    }

    public static long setLastActiveTime(app application, long lastActiveTime) {
        application.lastActiveTime = lastActiveTime;
        return lastActiveTime;
    }

    public static String getOaid(app application) {
        return application.oaid;
    }

    public static String setOaid(app application, String oaid) {
        application.oaid = oaid;
        return oaid;
    }

    public static int getActivityCount(app application) {
        return application.activityCount;
    }

    /**
     * Returns the count before the increment, as the postfix operator does; decrementActivityCount
     * likewise returns the value before lowering it.
     */
    public static int incrementActivityCount(app application) {
        return application.activityCount++;
    }

    public static int decrementActivityCount(app application) {
        return application.activityCount--;
    }

    public boolean unusedFlag = false;
    /**
     * Builds the path of a fixed folder under the external storage root and adds a trailing slash,
     * so callers can append a file name directly.
     */
    public String getDataDirPath() {
        File directory = new File(Environment.getExternalStorageDirectory(), "倒数日人生");
        return directory.getAbsolutePath() + "/";
    }

    public static app getAppInstance() {
        return instance;
    }

    /**
     * Returns true without reading the preference when the ad state is off or the review state is
     * on; otherwise the stored "isPro" flag decides, defaulting to false.
     */
    public static boolean isAdFree() {
        boolean isShow = !BFYMethod.isShowAdState() || BFYMethod.isReviewState();
        return isShow ? true : PreferenceUtil.getBoolean("isPro", false);
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    /**
     * Configures the image picker with the application context and a Glide loader, then prepares
     * and starts the ad SDK under the package name plus an "_android" suffix.
     */
    public void initAds() {
        SImagePicker.init(new PickerConfig.Builder()
                .setAppContext(getApplicationContext())
                .setImageLoader(new GlideImageLoader(getApplicationContext()))
                .build());
        String oaid = PreferenceUtil.getString("oaid_", "");
        // The OAID reaches the ad SDK only when a real id was cached; the empty default and the
        // "error" marker written after a failed lookup are both skipped.
        if (!TextUtils.isEmpty(oaid) && !oaid.equals("error")) {
            BFYAdMethod.setOAID(oaid);
        }
        // Android ID requests are enabled only when the remote parameter reportUserData is exactly
        // the string true.
        boolean isReportData = BFYConfig.getOtherParamsForKey("reportUserData", "").equals("true");
        BFYAdMethod.setIsRequestAndroidId(isReportData);
        BFYAdMethod.initAd(getAppInstance(), AppUtils.getAppPackageName() + "_android", true, CommonUtil.getLocationAdJson(), false);
    }

    public long lastActiveTime = 0; // 成员变量，记录上一次活动时间
    /**
     * Used by onActivityStarted: a return to the foreground within this many milliseconds of going
     * to the background shows no splash ad.
     */
    private static final int THROTTLE_INTERVAL = 700; // 节流时间窗口（单位：毫秒）

    // 辅助方法判断是否在节流期内
    public final boolean isWithinInterval(int throttle) {
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastActiveTime < throttle) {
            return true;
        } else {
            lastActiveTime = currentTime;
            return false;
        }
    }

    public final void registerLifecycleCallbacks() {
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {

            }

            @Override
            public void onActivityStarted(@NonNull Activity activity) {
                activityCount++;

                // Only the 0-to-1 transition matters; starts of further activities while one is
                // already visible fall through.
                if (activityCount == 1) {
                    if (isInBackground(app.this)) {
                        Log.e("MyApplication", "onActivityStarted: 应用进入前台");
                        // 应用程序处于前台
                        setInBackground(app.this, false);
                        // The background flag is cleared before these early returns, so a
                        // throttled or not-yet-configured return still counts as being in the
                        // foreground.
                        if (!configReady)
                            return;
                        if (isThrottled(app.this, THROTTLE_INTERVAL)) {
                            return; // 如果在节流时间窗口内，直接返回
                        }
                        // A set banAd flag suppresses exactly one splash ad and is reset here;
                        // splash screens and VIP users get nothing, and only a BFYBaseActivity can
                        // trigger the ad.
                        if (PreferenceUtil.getBoolean("banAd", false)) {
                            PreferenceUtil.put("banAd", false);
                        }else if(activity instanceof SplashActivity || activity instanceof SplashAdActivity){

                        }else if (CommonUtil.isVip()){

                        }
                        else if (activity instanceof BFYBaseActivity){
                            // Handler() binds to the calling thread's looper, which for lifecycle
                            // callbacks is the main thread; the isFinishing check, made after the
                            // 100 ms delay, skips the launch if the activity is closing by then.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (!activity.isFinishing()){
                                        activity.startActivity(new Intent(activity, SplashAdActivity.class));
                                    }
                                }
                            }, 100);
                        }
                    }

                }
            }

            @Override
            public void onActivityResumed(@NonNull Activity activity) {

            }


            @Override
            public void onActivityPaused(@NonNull Activity activity) {

            }

            @Override
            public void onActivityStopped(@NonNull Activity activity) {
                // Using <= 0 also catches a count that has gone negative; the isInBackground check
                // keeps the timestamp and banService reset from repeating.
                activityCount--;

                if (activityCount <= 0 && !isInBackground(app.this)) {
                    Log.e("MyApplication", "onActivityStarted: 应用进入后台");
                    // 应用程序处于后台
                    setInBackground(app.this, true);
                    // This timestamp is what isWithinInterval measures the next foreground return
                    // against.
                    setLastActiveTime(app.this, System.currentTimeMillis()); // 更新最后一次活动时间
                    PreferenceUtil.put("banService", false);
                }
            }

            @Override
            public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(@NonNull Activity activity) {

            }
        });
    }

    /**
     * Chooses between an immediate init and an asynchronous device-id lookup based on the cached
     * "oaid_" value; every path ends with configReady set to true.
     */
    public final void initOaidAndConfig() {
        String oaid = PreferenceUtil.getString("oaid_", "");
        if (oaid.equals("")) {
            // With nothing cached, BFYConfig is first initialized without an OAID, then
            // initialized again with the id once DemoHelper2 reports back through either callback.
            BFYConfig.init(AppUtils.getAppPackageName(), AppUtils.getAppName(), "YOUR_APP_ID", "YOUR_APP_SECRET", AppUtils.getAppVersionName(), String.valueOf(AppUtils.getAppVersionCode()), "yingyongbao", instance);
            new DemoHelper2(new DemoHelper2.AppIdsUpdater() {

                @Override
                public void OnFaild(@NonNull String s) {
                    // Storing the "error" marker makes the cached value non-empty, so later
                    // launches take the else branch and do not repeat the lookup.
                    setOaid(app.this, "error");
                    PreferenceUtil.put("oaid_", app.this.oaid);
                    // The re-initialization and the configReady update are posted to the main
                    // looper, so they run on the same thread as the lifecycle callbacks that read
                    // configReady.
                    new Handler(Looper.getMainLooper()).post(() -> {
                        BFYConfig.init(AppUtils.getAppPackageName(), AppUtils.getAppName(), "YOUR_APP_ID", "YOUR_APP_SECRET", AppUtils.getAppVersionName(), String.valueOf(AppUtils.getAppVersionCode()), "yingyongbao", app.this.oaid, instance);
                        configReady = true;
                    });
                }

                @Override
                public void OnIdsAvalid(@NonNull String oaid) {
                    PreferenceUtil.put("oaid_", oaid);
                    setOaid(app.this, oaid);
                    new Handler(Looper.getMainLooper()).post(() -> {
                        BFYConfig.init(AppUtils.getAppPackageName(), AppUtils.getAppName(), "YOUR_APP_ID", "YOUR_APP_SECRET", AppUtils.getAppVersionName(), String.valueOf(AppUtils.getAppVersionCode()), "yingyongbao", app.this.oaid, instance);
                        configReady = true;
                    });
                }
            }).getDeviceIds(this);
        } else {
            // A cached value, including the "error" marker, is passed straight through as the
            // OAID.
            BFYConfig.init(AppUtils.getAppPackageName(), AppUtils.getAppName(), "YOUR_APP_ID", "YOUR_APP_SECRET", AppUtils.getAppVersionName(), String.valueOf(AppUtils.getAppVersionCode()), "yingyongbao", PreferenceUtil.getString("oaid_", ""), instance);
            configReady = true;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // instance must be set before initOaidAndConfig, which passes it to BFYConfig.init.
        instance = this;
        BFYConfig.setApp(this);
        // Realm.init has to come before building the configuration and setting it as the default.
        Realm.init(this);

        RealmConfiguration config = new RealmConfiguration.Builder()
                .schemaVersion(0)  // 设置新的版本号
                .migration(new DataRealmMigration())  // 数据库升级
                .build();
        Realm.setDefaultConfiguration(config); // 保存Realm的配置信息
        initOaidAndConfig();
        // 注册生命周期回调
        registerLifecycleCallbacks();
    }

}
