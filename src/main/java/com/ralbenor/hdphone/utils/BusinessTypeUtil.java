/*
 * Translates a business type string into another business type code by fixed cases.
 */
package com.ralbenor.hdphone.utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * 将传入的类型映射为对应的业务类型
 */
public class BusinessTypeUtil {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static String mapBusinessType(String jsBusType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{jsBusType}, null, changeQuickRedirect, true, 19917, new Class[]{String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Calling equals on the literal keeps null input safe: "3" gives "21", "4" gives "25", and
        // null or any other value gives "5".
        if ("3".equals(jsBusType)) {
            return "21";
        } else if ("4".equals(jsBusType)) {
            return "25";
        } else {
            return "5";
        }
    }
}
