/*
 * Binds the five views of a background list row to the holder's fields: the constructor finds each
 * view by id in the inflated row and checks its type, and unbind later clears them.
 */
package com.raldator.countdowntolife_android.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xxnr7.n48.e1r.R;

public class BackgroundAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Kept so that unbind can clear the same holder the constructor filled.
   */
  public BackgroundAdapter.ViewHolder target;

  @UiThread
  public BackgroundAdapter$ViewHolder_ViewBinding(BackgroundAdapter.ViewHolder target, View source
  ) {
    this.target = target;

    // Each lookup throws if the id is missing from the row or the view has another type, and the
    // message names the field.
    target.rtl_choose = Utils.findRequiredViewAsType(source, R.id.rtl_choose, "field 'rtl_choose'",
        RelativeLayout.class);
    target.rtl_normal = Utils.findRequiredViewAsType(source, R.id.rtl_normal, "field 'rtl_normal'",
        RelativeLayout.class);
    target.tv_set_self = Utils.findRequiredViewAsType(source, R.id.tv_set_self, "field 'tv_set_self'",
        TextView.class);
    target.iv_background = Utils.findRequiredViewAsType(source, R.id.iv_background, "field 'iv_background'",
        ImageView.class);
    target.iv_choose = Utils.findRequiredViewAsType(source, R.id.iv_choose, "field 'iv_choose'",
        ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BackgroundAdapter.ViewHolder target = this.target;
    // A second unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rtl_choose = null;
    target.rtl_normal = null;
    target.tv_set_self = null;
    target.iv_background = null;
    target.iv_choose = null;
  }
}
