/*
 * Pads the status bar with the iv_light_screen spacer, finds the FlashLightView and sets it up
 * with the host activity, an app key and a new PermissionHelper.
 */
package com.raldator.countdowntolife_android.fragment;

import android.os.Bundle;

import com.raldator.flashlight.ui.FlashLightView;
import com.raldator.zh.bafenyilib.base.BFYBaseActivity;
import com.xxnr7.n48.e1r.R;

import app.base.screen.AppBaseFragment;
import app.permission.PermissionHelper;

/**
 * Tab 0: the flashlight, embedded; the torch goes off when the tab stops.
 */
public class LightFragment extends AppBaseFragment {

    public FlashLightView lightView;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_light;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        adjustStatusBarHeight(requireView().findViewById(R.id.iv_light_screen));
        lightView = requireView().findViewById(R.id.flashLightView);
        // The host must be a BFYBaseActivity; otherwise this cast throws ClassCastException.
        lightView.setup((BFYBaseActivity) requireActivity(), "YOUR_APP_KEY", new PermissionHelper());
    }

    @Override
    public void onStop() {
        super.onStop();
        // Skipped while initData has not yet set lightView.
        if (lightView != null) {
            lightView.stopTorch();
        }
    }
}
