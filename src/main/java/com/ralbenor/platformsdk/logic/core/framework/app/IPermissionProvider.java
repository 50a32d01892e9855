/*
 * Permission operations an activity offers; PermissionApplyMaster uses them only when the activity
 * it resolves from a context implements this interface.
 */
package com.ralbenor.platformsdk.logic.core.framework.app;

import com.ralbenor.platformsdk.logic.core.permission.OnPermissionResultListener;

/**
 *   描    述：权限申请的代理类
 */

public interface IPermissionProvider {
    void requestPermissions(OnPermissionResultListener onPermissionResultListener, String... permissions);

    boolean hasPermissions(String... permissions);

    String[] getDeniedPermissions(String... permissions);
}
