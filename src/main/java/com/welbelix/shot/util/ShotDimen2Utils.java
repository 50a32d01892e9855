/*
 * Converts dp to whole pixels using the screen density from the given context.
 */
package com.welbelix.shot.util;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * 尺寸转换工具类--2
 */
public class ShotDimen2Utils {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static int dpToPx(Context context, float dp) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context,new Float(dp)}, null, changeQuickRedirect, true, 38243, new Class[]{Context.class, float.class}, Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        if (context == null) {
            // A null context assumes density 3 and truncates: 10.5dp gives 31.
            return (int)(dp * 3);
        }
        // Adding 0.5 rounds to the nearest pixel: 0.5dp at density 2.75 is 1.375, plus 0.5 gives
        // 1.875, which becomes 1.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
