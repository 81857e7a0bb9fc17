/*
 * Binds ImageCropActivity's crop view and confirm button from a source view by resource id. unbind
 * later nulls both fields, so the activity stops holding those views.
 */
package com.raldator.countdowntolife_android;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raldator.countdowntolife_android.util.CropImageView;
import com.xxnr7.n48.e1r.R;

public class ImageCropActivity_ViewBinding implements Unbinder {
  public ImageCropActivity target;

  @UiThread
  public ImageCropActivity_ViewBinding(ImageCropActivity target, View source) {
    this.target = target;

    // ButterKnife throws if the id is missing or the view has another type. The quoted string
    // names the field in that error.
    target.cropImageView = Utils.findRequiredViewAsType(source, R.id.crop_image, "field 'cropImageView'", CropImageView.class);
    target.crop_image_ok = Utils.findRequiredViewAsType(source, R.id.crop_image_ok, "field 'crop_image_ok'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImageCropActivity target = this.target;
    // A second unbind call fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cropImageView = null;
    target.crop_image_ok = null;
  }
}
