/*
 * Reports whether a map of permission names to grant results holds only granted entries.
 */
package com.ralbenor.platformsdk.util;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.Map;

public class PermissionCheckUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 方法描述：判断是否是所有权限都已被允许
     *
     * @param permissions 权限及其是否被允许
     * @return boolean
     */
    public static boolean areAllGranted(Map<String, Boolean> permissions) {
        PatchProxyResult redirectResult = PatchProxy.proxy(new Object[]{permissions}, null, changeQuickRedirect, true, 34410, new Class[]{Map.class}, boolean.class);
        if (redirectResult.isSupported) {
            return ((Boolean) redirectResult.result).booleanValue();
        }
        // A null map counts as not granted, while an empty map counts as all granted, because the
        // loop never finds a false value.
        boolean result = false;
        if (permissions != null) {
            result = true;
            for (String key : permissions.keySet()) {
                // The loop stops at the first denied entry: {CAMERA=true, LOCATION=false} returns
                // false.
                if (!permissions.get(key)) {
                    result = false;
                    break;
                }
            }
        }
        return result;
    }
}
