/*
 * Static entry points that find the permission provider for a context and delegate to it. With no
 * provider, hasPermissions answers false and requestPermissions does nothing, so the listener is
 * never called.
 */
package com.ralbenor.platformsdk.logic.core.framework.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralbenor.platformsdk.logic.core.permission.OnPermissionResultListener;
import com.ralbenor.platformsdk.util.ActivityUtils;

/**
 *   描    述：权限申请管理类
 */

public class PermissionApplyMaster {

    public static boolean hasPermissions(@NonNull Context context, @NonNull String... permissions) {
        IPermissionProvider provider = findPermissionProvider(context);
        if (provider != null) {
            return provider.hasPermissions(permissions);
        }
        return false;
    }

    public static void requestPermissions(@NonNull Context context, OnPermissionResultListener resultListener, String... permissions) {
        IPermissionProvider provider = findPermissionProvider(context);
        if (provider != null) {
            provider.requestPermissions(resultListener, permissions);
        }
    }

    @Nullable
    private static IPermissionProvider findPermissionProvider(Context context) {
        Activity activity;
        // An Application context is checked first because it is itself a ContextWrapper whose base
        // is not an activity; the top activity stands in for it instead.
        if (context instanceof Application) {
            activity = ActivityUtils.getTopActivity();
        } else {
            activity = findActivity(context);
        }
        if (activity instanceof IPermissionProvider) {
            return (IPermissionProvider) activity;
        }
        return null;
    }

    private static Activity findActivity(Context context) {
        if (context == null) {
            return null;
        }
        // Activity is also a ContextWrapper, so it is tested first. Other wrappers, such as a
        // ContextThemeWrapper around an activity, are unwrapped one getBaseContext step at a time
        // until an activity or a non-wrapper is reached.
        if (context instanceof Activity) {
            return ((Activity) context);
        }
        if (context instanceof ContextWrapper) {
            return findActivity(((ContextWrapper) context).getBaseContext());
        }
        return null;
    }
}
