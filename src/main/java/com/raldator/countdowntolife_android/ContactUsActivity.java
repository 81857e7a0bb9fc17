/*
 * Shows the contact-us layout as a plain screen: initData registers one click handler, and tapping
 * the pop_icon view closes it.
 */
package com.raldator.countdowntolife_android;

import android.os.Bundle;

import com.countdown.life.app.R;

import app.base.screen.AppBaseActivity;

public class ContactUsActivity extends AppBaseActivity {
    @Override
    public void initData(Bundle bundle) {
        bindCloseButton();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_contact_us;
    }

    public void bindCloseButton() {
        setClickListeners(new int[]{R.id.pop_icon}, view -> {
            if (view.getId() == R.id.pop_icon) {
                finish();
            }
        });
    }
}
