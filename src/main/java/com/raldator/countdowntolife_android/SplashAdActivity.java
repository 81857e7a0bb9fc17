/*
 * Reuses the launcher's layout and its flt_splash container, but passes finish as the ad's end
 * callback instead of opening another screen.
 */
package com.raldator.countdowntolife_android;

import android.os.Bundle;
import android.widget.FrameLayout;

import com.raldator.countdowntolife_android.util.AdUtil;
import com.xxnr7.n48.e1r.R;

import app.base.screen.AppBaseActivity;

/**
 * The splash ad shown when the app comes back from the background; it closes itself when the ad
 * is done, which returns to the screen below.
 */
public class SplashAdActivity extends AppBaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        FrameLayout container = findViewById(R.id.flt_splash);
        AdUtil.showSplashAd(this, container, true, this::finish);
    }
}
