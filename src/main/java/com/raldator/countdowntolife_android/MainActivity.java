/*
 * Hosts a four-tab main screen, showing one fragment at a time inside flt_pager and bolding the
 * matching tab label. initData runs startup in a fixed order. It compares versions to show an
 * update badge or a red point, and seeds background records into the database on early launches.
 * It then wires tab clicks, attaches the starting tab, runs the pay library's home order check,
 * listens for events and, for non-VIP users, shows a full-screen video ad. selectTab depends on
 * fragments, fragmentManager and currentTab, so setupFragmentPager must run before any tab switch.
 */
package com.raldator.countdowntolife_android;

import android.annotation.SuppressLint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.raldator.countdowntolife_android.app.app;
import com.raldator.countdowntolife_android.fragment.CountDownFragment;
import com.raldator.countdowntolife_android.fragment.LightFragment;
import com.raldator.countdowntolife_android.fragment.ReadFragment;
import com.raldator.countdowntolife_android.fragment.SettingFragment;
import com.raldator.countdowntolife_android.util.CommonUtil;
import com.raldator.countdowntolife_android.util.DataDB;
import com.raldator.countdowntolife_android.util.DecorationUtil;
import com.raldator.countdowntolife_android.view.LightningView;
import com.raldator.zh.bafenyilib.config.BFYConfig;
import com.raldator.zh.bafenyilib.util.PreferenceUtil;
import com.raldator.zh.bafenyipaylib.PayListener;
import com.raldator.zh.bafenyipaylib.PayUtil;
import com.bfy.adlibrary.BFYAdMethod;
import com.bfy.adlibrary.impl.FullScreenVideoAdCallback;
import com.blankj.utilcode.util.ToastUtils;
import com.tencent.bugly.crashreport.CrashReport;
import com.xxnr7.n48.e1r.R;

import app.base.screen.AppBaseActivity;

import java.util.ArrayList;

public class MainActivity extends AppBaseActivity {
    @BindView(R.id.iv_tips)
    public ImageView iv_tips;
    @BindView(R.id.ll_tips)
    public LinearLayout ll_tips;

    @BindView(R.id.iv_point)
    public ImageView iv_point;
    @BindView(R.id.iv_new_update)
    public ImageView iv_new_update;

    @BindView(R.id.tv_light)
    public TextView tv_light;
    @BindView(R.id.tv_countdown_day)
    public TextView tv_countdown_day;
    @BindView(R.id.tv_read)
    public TextView tv_read;
    @BindView(R.id.tv_setting)
    public TextView tv_setting;
    @BindView(R.id.flt_pager)
    public FrameLayout flt_pager;
    @BindView(R.id.flt_main)
    public FrameLayout flt_main;

    @BindView(R.id.lv_light)
    public LightningView lv_light;
    @BindView(R.id.cl_show_ad_over_tips)
    public ConstraintLayout cl_show_ad_over_tips;

