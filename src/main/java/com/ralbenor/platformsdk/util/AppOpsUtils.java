/*
 * Reports whether the calling uid may perform a given AppOpsManager operation for this app's
 * package. It finds checkOpNoThrow(int, int, String) on the manager's runtime class and invokes it
 * by reflection. Below KitKat it returns true without checking. Any mode other than MODE_ALLOWED,
 * a non-Integer result or any reflection failure gives false.
 */
package com.ralbenor.platformsdk.util;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.AppOpsManager;
import android.content.Context;
import android.os.Binder;
import android.os.Build;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.lang.reflect.Method;

/**
 * 检查app操作权限是否允许
 */
public class AppOpsUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static boolean checkOpAllowed(Context context, int op) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, op}, null, changeQuickRedirect, true, 33439, new Class[]{Context.class, int.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        int apiLevel = Build.VERSION.SDK_INT;
        Logger2.debug("AppOpsUtils", "api level: " + apiLevel);
        // AppOpsManager does not exist before KitKat, so those API levels are treated as allowed.
        if (apiLevel < Build.VERSION_CODES.KITKAT) {
            return true;
        }
        Logger2.debug("AppOpsUtils", "op is " + op);
        String packageName = context.getApplicationContext().getPackageName();
        AppOpsManager appOpsMgr = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);

        // getDeclaredMethod searches only methods declared by the exact runtime class, not
        // inherited ones; a missing method throws and the method returns false.
        Class clazz = appOpsMgr.getClass();
        Class[] argsType = new Class[]{int.class, int.class, String.class};
        Object invokeResult = null;
        try {
            @SuppressLint("PrivateApi")
            Method method = clazz.getDeclaredMethod("checkOpNoThrow", argsType);
            // Binder.getCallingUid returns this process's own uid when the code is not handling a
            // binder call.
            invokeResult = method.invoke(appOpsMgr, op, Binder.getCallingUid(), packageName);
            Logger2.debug("AppOpsUtils", "invoke checkOpNoThrow: " + invokeResult);
            if (invokeResult instanceof Integer) {
                Integer iRet = (Integer) invokeResult;
                if (iRet == AppOpsManager.MODE_ALLOWED) {
                    Logger2.debug("AppOpsUtils", "allowed");
                    return true;
                }
            }
        } catch (Exception e) {
            Logger2.error("AppOpsUtils", "invoke error: " + e);
            e.printStackTrace();
        }

        return false;
    }
}
