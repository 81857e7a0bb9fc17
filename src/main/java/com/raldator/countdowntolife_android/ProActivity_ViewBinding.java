/*
 * Binds the tip text, price text and background image fields of a ProActivity to views under the
 * given root, and clears them on unbind. A missing or mistyped id throws during construction, and
 * unbind may run once, throwing if called again.
 */
package com.raldator.countdowntolife_android;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xxnr7.n48.e1r.R;

public class ProActivity_ViewBinding implements Unbinder {
  public ProActivity target;

  @UiThread
  public ProActivity_ViewBinding(ProActivity target, View source) {
    this.target = target;

    target.tv_pro_tips_one = Utils.findRequiredViewAsType(source, R.id.tv_pro_tips_one, "field 'tv_pro_tips_one'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.iv_main = Utils.findRequiredViewAsType(source, R.id.iv_main, "field 'iv_main'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_pro_tips_one = null;
    target.tv_price = null;
    target.iv_main = null;
  }
}
