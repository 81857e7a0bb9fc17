/*
 * Binds the three views of CountDownFragment from the inflated layout and clears them again. The
 * constructor looks up each id in source and assigns the typed view; findRequiredViewAsType fails
 * if an id is absent or has another type.
 */
package com.raldator.countdowntolife_android.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xxnr7.n48.e1r.R;

public class CountDownFragment_ViewBinding implements Unbinder {
    public CountDownFragment target;

    @UiThread
    public CountDownFragment_ViewBinding(CountDownFragment target, View source) {
        this.target = target;

        target.iv_screen = Utils.findRequiredViewAsType(source, R.id.iv_screen, "field 'iv_screen'", ImageView.class);
        target.iv_main = Utils.findRequiredViewAsType(source, R.id.iv_main, "field 'iv_main'", ImageView.class);
        target.tv_live_title = Utils.findRequiredViewAsType(source, R.id.tv_live_title, "field 'tv_live_title'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CountDownFragment target = this.target;
        // A second unbind throws, because the first one clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_screen = null;
        target.iv_main = null;
        target.tv_live_title = null;
    }
}
