package com.ralbenor.platformsdk.logic.core.permission;

import com.tbruyelle.rxpermissions2.Permission;

import java.util.List;

/**
 * What a screen hears back from a permission request: each permission's result once the system
 * dialog closed, or the permissions refused without a dialog (denied for good before).
 */
public interface OnPermissionResultListener {

    void onPermissionResult(List<Permission> permissions, boolean shouldForce);

    void onPermissionNoDialogResult(List<String> deniedPermissions, boolean shouldForce);
}
