/*
 * Runs one permission request for an AppPermissionDelegateImpl, reusing that delegate's activity,
 * RxPermissionHelper and RxPermissions. When run, it shows the confirmation dialog for the stored
 * permissions. Only on confirm does it register two listeners on the shared helper, one for denied
 * permissions and one for the full result, and then start the request with code 200. Both
 * listeners forward to the single OnPermissionResultListener given at construction and skip it
 * when it is null.
 */
package com.ralbenor.platformsdk.logic.core.framework.app;

import com.ralbenor.platformsdk.logic.core.permission.OnPermissionResultListener;
import com.ralbenor.platformsdk.logic.core.permission.PermissionDialogHelper;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.RxPermissionHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;
import com.tbruyelle.rxpermissions2.Permission;

import java.util.List;

@NBSInstrumented
public class PermissionRequestRunnable implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

    /**
     * The delegate must have been built for a live activity so that its helper and RxPermissions
     * exist, because run reads them directly.
     */
    final AppPermissionDelegate.AppPermissionDelegateImpl delegateImpl;
    final OnPermissionResultListener listener;
    final String[] permissions;

    /**
     * The array reference is stored as given, so later changes the caller makes to it show up in
     * the request.
     */
    PermissionRequestRunnable(AppPermissionDelegate.AppPermissionDelegateImpl delegateImpl, OnPermissionResultListener listener, String[] permissions) {
        this.delegateImpl = delegateImpl;
        this.listener = listener;
        this.permissions = permissions;
    }

    @Override
    public void run() {
        NBSRunnableInstrumentation.preRunMethod(this);
        // If a patch takes over run, only the closing instrumentation hook runs. Otherwise the
        // dialog flow runs and the same hook closes it, so the opening hook is matched on both
        // paths.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30439, new Class[0], Void.TYPE).isSupported) {
            NBSRunnableInstrumentation.sufRunMethod(this);
        } else {
        PermissionDialogHelper.showPermissionDialog(this.delegateImpl.activity, new PermissionDialogHelper.ICallBack() {
            public static ChangeQuickRedirect changeQuickRedirect;

            // Cancel does nothing: no request is made and the listener is not called.
            @Override
            public void onCancel() {
            }

            @Override
            public void onConfirm() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30440, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                Logger2.log("AppPermissionDelegateIm", "requestPermissionNoDialog  onConfirm");
                // Both listeners are registered before the request is issued so the helper can
                // deliver either outcome for it. The no-dialog listener passes the denied
                // permission names and shouldForce on to onPermissionNoDialogResult.
                PermissionRequestRunnable.this.delegateImpl.permissionHelper.setNoDialogListener(new RxPermissionHelper.onPermissionResultNoDialogListenter() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onPermissionsDenied(int requestCode, List<String> deniedPermissions, boolean shouldForce) {
                        if (PatchProxy.proxy(new Object[]{new Integer(requestCode), deniedPermissions, new Byte(shouldForce ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 30441, new Class[]{Integer.TYPE, List.class, Boolean.TYPE}, Void.TYPE).isSupported) {
                            return;
                        }
                        OnPermissionResultListener onPermissionResultListener = PermissionRequestRunnable.this.listener;
                        if (onPermissionResultListener != null) {
                            onPermissionResultListener.onPermissionNoDialogResult(deniedPermissions, shouldForce);
                        }
                        Logger2.log("AppPermissionDelegateIm", "onPermissionNoDialogResult  requestCode=> " + requestCode);
                    }
                });
                // On the full-result path, the Permission list and shouldForce go to
                // onPermissionResult, and the request code is ignored.
                PermissionRequestRunnable.this.delegateImpl.permissionHelper.setListener(new RxPermissionHelper.OnPermissionResultListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onPermissionResult(int requestCode, List<Permission> permissions, boolean shouldForce) {
                        if (PatchProxy.proxy(new Object[]{new Integer(requestCode), permissions, new Byte(shouldForce ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 30442, new Class[]{Integer.TYPE, List.class, Boolean.TYPE}, Void.TYPE).isSupported) {
                            return;
                        }
                        OnPermissionResultListener onPermissionResultListener = PermissionRequestRunnable.this.listener;
                        if (onPermissionResultListener != null) {
                            onPermissionResultListener.onPermissionResult(permissions, shouldForce);
                        }
                    }
                });
                // Uses request code 200 rather than the 100 used by
                // AppPermissionDelegateImpl.requestPermissions. Unlike that method, run makes no
                // hasPermissions check before showing the dialog.
                PermissionRequestRunnable.this.delegateImpl.permissionHelper.requestPermissions(PermissionRequestRunnable.this.delegateImpl.activity, PermissionRequestRunnable.this.delegateImpl.rxPermissions, 200, PermissionRequestRunnable.this.permissions);
            }
        }, this.permissions);
            NBSRunnableInstrumentation.sufRunMethod(this);
        }
    }
}
