/*
 * Binds HomeFragment's view fields using ButterKnife's Unbinder pattern. The constructor finds
 * each view by id in the given source and stores it on the fragment. unbind later drops all of
 * those references. Every view is required, so the constructor must run on a fully inflated layout
 * before the fragment reads any of these fields.
 */
package com.raldator.countdowntolife_android.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raldator.countdowntolife_android.view.MainNoDataView;
import com.xxnr7.n48.e1r.R;

public class HomeFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; that null is how a second unbind is detected.
     */
    public HomeFragment target;

    @UiThread
    public HomeFragment_ViewBinding(HomeFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws IllegalStateException naming the field when the id is
        // absent or the view is not of the given class, so a layout mismatch fails here, at bind
        // time.
        target.iv_background_two = Utils.findRequiredViewAsType(source, R.id.iv_background_two, "field 'iv_background_two'", ImageView.class);
        target.iv_line_one = Utils.findRequiredViewAsType(source, R.id.iv_line_one, "field 'iv_line_one'", ImageView.class);
        target.tv_tips_one = Utils.findRequiredViewAsType(source, R.id.tv_tips_one, "field 'tv_tips_one'", TextView.class);
        target.tv_tips_two = Utils.findRequiredViewAsType(source, R.id.tv_tips_two, "field 'tv_tips_two'", TextView.class);
        target.iv_add_two = Utils.findRequiredViewAsType(source, R.id.iv_add_two, "field 'iv_add_two'", ImageView.class);
        target.iv_line_two = Utils.findRequiredViewAsType(source, R.id.iv_line_two, "field 'iv_line_two'", ImageView.class);
        target.iv_main = Utils.findRequiredViewAsType(source, R.id.iv_main, "field 'iv_main'", ImageView.class);
        target.tv_choose = Utils.findRequiredViewAsType(source, R.id.tv_choose, "field 'tv_choose'", TextView.class);
        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
        target.mndv_time = Utils.findRequiredViewAsType(source, R.id.mndv_time, "field 'mndv_time'", MainNoDataView.class);
        target.iv_top = Utils.findRequiredViewAsType(source, R.id.iv_top, "field 'iv_top'", ImageView.class);
        target.rtl_no_data = Utils.findRequiredViewAsType(source, R.id.rtl_no_data, "field 'rtl_no_data'", RelativeLayout.class);
        target.rtl_guide = Utils.findRequiredViewAsType(source, R.id.rtl_guide, "field 'rtl_guide'", RelativeLayout.class);
        // Bound as an ImageView, so the layout must declare this id as an ImageView or a subclass
        // of it.
        target.tv_cloase_ad = Utils.findRequiredViewAsType(source, R.id.tv_cloase_ad, "field 'tv_cloase_ad'", ImageView.class);
        target.banner_container_chuanshanjia = Utils.findRequiredViewAsType(source, R.id.banner_container_chuanshanjia, "field 'banner_container_chuanshanjia'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeFragment target = this.target;
        // A second call throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so the binding drops its hold on the fragment even though the
        // fragment itself lives on.
        this.target = null;

        // Nulling each field lets the old views be collected while the fragment remains.
        target.iv_background_two = null;
        target.iv_line_one = null;
        target.tv_tips_one = null;
        target.tv_tips_two = null;
        target.iv_add_two = null;
        target.iv_line_two = null;
        target.iv_main = null;
        target.tv_choose = null;
        target.recyclerview = null;
        target.mndv_time = null;
        target.iv_top = null;
        target.rtl_no_data = null;
        target.rtl_guide = null;
        target.tv_cloase_ad = null;
        target.banner_container_chuanshanjia = null;
    }
}
