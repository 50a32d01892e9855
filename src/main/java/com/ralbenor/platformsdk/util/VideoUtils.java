/*
 * Reports whether the device brand differs from "LeEco"; the match is exact and case-sensitive, so
 * a null or differently cased brand returns true.
 */
package com.ralbenor.platformsdk.util;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class VideoUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static boolean isNotLeEco() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 35144, new Class[0], Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        return !"LeEco".equals(SystemUtil.getDeviceBrand());
    }
}
