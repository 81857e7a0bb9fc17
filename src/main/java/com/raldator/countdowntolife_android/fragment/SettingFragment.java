/*
 * Builds the settings tab. It shows the version name and binds the see_past switch to its
 * preference. It shows the VIP state from the isPro preference and refreshes it when events 7 or 8
 * arrive. One click listener serves all nine rows and picks the action by view id; fast repeat
 * taps are dropped before any action runs.
 */
package com.raldator.countdowntolife_android.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.raldator.countdowntolife_android.AttentionActivity;
import com.raldator.countdowntolife_android.ContactUsActivity;
import com.raldator.countdowntolife_android.ProActivity;
import com.raldator.countdowntolife_android.util.CommonUtil;
import com.raldator.countdowntolife_android.util.DialogUtil;
import com.raldator.zh.bafenyilib.BFYMethod;
import com.raldator.zh.bafenyilib.config.BFYConfig;
import com.raldator.zh.bafenyilib.util.Enum.UrlType;
import com.raldator.zh.bafenyilib.util.PreferenceUtil;
import com.xxnr7.n48.e1r.R;

import app.base.screen.AppBaseActivity;
import app.base.screen.AppBaseFragment;

/**
 * Tab 3: VIP, policies, update, rate, share, notifications, past events, follow us, contact us and
 * the version.
 */
public class SettingFragment extends AppBaseFragment {

    @Override
    public int getLayoutId() {
        return R.layout.fragment_setting;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        adjustStatusBarHeight(requireView().findViewById(R.id.iv_setting_screen));
        ((TextView) requireView().findViewById(R.id.tv_version)).setText(CommonUtil.getVersionName(requireContext()));
        CompoundButton seePast = requireView().findViewById(R.id.sw_see_past);
        // The switch reads on when the preference has never been written.
        seePast.setChecked(PreferenceUtil.getBoolean("see_past", true));
        // Every toggle is written straight away, with no separate save step.
        seePast.setOnCheckedChangeListener((button, checked) -> PreferenceUtil.put("see_past", checked));
        showVipState();
        // 7: a purchase or a recovered order; 8: a purchase started from this screen.
        registerListener(event -> {
            if (event.getMessage() == 7 || event.getMessage() == 8) {
                showVipState();
            }
        });
        // A single listener serves all nine rows, so a new row needs its id both in this array and
        // in the switch below.
        setClickListeners(new int[]{R.id.rtl_vip, R.id.rtl_privacy, R.id.rtl_agreement, R.id.rtl_update, R.id.rtl_score, R.id.rtl_share, R.id.rtl_push, R.id.rtl_attention, R.id.rtl_contact_us}, view -> {
            if (isFastClick()) {
                return;
            }
            AppBaseActivity activity = (AppBaseActivity) requireActivity();
            switch (view.getId()) {
                case R.id.rtl_vip:
                    // Stores 2 under is_from_setting before ProActivity starts.
                    PreferenceUtil.put("is_from_setting", 2);
                    startActivity(new Intent(activity, ProActivity.class));
                    break;
                case R.id.rtl_privacy:
                    // Copies the PrivacyPolicy config value, or "0" when it is absent, into
                    // HomeFragment_point, then posts event 11 before the page opens.
                    PreferenceUtil.put("HomeFragment_point", BFYConfig.getOtherParamsForKey("PrivacyPolicy", "0"));
                    postEvent(11);
                    BFYMethod.openUrl(activity, UrlType.UrlTypePrivacy);
                    break;
                case R.id.rtl_agreement:
                    BFYMethod.openUrl(activity, UrlType.UrlTypeUserAgreement);
                    break;
                case R.id.rtl_update:
                    // Compares as integers rather than strings, so "12" counts as newer than "9";
                    // both values must parse as integers.
                    if (Integer.parseInt(BFYConfig.getUpdateVersion()) > Integer.parseInt(BFYConfig.getAppVersionCode())) {
                        DialogUtil.set_update(activity, false);
                    } else {
                        ToastUtils.showShort("已是最新版本");
                    }
                    break;
                case R.id.rtl_score:
                    DialogUtil.set_score(activity);
                    break;
                case R.id.rtl_share:
                    DialogUtil.set_share(activity);
                    break;
                case R.id.rtl_push:
                    DialogUtil.set_push(activity);
                    break;
                case R.id.rtl_attention:
                    startActivity(new Intent(activity, AttentionActivity.class));
                    break;
                case R.id.rtl_contact_us:
                    startActivity(new Intent(activity, ContactUsActivity.class));
                    break;
            }
        });
    }

    /**
     * isPro defaults to false, so an unset flag shows 未开通.
     */
    public void showVipState() {
        ((TextView) requireView().findViewById(R.id.tv_vip_state)).setText(PreferenceUtil.getBoolean("isPro", false) ? "已开通" : "未开通");
    }
}
