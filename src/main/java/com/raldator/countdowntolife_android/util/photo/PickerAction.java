/*
 * Callback that receives the picked image paths, a crop flag and a result code, then finishes.
 */
package com.raldator.countdowntolife_android.util.photo;

import java.util.ArrayList;

public interface PickerAction {

    void proceedResultAndFinish(ArrayList<String> imagePaths, boolean isCrop, int resultCode);
}
