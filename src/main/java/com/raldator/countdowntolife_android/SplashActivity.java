/*
 * Starts the ad setup, then shows the DialogUtil permission dialog. Both answers end in
 * showSplashAd: OK goes through the system permission request, whose result arrives in
 * onRequestPermissionsResult, and rejection goes there at once. When the ad's end callback fires,
 * MainActivity opens.
 */
package com.raldator.countdowntolife_android;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import com.raldator.countdowntolife_android.app.app;
import com.raldator.countdowntolife_android.util.AdUtil;
import com.raldator.countdowntolife_android.util.DialogUtil;
import com.raldator.countdowntolife_android.util.OnClickCallBack;
import com.xxnr7.n48.e1r.R;

import app.base.screen.AppBaseActivity;

/**
 * The launcher: on first run explains the storage and phone-state permissions, starts the ad SDK
 * and the picker, shows the splash ad and goes on to MainActivity when the ad lets it.
 */
public class SplashActivity extends AppBaseActivity {

    public static final int REQUEST_PERMISSIONS = 1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        ((app) getApplication()).initAds();
        DialogUtil.setPermission(this, 0, new OnClickCallBack() {
            @Override
            public void OnConfirm() {
                // Whether the user grants or denies makes no difference; any result with this code
                // moves on to the ad.
                ActivityCompat.requestPermissions(SplashActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE}, REQUEST_PERMISSIONS);
            }

            @Override
            public void OnRejection() {
                showSplashAd();
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only this screen's own request code continues the flow.
        if (requestCode == REQUEST_PERMISSIONS) {
            showSplashAd();
        }
    }

    public void showSplashAd() {
        FrameLayout container = findViewById(R.id.flt_splash);
        AdUtil.showSplashAd(this, container, true, () -> {
            // finish removes the splash, so back from MainActivity does not return here.
            startActivity(new Intent(this, MainActivity.class));
            finish();
        });
    }
}
