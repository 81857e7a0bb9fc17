/*
 * Fills DetailActivity's view fields by looking up each id in the given root view, and sets them
 * back to null on unbind. The constructor must run before the activity touches any of these
 * fields. Every lookup is required, so a layout missing any id, or holding a view of another type
 * there, fails during binding rather than later. unbind clears target first, so a second call
 * throws instead of clearing twice.
 */
package com.raldator.countdowntolife_android;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raldator.countdowntolife_android.view.LightningView;
import com.xxnr7.n48.e1r.R;

public class DetailActivity_ViewBinding implements Unbinder {
    /**
     * Holds the bound activity until unbind; a null value marks the bindings as cleared.
     */
    public DetailActivity target;

    /**
     * Each call searches the root view for the id and casts the result to the given class. The
     * quoted field text goes into the exception message when the view is missing or has the wrong
     * type.
     */
    @UiThread
    public DetailActivity_ViewBinding(DetailActivity detailActivity, View view) {
        this.target = detailActivity;
        detailActivity.tv_title = Utils.findRequiredViewAsType(view, R.id.tv_title, "field 'tv_title'", TextView.class);
        detailActivity.viewpager = Utils.findRequiredViewAsType(view, R.id.viewpager, "field 'viewpager'", ViewPager2.class);
        detailActivity.recyclerView = Utils.findRequiredViewAsType(view, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);

        detailActivity.banner_container_chuanshanjia = Utils.findRequiredViewAsType(view, R.id.banner_container_chuanshanjia, "field 'banner_container_chuanshanjia'", FrameLayout.class);
        detailActivity.tv_cloase_ad = Utils.findRequiredViewAsType(view, R.id.tv_cloase_ad, "field 'tv_cloase_ad'", ImageView.class);


        detailActivity.cl_show_ad_over_tips = Utils.findRequiredViewAsType(view, R.id.cl_show_ad_over_tips, "field 'cl_show_ad_over_tips'", ConstraintLayout.class);
        detailActivity.ll_tips = Utils.findRequiredViewAsType(view, R.id.ll_tips, "field 'll_tips'", LinearLayout.class);
        detailActivity.iv_tips = Utils.findRequiredViewAsType(view, R.id.iv_tips, "field 'iv_tips'", ImageView.class);
        detailActivity.iv_line_one = Utils.findRequiredViewAsType(view, R.id.iv_line_one, "field 'iv_line_one'", ImageView.class);
        detailActivity.iv_line_two = Utils.findRequiredViewAsType(view, R.id.iv_line_two, "field 'iv_line_two'", ImageView.class);
        detailActivity.tv_tips_one = Utils.findRequiredViewAsType(view, R.id.tv_tips_one, "field 'tv_tips_one'", TextView.class);
        detailActivity.tv_tips_two = Utils.findRequiredViewAsType(view, R.id.tv_tips_two, "field 'tv_tips_two'", TextView.class);
        detailActivity.iv_background_two = Utils.findRequiredViewAsType(view, R.id.iv_background_two, "field 'iv_background_two'", ImageView.class);
        detailActivity.iv_delete_two = Utils.findRequiredViewAsType(view, R.id.iv_delete_two, "field 'iv_delete_two'", ImageView.class);
        detailActivity.rtl_guide = Utils.findRequiredViewAsType(view, R.id.rtl_guide, "field 'rtl_guide'", RelativeLayout.class);
        detailActivity.flt_main = Utils.findRequiredViewAsType(view, R.id.flt_main, "field 'flt_main'", FrameLayout.class);
        detailActivity.lv_light = Utils.findRequiredViewAsType(view, R.id.lv_light, "field 'lv_light'", LightningView.class);
        // Every @BindView field of DetailActivity has a matching lookup here, so a new field needs
        // its own line both here and in unbind.
        detailActivity.iv_bg_bottom = Utils.findRequiredViewAsType(view, R.id.iv_bg_bottom, "field 'iv_bg_bottom'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DetailActivity detailActivity = this.target;
        if (detailActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Setting target to null before clearing the fields makes any later unbind call reach the
        // exception above.
        this.target = null;
        // From here on the activity's fields read null, so DetailActivity code that runs after
        // unbind, such as the viewpager check in a timer tick, sees null views.
        detailActivity.tv_title = null;
        detailActivity.viewpager = null;
        detailActivity.recyclerView = null;

        detailActivity.banner_container_chuanshanjia = null;
        detailActivity.tv_cloase_ad = null;

        detailActivity.cl_show_ad_over_tips = null;
        detailActivity.ll_tips = null;
        detailActivity.iv_tips = null;
        detailActivity.iv_line_one = null;
        detailActivity.iv_line_two = null;
        detailActivity.tv_tips_one = null;
        detailActivity.tv_tips_two = null;
        detailActivity.iv_background_two = null;
        detailActivity.iv_delete_two = null;
        detailActivity.rtl_guide = null;
        detailActivity.flt_main = null;
        detailActivity.lv_light = null;
        detailActivity.iv_bg_bottom = null;
    }
}
