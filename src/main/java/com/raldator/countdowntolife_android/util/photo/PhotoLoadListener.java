/*
 * Callback receiving either the loaded photo URIs or a load failure.
 */
package com.raldator.countdowntolife_android.util.photo;

import android.net.Uri;

import java.util.ArrayList;

public interface PhotoLoadListener {

    void onLoadComplete(ArrayList<Uri> photos);

    void onLoadError();
}
