/*
 * Fills the widget fields of a DetailAdapter.ViewHolder from an inflated row view, and later
 * clears them. The constructor looks up each id under the given source view and assigns the typed
 * result to the matching holder field. unbind then sets every one of those fields back to null.
 * The text passed with each lookup names the field in the error raised when a view is missing or
 * has the wrong type.
 */
package com.raldator.countdowntolife_android.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raldator.countdowntolife_android.view.HollowTextView;
import com.xxnr7.n48.e1r.R;

public class DetailAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value means the bindings have already been
   * cleared.
   */
  public DetailAdapter.ViewHolder holder;

  @UiThread
  public DetailAdapter$ViewHolder_ViewBinding(DetailAdapter.ViewHolder holder, View source) {
    this.holder = holder;

    // Each lookup searches the source view's hierarchy by id, so the row layout must contain all
    // twelve ids or construction fails.
    holder.iv_background = Utils.findRequiredViewAsType(source, R.id.iv_background, "field 'iv_background'", ImageView.class);
    holder.htv_title = Utils.findRequiredViewAsType(source, R.id.htv_title, "field 'htv_title'", HollowTextView.class);
    holder.tv_countdown_time = Utils.findRequiredViewAsType(source, R.id.tv_countdown_time, "field 'tv_countdown_time'", TextView.class);
    holder.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    holder.tv_note = Utils.findRequiredViewAsType(source, R.id.tv_note, "field 'tv_note'", TextView.class);
    holder.tv_line = Utils.findRequiredViewAsType(source, R.id.tv_line, "field 'tv_line'", TextView.class);
    holder.tv_countdown_time_two = Utils.findRequiredViewAsType(source, R.id.tv_countdown_time_two, "field 'tv_countdown_time_two'", TextView.class);
    holder.tv_countdown_time_three = Utils.findRequiredViewAsType(source, R.id.tv_countdown_time_three, "field 'tv_countdown_time_three'", TextView.class);
    holder.tv_countdown_time_four = Utils.findRequiredViewAsType(source, R.id.tv_countdown_time_four, "field 'tv_countdown_time_four'", TextView.class);
    holder.tv_countdown_time_five = Utils.findRequiredViewAsType(source, R.id.tv_countdown_time_five, "field 'tv_countdown_time_five'", TextView.class);
    holder.tv_countdown_time_six = Utils.findRequiredViewAsType(source, R.id.tv_countdown_time_six, "field 'tv_countdown_time_six'", TextView.class);
    holder.tv_countdown_time_seven = Utils.findRequiredViewAsType(source, R.id.tv_countdown_time_seven, "field 'tv_countdown_time_seven'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailAdapter.ViewHolder holder = this.holder;
    // A second call finds holder null and throws, so unbind can succeed only once per binding.
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");
    this.holder = null;

    // Drops the holder's references to its views; the adapter's delayed digit update checks
    // tv_countdown_time_six for null to notice this.
    holder.iv_background = null;
    holder.htv_title = null;
    holder.tv_countdown_time = null;
    holder.tv_time = null;
    holder.tv_note = null;
    holder.tv_line = null;
    holder.tv_countdown_time_two = null;
    holder.tv_countdown_time_three = null;
    holder.tv_countdown_time_four = null;
    holder.tv_countdown_time_five = null;
    holder.tv_countdown_time_six = null;
    holder.tv_countdown_time_seven = null;
  }
}
