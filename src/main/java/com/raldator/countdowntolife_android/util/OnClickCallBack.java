/*
 * Callback the caller implements; the dialog code calls either OnConfirm or OnRejection on it.
 */
package com.raldator.countdowntolife_android.util;

/**
 * Answer of a confirm dialog.
 */
public interface OnClickCallBack {
    void OnConfirm();

    void OnRejection();
}
