/*
 * Converts density-independent pixels to whole physical pixels using the display density of the
 * given context.
 */
package com.ralbenor.module_login.utils;

import android.content.Context;

import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 *
 * 单位转换工具类
 */
public class DimenUtil {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * dp转换成px
     */
    public static int dipToPx(@Nullable Context context, float dp) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, new Float(dp)}, null, changeQuickRedirect, true, 28115, new Class[]{Context.class, Float.TYPE}, Integer.TYPE);
        if(result.isSupported) {
            return (Integer) result.result;
        } else if(context == null) {
            return 0;
        } else {
            float d = context.getResources().getDisplayMetrics().density;
            // Adding 0.5 before the int cast rounds positive results to the nearest pixel, e.g.
            // 10dp at density 2.75 gives 27.5 + 0.5 = 28px.
            return (int)(dp * d + 0.5F);
        }
    }
}
