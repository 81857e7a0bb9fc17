/*
 * Fills the title, next-button and grid fields of a PhotoPickerActivity from the given root view,
 * and clears them again on unbind. Each lookup throws if its id is missing or the view has the
 * wrong type, and a second unbind throws because target is already null.
 */
package com.raldator.countdowntolife_android;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xxnr7.n48.e1r.R;

public class PhotoPickerActivity_ViewBinding implements Unbinder {
  public PhotoPickerActivity target;

  @UiThread
  public PhotoPickerActivity_ViewBinding(PhotoPickerActivity target, View source) {
    this.target = target;

    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_next = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tv_next'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhotoPickerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // From here on the activity's bound view fields are null, so methods that touch them, such as
    // onAlbumSelected or refreshCheckBoxes, would throw.
    target.tv_title = null;
    target.tv_next = null;
    target.recyclerView = null;
  }
}
