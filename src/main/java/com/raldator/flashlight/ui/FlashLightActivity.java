/*
 * Flashlight screen that keeps the display on, adjusts for the notch and gives the light view this
 * activity, the "security" intent extra and the static permission requester. The back button
 * closes the screen unless taps come too fast, and stopping turns the light off.
 */
package com.raldator.flashlight.ui;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import com.raldator.zh.bafenyilib.base.BFYBaseActivity;

import app.permission.ClickUtils;
import app.permission.LayoutIds;
import app.permission.PermissionRequester;
import app.permission.ViewIds;

public class FlashLightActivity extends BFYBaseActivity {

    public FlashLightView lightView;
    /**
     * Static, so it must be set before this activity is created, because initBaseView passes it
     * straight to the light view.
     */
    public static PermissionRequester permissionHelper;


    @Override
    public void onPrepareCreate() {

    }

    @Override
    public int getBaseLayout() {
        return LayoutIds.activity_flash_light;
    }

    @Override
    public void initBaseView(Bundle savedInstanceState) {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        ClickUtils.adaptNotch(this, findViewById(ViewIds.ivNotch));
        lightView = findViewById(ViewIds.flashLightView);
        lightView.setup(this, getIntent().getStringExtra("security"), permissionHelper);

        findViewById(ViewIds.ivBack).setOnClickListener(this::onBackClicked);
    }

    private void onBackClicked(View view) {
        if (ClickUtils.isFastClick()) {
            return;
        }
        finish();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Runs whenever the screen is hidden, not only on finish, so the light never stays on in
        // the background.
        lightView.stopTorch();
    }

    @Override
    public void initAnylayerShow() {

    }
}
