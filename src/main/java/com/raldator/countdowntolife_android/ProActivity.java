/*
 * Shows the pro upgrade screen over the user's chosen background, with the original and current
 * prices, and runs purchase or restore through PayUtil. initData fills the texts and decodes the
 * background from preferences. The click handler starts payment or restore; on success it sets
 * "isPro" and shows a dialog whose close button posts events and closes the screen. The
 * "is_from_setting" preference selects which labels are sent before and after a purchase, and
 * whether an extra event is posted on close.
 */
package com.raldator.countdowntolife_android;

import android.animation.Animator;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.raldator.countdowntolife_android.util.CommonUtil;
import com.raldator.countdowntolife_android.util.SysUtil;
import com.raldator.zh.bafenyilib.BFYMethod;
import com.raldator.zh.bafenyilib.util.Enum.UrlType;
import com.raldator.zh.bafenyilib.util.PreferenceUtil;
import com.raldator.zh.bafenyipaylib.PayListener;
import com.raldator.zh.bafenyipaylib.PayUtil;
import com.gyf.immersionbar.BarHide;
import com.xxnr7.n48.e1r.R;

import app.base.screen.AppBaseActivity;

import lib.dialog.layer.DialogLayer;
import lib.dialog.layer.Layer;
import lib.dialog.layer.LayerAnimations;

public class ProActivity extends AppBaseActivity {

    @BindView(R.id.tv_pro_tips_one)
    public TextView tv_pro_tips_one;
    @BindView(R.id.tv_price)
    public TextView tv_price;
    @BindView(R.id.iv_main)
    public ImageView iv_main;

    @Override
    public void initData(Bundle savedInstanceState) {
        setSwipeBackEnable(false);
        mImmersionBar.hideBar(BarHide.FLAG_HIDE_BAR);
        setupClickListeners();
        // pro_tips_one is formatted with the original price, while tv_price shows the current
        // price, the same amount later charged in PayUtil.pay.
        String format = getString(R.string.pro_tips_one, CommonUtil.getOriginPrice());
        tv_pro_tips_one.setText(format);
        tv_price.setText(CommonUtil.getPrice());

        DisplayMetrics dm = getResources().getDisplayMetrics();
        int winWidth = dm.widthPixels;
        int winHeight = dm.heightPixels;
        Bitmap bitmap;
        // A value of 0 means a file path stored in choose_background_string, as
        // PhotoPickerActivity writes after a crop. Any other value is decoded as a drawable
        // resource id. An empty or unreadable path makes decodeFile return null, which is passed
        // on unchanged.
        int chooseBackgroundType = PreferenceUtil.getInt("choose_background", 0);
        if (chooseBackgroundType == 0) {
            bitmap = BitmapFactory.decodeFile(PreferenceUtil.getString("choose_background_string", ""));
        } else {
            bitmap = BitmapFactory.decodeResource(getResources(), chooseBackgroundType);
        }
        SysUtil.setImageBackground(bitmap, iv_main, winWidth, winHeight);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pro;
    }

    /**
     * 开通成功弹窗
     */
    public void showSuccessDialog() {
        // The dialog cannot be closed with back, only by an outside touch or the close button. The
        // close button posts event 7, plus event 8 when is_from_setting is 2, then finishes the
        // screen.
        DialogLayer dialog = DialogLayer.with(this);
        dialog.contentView(R.layout.dialog_open_pro_success);
        dialog.cancelableOnTouchOutside(true);
        dialog.cancelableOnBack(false);
        dialog.backgroundBlur(0.05f);
        dialog.backgroundColor(getResources().getColor(R.color.color_000000_30));
        dialog.gravity(Gravity.CENTER);
        dialog.animDuration(1000L);
        dialog.contentAnim(new Layer.AnimProvider() {
            @Override
            public Animator inAnim(View view) {
                return LayerAnimations.createInAnim(view);
            }

            @Override
            public Animator outAnim(View view) {
                return LayerAnimations.createOutAnim(view);
            }
        });
        dialog.onClick(R.id.tv_close, (layer, view) -> {
            postEvent(7);
            if (PreferenceUtil.getInt("is_from_setting", 0) == 2) {
                postEvent(8);
            }
            finish();
        });
        dialog.show();
    }

    public final void setupClickListeners() {
        setClickListeners(new int[]{R.id.iv_back, R.id.tv_restore, R.id.tv_open, R.id.tv_term_of_use, R.id.tv_privacy_policy}, new ViewClickListener() {
            @Override
            public void onClick(View view) {
                // Rapid repeat taps are ignored, so a double tap cannot start two payment or
                // restore flows.
                if (AppBaseActivity.isFastClick()) {
                    return;
                }
                switch (view.getId()) {
                    case R.id.iv_back:
                        finish();
                        break;
                    case R.id.tv_restore:
                        PayUtil.setGoodInfo("Countdown_to_life_pro", "倒数日人生_VIP");
                        // On a successful restore, isPro is stored before the success dialog
                        // appears.
                        PayUtil.restorePay(ProActivity.this, new PayListener.GetPayResult() {
                            @Override
                            public void onSuccess() {
                                PreferenceUtil.put("isPro", true);
                                showSuccessDialog();
                            }
                        });
                        break;
                    case R.id.tv_open:
                        // is_from_setting values 0, 1 and anything else each send their own label
                        // before payment and a matching one after success. For example, 1 sends
                        // "1.0.0_paid2" and then "1.0.0_paid3".
                        if (PreferenceUtil.getInt("is_from_setting", 0) == 0) {
                            onStringReceived("1.0.0_paid7");
                        } else if (PreferenceUtil.getInt("is_from_setting", 0) == 1) {
                            onStringReceived("1.0.0_paid2");
                        } else {
                            onStringReceived("1.0.0_paid5");
                        }
                        PayUtil.setGoodInfo("Countdown_to_life_pro", "倒数日人生_VIP");
                        // The amount charged is CommonUtil.getPrice(), the same value shown in
                        // tv_price.
                        PayUtil.pay(ProActivity.this, CommonUtil.getPrice(), new PayListener.GetPayResult() {
                            @Override
                            public void onSuccess() {
                                if (PreferenceUtil.getInt("is_from_setting", 0) == 0) {
                                    onStringReceived("1.0.0_paid8");
                                } else if (PreferenceUtil.getInt("is_from_setting", 0) == 1) {
                                    onStringReceived("1.0.0_paid3");
                                } else {
                                    onStringReceived("1.0.0_paid6");
                                }
                                PreferenceUtil.put("isPro", true);
                                showSuccessDialog();
                            }
                        });
                        break;
                    case R.id.tv_term_of_use:
                        // Terms and privacy open the library's pages for these url types.
                        BFYMethod.openUrl(ProActivity.this, UrlType.UrlTypeUserAgreement);
                        break;
                    case R.id.tv_privacy_policy:
                        BFYMethod.openUrl(ProActivity.this, UrlType.UrlTypePrivacy);
                        break;
                }
            }
        });
    }
}
