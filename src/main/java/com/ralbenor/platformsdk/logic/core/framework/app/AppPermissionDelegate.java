/*
 * Builds per-activity delegates that check and request runtime permissions through an
 * RxPermissionHelper and an RxPermissions instance. create builds an AppPermissionDelegateImpl,
 * whose constructor sets up both helpers only when the activity is live. Each of its permission
 * methods falls back to a fixed answer when either helper is missing. requestPermissions first
 * calls hasPermissions, then shows a confirmation dialog on the UI thread, and only after confirm
 * installs a result listener and starts the request with code 100.
 */
package com.ralbenor.platformsdk.logic.core.framework.app;

import android.app.Activity;
import android.app.FragmentManager;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralbenor.platformsdk.logic.core.permission.OnPermissionResultListener;
import com.ralbenor.platformsdk.logic.core.permission.PermissionDialogHelper;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.RxPermissionHelper;
import com.ralbenor.platformsdk.util.ThreadUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.List;
import java.util.concurrent.CountDownLatch;

public abstract class AppPermissionDelegate implements IPermissionProvider {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static AppPermissionDelegate create(@NonNull Activity context) {
        // Most methods here open with this guard: when the patch hook reports that it supports the
        // call, its result is returned and the body below is skipped.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 30428, new Class[]{Activity.class}, AppPermissionDelegate.class);
        if (result.isSupported) {
            return (AppPermissionDelegate) result.result;
        }

        return new AppPermissionDelegateImpl(context);
    }

    public static class AppPermissionDelegateImpl extends AppPermissionDelegate {
        public static ChangeQuickRedirect changeQuickRedirect;

        Activity activity;
        /**
         * Both helpers stay null when the constructor got a null or destroyed activity. The
         * methods below check them and then return early, return false or return an empty array.
         */
        @Nullable
        RxPermissionHelper permissionHelper;
        @Nullable
        RxPermissions rxPermissions;

        public AppPermissionDelegateImpl(Activity context) {
            this.activity = context;

            // The isDestroyed check means no RxPermissions is created for an activity that has
            // already finished; the delegate is then left inert.
            if (null != context && !context.isDestroyed()) {
                permissionHelper = new RxPermissionHelper();

                rxPermissions = createRxPermissions(context);
            }
        }

        /**
         * Returns an RxPermissions that is always built on the main thread. It is built directly
         * when the caller is already there; otherwise the work is posted to the main looper and
         * the caller blocks until that task ends. The result is null if the activity or its
         * fragment manager was destroyed before the task ran, or if the wait is interrupted.
         */
        private RxPermissions createRxPermissions(final Activity context) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 30429, new Class[]{Activity.class}, RxPermissions.class);
            if (result.isSupported) {
                return (RxPermissions) result.result;
            }
            if (Looper.myLooper() == Looper.getMainLooper()) {
                return new RxPermissions(context);
            }
            // Off the main thread: create it on the main thread and wait for the result
            final CountDownLatch countDownLatch = new CountDownLatch(1);
            // A one-element array lets the posted Runnable hand its result back to the waiting
            // thread. The latch's countDown/await pair makes that write visible to the reader.
            final RxPermissions[] rxPermissions = {null};
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;
                public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

