/*
 * Connects each view field of a MainEventAdapter.ViewHolder to the matching child of an inflated
 * item view, and later clears those references. The constructor looks up sixteen views by id
 * through Butter Knife's Utils.findRequiredViewAsType, which throws if a view is absent or has
 * another type. unbind releases every field once and rejects any later call.
 */
package com.raldator.countdowntolife_android.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raldator.countdowntolife_android.view.HollowTextView;
import com.xxnr7.n48.e1r.R;

public class MainEventAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields this binding fills. It is set to null on unbind, and that null is how a
   * second unbind is detected.
   */
  private MainEventAdapter.ViewHolder viewHolder;

  /**
   * Reads the view tree under source, so it must run on the UI thread. Each lookup passes a field
   * description that Butter Knife puts in its error message when the view is missing or of the
   * wrong type.
   */
  @UiThread
  public MainEventAdapter$ViewHolder_ViewBinding(MainEventAdapter.ViewHolder viewHolder,
      View source) {
    this.viewHolder = viewHolder;
    viewHolder.rtl_main = Utils.findRequiredViewAsType(source, R.id.rtl_main, "field 'rtl_main'", RelativeLayout.class);
    viewHolder.rtl_normal = Utils.findRequiredViewAsType(source, R.id.rtl_normal, "field 'rtl_normal'", RelativeLayout.class);
    viewHolder.htv_title = Utils.findRequiredViewAsType(source, R.id.htv_title, "field 'htv_title'", HollowTextView.class);
    viewHolder.tv_countdown_time = Utils.findRequiredViewAsType(source, R.id.tv_countdown_time, "field 'tv_countdown_time'", TextView.class);
    viewHolder.tv_countdown_time_two = Utils.findRequiredViewAsType(source, R.id.tv_countdown_time_two, "field 'tv_countdown_time_two'", TextView.class);
    viewHolder.tv_countdown_time_three = Utils.findRequiredViewAsType(source, R.id.tv_countdown_time_three, "field 'tv_countdown_time_three'", TextView.class);
    viewHolder.tv_countdown_time_four = Utils.findRequiredViewAsType(source, R.id.tv_countdown_time_four, "field 'tv_countdown_time_four'", TextView.class);
    viewHolder.tv_countdown_time_five = Utils.findRequiredViewAsType(source, R.id.tv_countdown_time_five, "field 'tv_countdown_time_five'", TextView.class);
    viewHolder.tv_countdown_time_six = Utils.findRequiredViewAsType(source, R.id.tv_countdown_time_six, "field 'tv_countdown_time_six'", TextView.class);
    viewHolder.tv_countdown_time_seven = Utils.findRequiredViewAsType(source, R.id.tv_countdown_time_seven, "field 'tv_countdown_time_seven'", TextView.class);
    viewHolder.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    viewHolder.tv_normal_title = Utils.findRequiredViewAsType(source, R.id.tv_normal_title, "field 'tv_normal_title'", TextView.class);
    viewHolder.tv_normal_countdown_time = Utils.findRequiredViewAsType(source, R.id.tv_normal_countdown_time, "field 'tv_normal_countdown_time'", TextView.class);
    viewHolder.tv_normal_time = Utils.findRequiredViewAsType(source, R.id.tv_normal_time, "field 'tv_normal_time'", TextView.class);
    viewHolder.tv_kind = Utils.findRequiredViewAsType(source, R.id.tv_kind, "field 'tv_kind'", TextView.class);
    viewHolder.tv_countdown_en = Utils.findRequiredViewAsType(source, R.id.tv_countdown_en, "field 'tv_countdown_en'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainEventAdapter.ViewHolder viewHolder = this.viewHolder;
    if (viewHolder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared before the fields are nulled, so a repeated call fails at the null check above
    // instead of nulling the fields again.
    this.viewHolder = null;

    // Nulling every field lets the holder drop its references to the views of the unbound item.
    viewHolder.rtl_main = null;
    viewHolder.rtl_normal = null;
    viewHolder.htv_title = null;
    viewHolder.tv_countdown_time = null;
    viewHolder.tv_countdown_time_two = null;
    viewHolder.tv_countdown_time_three = null;
    viewHolder.tv_countdown_time_four = null;
    viewHolder.tv_countdown_time_five = null;
    viewHolder.tv_countdown_time_six = null;
    viewHolder.tv_countdown_time_seven = null;
    viewHolder.tv_time = null;
    viewHolder.tv_normal_title = null;
    viewHolder.tv_normal_countdown_time = null;
    viewHolder.tv_normal_time = null;
    viewHolder.tv_kind = null;
    viewHolder.tv_countdown_en = null;
  }
}
