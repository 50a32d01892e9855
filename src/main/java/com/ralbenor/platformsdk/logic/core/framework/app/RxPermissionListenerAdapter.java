/*
 * Adapts OnPermissionResultListener to the two RxPermissionHelper listeners, adding the request
 * code given at construction. Each result goes only to its matching listener, and a null listener
 * makes that result a no-op.
 */
package com.ralbenor.platformsdk.logic.core.framework.app;

import com.ralbenor.platformsdk.logic.core.permission.OnPermissionResultListener;
import com.ralbenor.platformsdk.util.RxPermissionHelper;
import com.tbruyelle.rxpermissions2.Permission;

import java.util.List;

/**
   描    述：适配Rxpermission的回调的
 */

public class RxPermissionListenerAdapter implements OnPermissionResultListener {
    /**
     * Fixed at construction and passed unchanged with every result to either listener.
     */
    private final int requestCode;
    private final RxPermissionHelper.OnPermissionResultListener listener;
    private final RxPermissionHelper.onPermissionResultNoDialogListenter noDialogListener;

    public RxPermissionListenerAdapter(int requestCode, RxPermissionHelper.OnPermissionResultListener listener,
                                       RxPermissionHelper.onPermissionResultNoDialogListenter noDialogListener) {
        this.requestCode = requestCode;
        this.listener = listener;
        this.noDialogListener = noDialogListener;
    }

    @Override
    public void onPermissionResult(List<Permission> deniedPermissions, boolean granted) {
        if (listener != null) {
            listener.onPermissionResult(requestCode, deniedPermissions, granted);
        }
    }

    @Override
    public void onPermissionNoDialogResult(List<String> deniedPermissions, boolean granted) {
        if (noDialogListener != null) {
            // The no-dialog result arrives as onPermissionsDenied, carrying the granted flag
            // unchanged.
            noDialogListener.onPermissionsDenied(requestCode, deniedPermissions, granted);
        }
    }
}
