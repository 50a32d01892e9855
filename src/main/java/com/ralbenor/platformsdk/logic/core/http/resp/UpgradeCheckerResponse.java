/*
 * Turns responses whose code is -999 into an upgrade prompt: intercept spots the code,
 * postUpdateHint moves to the UI thread and checks the top activity, and showUpdateDialog shows a
 * confirm dialog with cancel and update buttons. Confirming downloads the APK from the configured
 * URL through the IBaseServiceProvider resolved by ARouter, but only once both external storage
 * permissions are held. When they are not, a PermissionFragment is added to the activity. It
 * requests the permissions once its activity is created, runs the download callback if all are
 * granted, and removes itself either way.
 */
package com.ralbenor.platformsdk.logic.core.http.resp;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ralbenor.platformsdk.R;
import com.ralbenor.platformsdk.common.GlobalHttpUrlConfig;
import com.ralbenor.platformsdk.components.IBaseServiceProvider;
import com.ralbenor.platformsdk.logic.core.http.callback.IRespJsonObjectChain;
import com.ralbenor.platformsdk.ui.base.dialog.ConfirmDialog;
import com.ralbenor.platformsdk.util.ActivityUtils;
import com.ralbenor.platformsdk.util.DialogUtils;
import com.ralbenor.platformsdk.util.ThreadUtils;
import com.ralbenor.platformsdk.util.Toast2Utils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.fragmentadapt.FragmentTrackHelper;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import org.json.JSONObject;

/**
 * Description : app升级拦截
 */
public class UpgradeCheckerResponse implements IRespJsonObjectChain {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Override
    public boolean intercept(JSONObject jsonObject) {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{jsonObject}, this, changeQuickRedirect, false, 31135, new Class[]{JSONObject.class}, Boolean.TYPE);
        if (patchResult.isSupported) {
            return (Boolean) patchResult.result;
        }
        if (jsonObject != null) {
            // optString turns a numeric code into text, so both "code":-999 and "code":"-999"
            // match; any other code, or none, returns false and lets the response continue.
            if("-999".equals(jsonObject.optString("code"))){
                // msg becomes the dialog body; a missing msg gives an empty string, which
                // showUpdateDialog replaces with its default prompt.
                postUpdateHint(jsonObject.optString("msg"));
                // True is returned once the hint is posted, before any dialog appears.
                return true;
            }
        }

