/*
 * Declares the callback run once requested permissions are granted.
 */
package app.permission;

public interface PermissionCallback {
    /**
     * 权限获取成功时回调
     */
    void onSuccess();
}
