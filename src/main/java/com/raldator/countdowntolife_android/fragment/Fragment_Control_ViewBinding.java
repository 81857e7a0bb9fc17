/*
 * Binds the five views of Fragment_Control from the inflated layout and releases them. The
 * constructor looks up each id in source and casts it to the declared type, failing if an id is
 * missing or has another type. unbind clears target and every field, and it may run only once.
 */
package com.raldator.countdowntolife_android.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raldator.countdowntolife_android.view.HollowTextView;
import com.xxnr7.n48.e1r.R;

public class Fragment_Control_ViewBinding implements Unbinder {
    public Fragment_Control target;

    @UiThread
    public Fragment_Control_ViewBinding(Fragment_Control target, View source) {
        this.target = target;

        // The field iv_view_holder is bound to the layout id iv_background, so the two names
        // differ.
        target.iv_view_holder = Utils.findRequiredViewAsType(source, R.id.iv_background, "field 'iv_view_holder'", ImageView.class);
        target.htv_title = Utils.findRequiredViewAsType(source, R.id.htv_title, "field 'htv_title'", HollowTextView.class);
        target.tv_countdown_time = Utils.findRequiredViewAsType(source, R.id.tv_countdown_time, "field 'tv_countdown_time'", TextView.class);
        target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
        target.tv_note = Utils.findRequiredViewAsType(source, R.id.tv_note, "field 'tv_note'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        Fragment_Control target = this.target;
        // Calling unbind a second time throws, since target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_view_holder = null;
        target.htv_title = null;
        target.tv_countdown_time = null;
        target.tv_time = null;
        target.tv_note = null;
    }
}
