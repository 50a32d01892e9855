package com.ralsavex.base.permission;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.ralsavex.module.privacy.permission.RequestParams;
import com.ralsavex.module.privacy.permission.UsageScene;
import com.ralsavex.module.privacy.permission.ZZPrivacyPermission;
import com.ralsavex.module.privacy.permission.common.OnPermissionResultCallback;

/**
 * Checks and asks for a page's {@link PermissionValue}s under a usage scene through the privacy
 * module ({@link ZZPrivacyPermission}).
 */
public class ZZFunctionPermissionChecker {
    private static final ZZFunctionPermissionChecker INSTANCE = new ZZFunctionPermissionChecker();

    public static ZZFunctionPermissionChecker getFunctionPermissionChecker() {
        return INSTANCE;
    }

    public boolean isAllPermissionsGranted(Context context, String sceneId, PermissionValue[] values) {
        for (PermissionValue value : values) {
            if (!ZZPrivacyPermission.INSTANCE.checkPermission(context, sceneId, value.getPermission())) {
                return false;
            }
        }
        return true;
    }

    /**
     * Asks for the permissions not yet granted; the callback gets whether every blocking one is
     * granted afterwards.
     */
    public void requestPermissions(FragmentActivity activity, UsageScene scene, PermissionValue[] values,
                                   OnPermissionResultCallback<Boolean> callback) {
        RequestParams params = RequestParams.create().setUsageScene(scene);
        for (PermissionValue value : values) {
            params.addPermission(value);
        }
        ZZPrivacyPermission.INSTANCE.requestPermission(activity, params, granted -> {
            boolean allowed = true;
            for (PermissionValue value : values) {
                if (value.isBlock() && !ZZPrivacyPermission.INSTANCE.checkPermission(activity, scene.getId(), value.getPermission())) {
                    allowed = false;
                }
            }
            callback.onResult(allowed);
        });
    }
}