        return false;
    }

    private void postUpdateHint(final String content){
        if (PatchProxy.proxy(new Object[]{content}, this, changeQuickRedirect, false, 31136, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        ThreadUtils.runOnUiThread(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;
            public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

            public void run() {
                NBSRunnableInstrumentation.preRunMethod(this);
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31141, new Class[0], Void.TYPE).isSupported) {
                    NBSRunnableInstrumentation.sufRunMethod(this);
                    return;
                }
                // The activity is looked up when the Runnable runs and is skipped if it is
                // finishing or destroyed, so the dialog is never attached to a closing window.
                Activity activity = ActivityUtils.getTopActivity();
                if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
                    NBSRunnableInstrumentation.sufRunMethod(this);
                    return;
                }
                showUpdateDialog(activity, content);
                NBSRunnableInstrumentation.sufRunMethod(this);
            }
        });
    }

    private void showUpdateDialog(final Activity activity, String content){
        if (PatchProxy.proxy(new Object[]{activity, content}, this, changeQuickRedirect, false, 31137, new Class[]{Activity.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // An empty or missing message falls back to the default prompt; cancel does nothing, and
        // the update button runs onConfirm.
        DialogUtils.showConfirmDialog(activity, "温馨提示", TextUtils.isEmpty(content) ? "是否更新到最新版本" : content
                , "取消", "马上更新", new ConfirmDialog.ICallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onConfirm(int which) {
                if (PatchProxy.proxy(new Object[]{which}, this, changeQuickRedirect, false, 31142, new Class[]{int.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The callback holds the same download step as the already-granted path, so the
                // fragment can start it later from onRequestPermissionsResult.
                PermissionFragment permissionFragment = new PermissionFragment(new Runnable() {
                    public static ChangeQuickRedirect changeQuickRedirect;
                    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

                    public void run() {
                        NBSRunnableInstrumentation.preRunMethod(this);
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31143, new Class[0], Void.TYPE).isSupported) {
                            NBSRunnableInstrumentation.sufRunMethod(this);
                            return;
                        }
                        startApkDownload(activity);
                        NBSRunnableInstrumentation.sufRunMethod(this);
                    }
                });
                // hasStoragePermission only reads permission state, so it works on a fragment not
                // yet added; if both permissions are already granted, the download starts at once
                // and the fragment is never attached.
                if(permissionFragment.hasStoragePermission(activity)){
                    startApkDownload(activity);
                }else {
                    FragmentManager fragmentManager = null;
                    // Only a FragmentActivity can host the fragment; for a plain Activity,
                    // fragmentManager stays null and confirming does nothing more.
                    if(activity instanceof FragmentActivity) {
                        FragmentActivity fragmentActivity = (FragmentActivity) activity;
                        fragmentManager = fragmentActivity.getSupportFragmentManager();
                    }
                    if(fragmentManager != null){
                        try {
                            // commitAllowingStateLoss lets the add go through even after the
                            // activity has saved its state, where commit would throw.
                            fragmentManager.beginTransaction()
                                    .add(permissionFragment,"permission_download_fragment")
                                    .commitAllowingStateLoss();
                        }catch (Exception e){
                            e.printStackTrace();
                            // If the transaction throws, permission is requested through the
                            // activity directly, so this fragment never receives the result, and
                            // the download starts at once instead of waiting for the answer.
                            permissionFragment.requestStoragePermission(activity,false);
                            startApkDownload(activity);
                        }
                    }
                }
            }

            @Override
            public void onCancel(int which) {
            }
        });
    }

    /**
     * 开始下载apk
     */
    private void startApkDownload(Activity activity){
        if (PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 31138, new Class[]{Activity.class}, Void.TYPE).isSupported) {
            return;
        }
        // The toast is shown before the provider lookup, so it appears even when no provider is
        // found.
        Toast2Utils toast2Utils = new Toast2Utils(activity, R.layout.toast2_layout, "开始下载...");
        toast2Utils.show();

        // The service is resolved by interface through ARouter, and a null provider skips the
        // download without notice; the URL comes from GlobalHttpUrlConfig, not from the response.
        IBaseServiceProvider serviceProvider = ARouter.getInstance().navigation
                (IBaseServiceProvider.class);
        if (serviceProvider != null) {
            serviceProvider.startDownApkService(activity, GlobalHttpUrlConfig.DownloadUrlConfig.apkUrl);
        }
    }

    /**
     * Fragment added without a container, used only to request the storage permissions and receive
     * their result; it removes itself after the result arrives.
     */
    public static class PermissionFragment extends Fragment {
        public static ChangeQuickRedirect changeQuickRedirect;
        private Runnable callback;

        /**
         * No-argument constructor for the fragment framework, which uses it to recreate the
         * fragment; a recreated instance has a null callback, so a grant then starts nothing.
         */
        public PermissionFragment() {
        }

        public PermissionFragment(Runnable callback) {
            this.callback = callback;
        }

        public boolean hasStoragePermission(Activity activity) {

            PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 31145, new Class[]{Activity.class}, Boolean.TYPE);
            if (patchResult.isSupported) {
                return (Boolean) patchResult.result;
            }
            // Both the write and the read external-storage permissions must be granted; if either
            // is missing, the result is false.
            boolean havePower = ContextCompat.checkSelfPermission(activity,Manifest.permission.WRITE_EXTERNAL_STORAGE) ==
                    PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(activity,Manifest.permission.READ_EXTERNAL_STORAGE) ==
                    PackageManager.PERMISSION_GRANTED;

            return havePower;
        }

        public void requestStoragePermission(Activity activity, boolean fromOnActivityCreate) {
            if (PatchProxy.proxy(new Object[]{activity, new Byte(fromOnActivityCreate ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 31146, new Class[]{Activity.class, Boolean.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            // Nothing is requested when both permissions are already granted.
            if(!hasStoragePermission(activity)){
                // The flag picks who asks: false asks through the activity, whose result goes to
                // the activity and not to onRequestPermissionsResult here; true asks through this
                // fragment, which routes the result back to it. Request code 1000 is used in both
                // cases.
                if (!fromOnActivityCreate) {
                    // Activity.requestPermissions 仅在 Android 6.0 及以上可用
                    if(android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                        activity.requestPermissions(new String[]{ Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE},1000);
                    }
                } else {
                    requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE}, 1000);
                }
            }
        }

        @Override
        public void onActivityCreated(@Nullable Bundle savedInstanceState) {
            if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 31147, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
                return;
            }
            super.onActivityCreated(savedInstanceState);

            // Asking from onActivityCreated means the fragment is already attached to an activity,
            // which the fragment-level request needs.
            requestStoragePermission(getActivity(), true);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            if (PatchProxy.proxy(new Object[]{requestCode, permissions, grantResults}, this, changeQuickRedirect, false, 31148, new Class[]{Integer.TYPE, String[].class, int[].class}, Void.TYPE).isSupported) {
                return;
            }
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            // All-granted check: grantResults {0, 0} gives true, {0, -1} gives false, and an empty
            // array, which is delivered when the request is interrupted, stays false; requestCode
            // is not examined.
            boolean result = false;
            if(grantResults != null && grantResults.length > 0){
                result = true;
                for (int granted : grantResults) {
                    if (granted != PackageManager.PERMISSION_GRANTED) {
                        result = false;
                    }
                }
            }

            // Only a full grant runs the callback, which starts the download.
            if(result){
                if(callback != null){
                    callback.run();
                }
            }
            // The fragment removes itself whether or not permission was granted, so a later
            // confirmation adds a fresh instance.
            FragmentManager fragmentManager = null;
            if(getActivity() instanceof FragmentActivity){
                FragmentActivity fragmentActivity = getActivity();
                fragmentManager = fragmentActivity.getSupportFragmentManager();
            }
            if(fragmentManager != null){
                try {
                    fragmentManager.beginTransaction()
                            .remove(this)
                            .commitAllowingStateLoss();
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

        }

        @Override
        public void onSaveInstanceState(@NonNull Bundle outState) {
            if (PatchProxy.proxy(new Object[]{outState}, this, changeQuickRedirect, false, 31144, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
                return;
            }
            super.onSaveInstanceState(outState);
        }

        @Override
        @NBSInstrumented
        public void onHiddenChanged(boolean hidden) {
            super.onHiddenChanged(hidden);
            // These lifecycle overrides keep the default handling and then report the event to the
            // monitoring agent's fragment tracker.
            FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
        }

        @Override
        @NBSInstrumented
        public void onPause() {
            super.onPause();
            FragmentTrackHelper.trackFragmentPause(this);
        }

        @Override
        @NBSInstrumented
        public void onViewCreated(View view, Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
        }

        @Override
        @NBSInstrumented
        public void setUserVisibleHint(boolean isVisibleToUser) {
            super.setUserVisibleHint(isVisibleToUser);
            FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
        }
    }

}
