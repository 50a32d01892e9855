/*
 * Reads device IMEI values through TelephonyManager. It uses the public getImei calls from API
 * level 26, a reflective getImei call on levels 21 to 25, and getDeviceId as the last fallback.
 * getImeiBySlot falls back to getImei, both obtain the manager from getTelephonyManager, and
 * callers need READ_PHONE_STATE.
 */
package com.ralbenor.platformsdk.util;

import android.annotation.SuppressLint;
import android.app.Service;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.Log;

import androidx.annotation.RequiresPermission;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.lang.reflect.Method;

import static android.Manifest.permission.READ_PHONE_STATE;

/**
 * <pre>
 *      desc   : utils about phone
 * </pre>
 */
public final class PhoneUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Static-only holder; throwing here also stops instances being made through reflection.
     */
    private PhoneUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * 获取IMEI码，出现异常时会输出到Logcat。
     * @return IMEI码，获取不到时返回空字符串
     */
    @SuppressLint("HardwareIds")
    @RequiresPermission(READ_PHONE_STATE)
    public static String getImei() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 34458, new Class[0], String.class);
        if (patchProxyResult.isSupported) {
            return (String) patchProxyResult.result;
        }

        TelephonyManager tm = getTelephonyManager();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {  //>= 8.0
            // From API level 26 the public call's value is returned as is, without the length
            // check below.
            return tm.getImei();
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {  //>= 5.0
            try {
                //noinspection JavaReflectionMemberAccess
                Method method = tm.getClass().getDeclaredMethod("getImei");
                method.setAccessible(true);
                String imei = (String) method.invoke(tm);
                if (imei != null) {
                    return imei;
                }
            } catch (Exception e) {
                Log.e("PhoneUtils", "getIMEI: ", e);
            }
        }
        String deviceId = tm.getDeviceId();
        // Only a 15-character id, the IMEI length, is accepted; anything else, null included,
        // gives "".
        if (deviceId != null && deviceId.length() == 15) {
            return deviceId;
        }
        return "";
    }

    /**
     * 得到指定槽位的IMEI码
     *
     * <p>出现异常时会输出到Logcat，并退回到 {@link #getImei()}。
     *
     * @param slotIndex 卡槽索引
     * @return IMEI码
     */
    @SuppressLint("HardwareIds")
    @RequiresPermission(READ_PHONE_STATE)
    public static String getImeiBySlot(int slotIndex) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{new Integer(slotIndex)}, null, changeQuickRedirect, true, 34459, new Class[]{Integer.TYPE}, String.class);
        if (patchProxyResult.isSupported) {
            return (String) patchProxyResult.result;
        }

        TelephonyManager tm = getTelephonyManager();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {  //>= 8.0
            return tm.getImei(slotIndex);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {  //>= 5.0
            try {
                //noinspection JavaReflectionMemberAccess
                Method method = tm.getClass().getDeclaredMethod("getImei", int.class);
                method.setAccessible(true);
                // A null from the reflective call also falls through to the slot-less fallback
                // below.
                String imei = (String) method.invoke(tm, slotIndex);
                if (imei != null) {
                    return imei;
                }
            } catch (Exception e) {
                Log.e("PhoneUtils", "getIMEI: ", e);
            }
        }
        // The fallback ignores slotIndex and returns the default IMEI.
        return getImei();
    }

    private static TelephonyManager getTelephonyManager() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 34471, new Class[0], TelephonyManager.class);
        if (patchProxyResult.isSupported) {
            return (TelephonyManager) patchProxyResult.result;
        }
        // Looks the service up on the context from Utils.getContext() instead of one passed in by
        // the caller.
        return (TelephonyManager) Utils.getContext().getSystemService(Service.TELEPHONY_SERVICE);
    }
}
