/*
 * Fills seven view fields of BackgroundActivity from a root view, and clears them again later.
 * Each lookup goes through Utils.findRequiredViewAsType, which throws when the id is missing or
 * the view has another type, so every id here must exist in the activity's layout. unbind() sets
 * each field back to null, and the activity's delayed tip tasks test cl_show_ad_over_tips for null
 * before using views.
 */
package com.raldator.countdowntolife_android;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.countdown.life.app.R;

public class BackgroundActivity_ViewBinding implements Unbinder {
    /**
     * Bound activity; it is null after unbind(), and that null is the already-cleared flag.
     */
    public BackgroundActivity target;

    @UiThread
    public BackgroundActivity_ViewBinding(BackgroundActivity backgroundActivity, View view) {
        // The target is stored first so that unbind() can reach the same instance later.
        this.target = backgroundActivity;
        backgroundActivity.iv_background = Utils.findRequiredViewAsType(view, R.id.iv_background, "field 'iv_background'", ImageView.class);
        backgroundActivity.iv_center = Utils.findRequiredViewAsType(view, R.id.iv_center, "field 'iv_center'", ImageView.class);
        backgroundActivity.recyclerview = Utils.findRequiredViewAsType(view, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
        backgroundActivity.tv_title = Utils.findRequiredViewAsType(view, R.id.tv_title, "field 'tv_title'", TextView.class);
        backgroundActivity.cl_show_ad_over_tips = Utils.findRequiredViewAsType(view, R.id.cl_show_ad_over_tips, "field 'cl_show_ad_over_tips'", ConstraintLayout.class);
        backgroundActivity.ll_tips = Utils.findRequiredViewAsType(view, R.id.ll_tips, "field 'll_tips'", LinearLayout.class);
        backgroundActivity.iv_tips = Utils.findRequiredViewAsType(view, R.id.iv_tips, "field 'iv_tips'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // A second unbind() finds target already null and throws instead of clearing again.
        BackgroundActivity backgroundActivity = this.target;
        if (backgroundActivity != null) {
            this.target = null;
            backgroundActivity.iv_background = null;
            backgroundActivity.iv_center = null;
            backgroundActivity.recyclerview = null;
            backgroundActivity.tv_title = null;
            backgroundActivity.cl_show_ad_over_tips = null;
            backgroundActivity.ll_tips = null;
            backgroundActivity.iv_tips = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
