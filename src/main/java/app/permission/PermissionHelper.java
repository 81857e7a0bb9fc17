/*
 * Implements PermissionRequester with a plain AlertDialog and the AndroidX activity-result
 * registry. Cancel closes the dialog without a callback. OK registers a one-off launcher, keyed by
 * the title, and launches the system request. The launcher unregisters itself once the result
 * arrives.
 */
package app.permission;

import android.app.AlertDialog;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.raldator.zh.bafenyilib.base.BFYBaseActivity;

import app.flashlight.PermissionUtils;

import java.util.Map;

/**
 * Asks for permissions: a dialog with the title and text says what they are for, then the system
 * request follows; the callback runs once all of them are granted (at once if they already are).
 */
public class PermissionHelper implements PermissionRequester {

    @Override
    public void requestPermissions(BFYBaseActivity context, String title, String content, String[] permissions, PermissionCallback callback) {
        if (PermissionUtils.hasPermissions(context, permissions)) {
            callback.onSuccess();
            return;
        }
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(content)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", (dialog, which) -> request(context, title, permissions, callback))
                .show();
    }

    private void request(BFYBaseActivity context, String key, String[] permissions, PermissionCallback callback) {
        // The one-slot array lets the result lambda reach its own launcher, which is assigned only
        // after register returns.
        ActivityResultLauncher<String[]>[] launcher = new ActivityResultLauncher[1];
        // This register overload takes no LifecycleOwner, so it works after onCreate, but the
        // launcher lives until unregister is called.
        launcher[0] = context.getActivityResultRegistry().register(key,
                new ActivityResultContracts.RequestMultiplePermissions(), (Map<String, Boolean> result) -> {
                    launcher[0].unregister();
                    // An empty map, as from a cancelled request, or any false entry leaves the
                    // callback uncalled; nothing reports the failure.
                    if (!result.isEmpty() && !result.containsValue(false)) {
                        callback.onSuccess();
                    }
                });
        launcher[0].launch(permissions);
    }
}
