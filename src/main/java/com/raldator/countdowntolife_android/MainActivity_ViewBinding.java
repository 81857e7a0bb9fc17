/*
 * Connects the twelve view fields of a MainActivity to views found by id under a given root view,
 * and later clears them. The constructor fills every field at once and fails if any id is missing
 * or has the wrong view type. unbind reverses this and may run only once per binding.
 */
package com.raldator.countdowntolife_android;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raldator.countdowntolife_android.view.LightningView;
import com.xxnr7.n48.e1r.R;

public class MainActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity being bound. unbind sets it to null, which is how a second unbind call is
     * detected.
     */
    public MainActivity target;

    @UiThread
    public MainActivity_ViewBinding(MainActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent from source or the view is not of the given
        // class. A layout change that drops or retypes one of these views therefore fails here
        // rather than at first use, and the quoted field name appears in that error message.
        target.flt_pager = Utils.findRequiredViewAsType(source, R.id.flt_pager, "field 'flt_pager'", FrameLayout.class);
        target.tv_light = Utils.findRequiredViewAsType(source, R.id.tv_light, "field 'tv_light'", TextView.class);
        target.tv_countdown_day = Utils.findRequiredViewAsType(source, R.id.tv_countdown_day, "field 'tv_countdown_day'", TextView.class);
        target.tv_read = Utils.findRequiredViewAsType(source, R.id.tv_read, "field 'tv_read'", TextView.class);
        target.tv_setting = Utils.findRequiredViewAsType(source, R.id.tv_setting, "field 'tv_setting'", TextView.class);
        target.iv_point = Utils.findRequiredViewAsType(source, R.id.iv_point, "field 'iv_point'", ImageView.class);
        target.cl_show_ad_over_tips = Utils.findRequiredViewAsType(source, R.id.cl_show_ad_over_tips, "field 'cl_show_ad_over_tips'", ConstraintLayout.class);
        target.ll_tips = Utils.findRequiredViewAsType(source, R.id.ll_tips, "field 'll_tips'", LinearLayout.class);
        target.iv_tips = Utils.findRequiredViewAsType(source, R.id.iv_tips, "field 'iv_tips'", ImageView.class);
        target.flt_main = Utils.findRequiredViewAsType(source, R.id.flt_main, "field 'flt_main'", FrameLayout.class);
        target.lv_light = Utils.findRequiredViewAsType(source, R.id.lv_light, "field 'lv_light'", LightningView.class);
        target.iv_new_update = Utils.findRequiredViewAsType(source, R.id.iv_new_update, "field 'iv_new_update'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MainActivity target = this.target;
        // Reading this.target and then nulling it up front makes unbind one-shot: a second call
        // finds null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the activity no longer references its views, and any code that reads these
        // fields gets null.
        target.flt_pager = null;
        target.tv_light = null;
        target.tv_countdown_day = null;
        target.tv_read = null;
        target.tv_setting = null;
        target.iv_point = null;
        target.cl_show_ad_over_tips = null;
        target.ll_tips = null;
        target.iv_tips = null;
        target.flt_main = null;
        target.lv_light = null;
        target.iv_new_update = null;
    }
}
