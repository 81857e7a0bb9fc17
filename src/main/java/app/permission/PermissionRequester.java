/*
 * Declares asking an activity for permissions with a title and text, reporting success to a
 * callback.
 */
package app.permission;

import com.raldator.zh.bafenyilib.base.BFYBaseActivity;

public interface PermissionRequester {
    /**
     * 请求权限
     */
    void requestPermissions(BFYBaseActivity context, String title, String content, String[] permissions, PermissionCallback callback);
}
