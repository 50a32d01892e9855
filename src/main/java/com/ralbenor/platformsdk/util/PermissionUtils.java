/*
 * Answers whether the app may draw overlay windows, choosing the check by SDK level and logging
 * which branch ran.
 */
package com.ralbenor.platformsdk.util;

import android.app.AppOpsManager;
import android.content.Context;
import android.os.Binder;
import android.os.Build;
import android.provider.Settings;

import androidx.annotation.RequiresApi;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.lang.reflect.Method;

public class PermissionUtils {

    /**
     * Log tag for the branch messages written by canDrawOverlays.
     */
    private static String TAG = "PermissionUtils";
    public static ChangeQuickRedirect changeQuickRedirect;

    public static boolean canDrawOverlays(Context context) {
        PatchProxyResult redirectResult = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 34412, new Class[]{Context.class}, boolean.class);
        if (redirectResult.isSupported) {
            return ((Boolean) redirectResult.result).booleanValue();
        }
        // From SDK 23 the platform check is used, SDK 19 to 22 asks AppOpsManager, and below 19
        // the answer is true.
        if (Build.VERSION.SDK_INT >= 23) {
            Logger2.log(TAG, ">=23");
            return Settings.canDrawOverlays(context);
        } else if (Build.VERSION.SDK_INT >= 19) {
            Logger2.log(TAG, "19~23");
            return canDrawOverlayByAppOps(context);
        } else {
            Logger2.log(TAG, "<19");
            return true;
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    private static boolean canDrawOverlayByAppOps(Context context) {
        PatchProxyResult redirectResult = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 34413, new Class[]{Context.class}, boolean.class);
        if (redirectResult.isSupported) {
            return ((Boolean) redirectResult.result).booleanValue();
        }
        try {
            AppOpsManager appOpsManager = (AppOpsManager) context
                    .getSystemService(Context.APP_OPS_SERVICE);

            int op = 24; // AppOpsManager.OP_SYSTEM_ALERT_WINDOW;
            // checkOp is looked up by reflection and called with an int op code, the caller's uid
            // and the package name. Its Object result is then unboxed to an int.
            Method method = AppOpsManager.class.getMethod("checkOp",
                    int.class, int.class, String.class);
            int result = (int) method.invoke(appOpsManager, op, Binder.getCallingUid(),
                    context.getApplicationContext().getPackageName());
            // Only MODE_ALLOWED counts; any other mode from the op check reads as not permitted.
            return result == AppOpsManager.MODE_ALLOWED;
        } catch (Exception e) {
            // Any exception from the service lookup or the reflective call is treated as no
            // permission.
            return false;
        }
    }

}