                @Override
                public void run() {
                    NBSRunnableInstrumentation.preRunMethod(this);
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30435, new Class[0], Void.TYPE).isSupported) {
                        NBSRunnableInstrumentation.sufRunMethod(this);
                        return;
                    }
                    try {
                        FragmentManager fm = context.getFragmentManager();
                        // Re-checked on the main thread because the activity may have been
                        // destroyed between posting and running.
                        if (!context.isDestroyed() && !fm.isDestroyed()) {
                            rxPermissions[0] = new RxPermissions(context);
                        }
                    } finally {
                        // Counted down in finally so the waiting thread is released even if the
                        // check or the constructor throws; otherwise await would never return.
                        countDownLatch.countDown();
                    }
                    NBSRunnableInstrumentation.sufRunMethod(this);
                }
            });

            try {
                countDownLatch.await();
                return rxPermissions[0];
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            return null;
        }

        /**
         * Does nothing, and never calls the listener, when the delegate is inert or every
         * permission is already granted.
         */
        @Override
        public void requestPermissions(final OnPermissionResultListener listener, final String... permissions) {
            if (PatchProxy.proxy(new Object[]{listener, permissions}, this, changeQuickRedirect, false, 30431, new Class[]{OnPermissionResultListener.class, String[].class}, Void.TYPE).isSupported) {
                return;
            }
            Logger2.log("AppPermissionDelegateIm", "requestPermissionOnce " + permissions);
            if (null == permissionHelper || null == rxPermissions || hasPermissions(permissions)) {
                return;
            }
            ThreadUtils.runOnUiThread(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;
                public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

                @Override
                public void run() {
                    NBSRunnableInstrumentation.preRunMethod(this);
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30436, new Class[0], Void.TYPE).isSupported) {
                        NBSRunnableInstrumentation.sufRunMethod(this);
                        return;
                    }
                    PermissionDialogHelper.showPermissionDialog(AppPermissionDelegateImpl.this.activity, new PermissionDialogHelper.ICallBack() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onConfirm() {
                            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30437, new Class[0], Void.TYPE).isSupported) {
                                return;
                            }
                            // The result listener is installed before the request starts so the
                            // helper has somewhere to deliver the outcome. It forwards the
                            // permission list and shouldForce to the caller's listener; the
                            // request code is only logged.
                            AppPermissionDelegateImpl.this.permissionHelper.setListener(new RxPermissionHelper.OnPermissionResultListener() {
                                public static ChangeQuickRedirect changeQuickRedirect;

                                @Override
                                public void onPermissionResult(int requestCode, List<Permission> permissionList, boolean shouldForce) {
                                    if (PatchProxy.proxy(new Object[]{new Integer(requestCode), permissionList, new Byte(shouldForce ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 30438, new Class[]{Integer.TYPE, List.class, Boolean.TYPE}, Void.TYPE).isSupported) {
                                        return;
                                    }
                                    Logger2.log("AppPermissionDelegateIm", "onPermissionResult " + requestCode);
                                    if (listener != null) {
                                        listener.onPermissionResult(permissionList, shouldForce);
                                    }
                                }
                            });
                            AppPermissionDelegateImpl.this.permissionHelper.requestPermissions(AppPermissionDelegateImpl.this.activity, AppPermissionDelegateImpl.this.rxPermissions, 100, permissions);
                        }

                        // Cancelling ends the flow silently: nothing is requested and the listener
                        // is never called.
                        @Override
                        public void onCancel() {
                        }
                    }, permissions);
                    NBSRunnableInstrumentation.sufRunMethod(this);
                }
            });
        }

        /**
         * Returns false for an inert delegate instead of checking; otherwise it defers to the
         * helper's areAllPermissionsGranted for this activity.
         */
        @Override
        public boolean hasPermissions(String... permissions) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{permissions},this,changeQuickRedirect,false,30433,new Class[]{String[].class},Boolean.TYPE);
            if(result.isSupported){
                return (Boolean) result.result;
            }
            if (null == permissionHelper || null == rxPermissions) {
                return false;
            }
            return permissionHelper.areAllPermissionsGranted(activity, rxPermissions, permissions);
        }


        /**
         * An inert delegate reports an empty array without checking anything; otherwise the
         * helper's list is copied into a String array of the same size.
         */
        @Override
        public String[] getDeniedPermissions(String... permissions) {

            PatchProxyResult result = PatchProxy.proxy(new Object[]{permissions},this,changeQuickRedirect,false,30434,new Class[]{String[].class},String[].class);
            if(result.isSupported){
                return (String[]) result.result;
            }

            if (null == permissionHelper || null == rxPermissions) {
                return new String[0];
            }

            List<String> list = permissionHelper.getDeniedPermissions(activity, rxPermissions, permissions);
            return list.toArray(new String[list.size()]);

        }
    }


}