    public FragmentManager fragmentManager;
    public ArrayList<Fragment> fragments;
    public LightFragment lightFragment = new LightFragment();
    public CountDownFragment countDownFragment = new CountDownFragment();
    public ReadFragment readFragment = new ReadFragment();
    public SettingFragment settingFragment = new SettingFragment();
    /**
     * Index into fragments of the visible tab; 2 is the read tab, which is the one shown at start.
     */
    public int currentTab = 2;
    /**
     * Zero at start, so the first back press always falls into the toast branch.
     */
    public long lastBackPressTime;
    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }


    @Override
    public void initData(Bundle bundle) {
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
        // Both config values must be numeric strings, because Integer.parseInt throws on anything
        // else. For example, an update version of "12" against an app version of "10" shows the
        // update badge.
        int update_version = Integer.parseInt(BFYConfig.getUpdateVersion());
        int App_version_code = Integer.parseInt(BFYConfig.getAppVersionCode());
        if (update_version > App_version_code) {
            showNewUpdateTip();
        } else {
            app.updateTipShown = false;
        }
        // This must run after the version check. When an update tip set app.updateTipShown, the point stays
        // hidden. With neither key stored, both sides default to "0" and no point shows.
        if (!PreferenceUtil.getString("HomeFragment_point", "0").equals(BFYConfig.getOtherParamsForKey("PrivacyPolicy", "0")) && !app.updateTipShown) {
            iv_point.setVisibility(View.VISIBLE);
        }
        // Runs only on the first launch. It seeds 13 backgrounds; indexes 0 and 1 are saved with
        // the flag true and the other 11 with false.
        boolean is_first_into_main = PreferenceUtil.getBoolean("is_first_into_main", true);
        if (is_first_into_main) {
            PreferenceUtil.put("see_past", true);
            PreferenceUtil.put("is_first_into_main", false);
            PreferenceUtil.put("choose_background", R.mipmap.background_1);
            PreferenceUtil.put("choose_background_string", "");
            for (int i = 0; i < 13; i++) {
                int backgroundImage = DecorationUtil.getBackgroundImage(i);
                DataDB.saveOpenBackground(realm, backgroundImage, i == 0 || i == 1);
                CommonUtil.delay(1);
            }
        }
        // Has its own preference guard, so this second batch is added exactly once, on a fresh
        // install or on the first launch after this code arrives.
        addSecondBackgrounds();
        setSwipeBackEnable(false);
        setupTabClicks();
        // Must come before any tab click can reach selectTab, since this is where fragments and
        // fragmentManager are assigned.
        setupFragmentPager();
        checkPayOrder();
        PreferenceUtil.put("is_move", true);
        BFYAdMethod.MainShowEyeData(this);
        // Event 11 hides the red point that the version check above may have shown.
        registerListener(messageEvent -> {
            if (messageEvent.getMessage() == 11) {
                iv_point.setVisibility(View.GONE);
            }

        });
        showFullScreenAd();

    }

    /**
     * Fragments are added to flt_pager lazily, on their first selection, and are hidden and shown
     * after that. The hide call uses the old currentTab, so currentTab is updated only after the
     * transaction is built. commitAllowingStateLoss lets the switch go through even after the
     * activity state is saved.
     */
    public final void selectTab(int index) {
        FragmentTransaction ft = fragmentManager.beginTransaction();
        Fragment newFragment = fragments.get(index);
        if (newFragment.isAdded()) {
            ft.hide(fragments.get(currentTab)).show(newFragment);
        } else {
            ft.hide(fragments.get(currentTab)).add(R.id.flt_pager, newFragment);
        }
        ft.commitAllowingStateLoss();
        currentTab = index;
        updateTabStyles(index);
    }

    /**
     * Even tabs (0 and 2) get a black status bar and odd tabs (1 and 3) get a white one. For
     * example, index 2 gives a black bar with only tv_read in bold.
     */
    public final void updateTabStyles(int index) {
        if (index % 2 == 0) {
            setBarForBlack();
        } else {
            setBarForWhite();
        }
        tv_light.setTypeface(index == 0 ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        tv_countdown_day.setTypeface(index == 1 ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        tv_read.setTypeface(index == 2 ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        tv_setting.setTypeface(index == 3 ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
    }

    /**
     * Saves 30 more backgrounds, all with the flag false, and clears is_second_add first so the
     * batch is not repeated on a later launch.
     */
    public void addSecondBackgrounds() {
        boolean isSecondAdd = PreferenceUtil.getBoolean("is_second_add", true);
        if (isSecondAdd) {
            PreferenceUtil.put("is_second_add", false);
            for (int i = 0; i < 30; i++) {
                int backgroundImage = DecorationUtil.getBackgroundImageSecond(i);
                DataDB.saveOpenBackground(realm, backgroundImage, false);
                CommonUtil.delay(1);
            }
        }
    }

    /**
     * When the pay library reports success, event 7 is posted for the other screens to react to.
     */
    public final void checkPayOrder() {
        PayUtil.checkOrderForHome(app.getAppInstance(), this, BFYConfig.getStaticticalAppid(),
                BFYConfig.getStatisticalAppSecret(), "Countdown_to_life_pro",
                "倒数日人生_VIP", CommonUtil.getPrice(), true, new PayListener.GetPayResult() {
                    @Override
                    public void onSuccess() {
                        MainActivity.this.postEvent(7);
                    }
                });
    }

    @SuppressLint("NonConstantResourceId")
    public final void setupTabClicks() {
        // The tab order here matches createFragmentList. Only the first tab listens on its label
        // itself; the other three listen on their container views.
        int[] ids = new int[]{R.id.tv_light, R.id.rtl_countdown_day, R.id.rtl_read, R.id.rtl_setting};
        setClickListeners(ids, new ViewClickListener() {
            @Override
            @SuppressLint("NonConstantResourceId")
            public void onClick(View view) {
                // Ignores rapid repeat taps so that tab transactions do not stack up.
                if (isFastClick()) return;
                switch (view.getId()) {
                    case R.id.tv_light:
                        MainActivity.switchTab(MainActivity.this, 0);
                        break;
                    case R.id.rtl_countdown_day:
                        MainActivity.switchTab(MainActivity.this, 1);
                        break;
                    case R.id.rtl_read:
                        MainActivity.switchTab(MainActivity.this, 2);
                        break;
                    case R.id.rtl_setting:
                        MainActivity.switchTab(MainActivity.this, 3);
                        break;
                }
            }
        });
    }

    /**
     * The list order sets the tab indexes 0 to 3 that selectTab and updateTabStyles use.
     */
    public ArrayList<Fragment> createFragmentList() {
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(lightFragment);
        fragments.add(countDownFragment);
        fragments.add(readFragment);
        fragments.add(settingFragment);
        return fragments;
    }

    public final void setupFragmentPager() {
        fragments = createFragmentList();
        fragmentManager = getSupportFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        // Uses replace instead of add, so any fragment already in the container is removed before
        // the starting tab is attached.
        ft.replace(R.id.flt_pager, fragments.get(currentTab));
        ft.commit();
        // The literal 2 matches the initial currentTab.
        updateTabStyles(2);
    }

    public final void showFullScreenAd() {
        // VIP users skip the ad entirely.
        boolean vip = CommonUtil.isVip();
        if (!vip) {
            BFYAdMethod.showFullScreenVideoAd(this, BFYConfig.getAdServer(), BFYConfig.getOtherParamsForKey("adJson", ""), new FullScreenVideoAdCallback() {
                @Override
                public void onRewardSuccessShow() {

                }

                @Override
                public void OnClose() {

                }

                @Override
                public void error(boolean error, String errorTile, int rewardVolume) {

                }

            });
        }
    }

    public final void showNewUpdateTip() {
        // Setting this flag keeps the red point hidden, both in the initData check and behind the
        // badge.
        app.updateTipShown = true;
        iv_point.setVisibility(View.INVISIBLE);
        iv_new_update.setVisibility(View.VISIBLE);
    }

    // Exits only when back is pressed twice within one second
    @Override
    public void onBackPressed() {
        // For example, a second press 700 ms after the first exits the app. At 1200 ms, the press
        // only restarts the timer and shows the toast again.
        if ((System.currentTimeMillis() - lastBackPressTime) < 1000) {
            super.onBackPressed();
        } else {
            lastBackPressTime = System.currentTimeMillis();
            ToastUtils.showShort(R.string.toast_exist_app);
        }
    }
    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onResume() {
        super.onResume();

    }

    public static void switchTab(MainActivity activity, int index) {
        activity.selectTab(index);
    }

    /**
     * Keeps is_move false while a finger is down and true once it lifts; initData sets it to true
     * at startup. The event is still passed to super, so normal handling continues.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                PreferenceUtil.put("is_move", false);
                break;
            case MotionEvent.ACTION_UP:
                PreferenceUtil.put("is_move", true);
                break;
        }
        return super.onTouchEvent(event);
    }

}
