/*
 * Converts between dp, sp and pixels using the display metrics of the given context. When context
 * is null each method uses a fixed factor of 3 instead of reading metrics, e.g. 10 dp becomes 30
 * px. All methods except the deprecated dipToPx first defer to PatchProxy.
 */
package com.ralbenor.platformsdk.util;

import android.content.Context;
import android.util.TypedValue;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * 尺寸转换
 */
public class Dimen2Utils {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px
     */
    @Deprecated
    public static int dipToPx(Context context, int dip) {
        if (context == null) return dip * 3;
        // applyDimension returns a float that the cast truncates rather than rounds, e.g. 7 dp at
        // density 1.5 gives 10.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip, context.getResources().getDisplayMetrics());
    }

    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     */
    public static int dpToPx(Context context, float dpValue) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, new Float(dpValue)}, null, changeQuickRedirect, true, 33837, new Class[]{Context.class, float.class}, Integer.TYPE);
        if (result.isSupported)
            return (int) result.result;
        if (context == null) return (int) (dpValue * 3);
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds positive values to the nearest pixel, e.g. 7 dp at
        // density 1.5 gives 11, where dipToPx gives 10.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 根据手机的分辨率从 px(像素) 的单位 转成为 dp
     */
    public static int pxToDp(Context context, float pxValue) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, new Float(pxValue)}, null, changeQuickRedirect, true, 33838, new Class[]{Context.class, float.class}, Integer.TYPE);
        if (result.isSupported)
            return (int) result.result;
        if (context == null) return (int) (pxValue / 3);
        float scale = context.getResources().getDisplayMetrics().density;
        // Same rounding in reverse, e.g. 100 px at density 3.0 gives 33.8, which the cast turns
        // into 33.
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * 根据手机的分辨率从 sp 的单位 转成为 px(像素)
     */
    public static int spToPx(Context context, int spValue) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, new Integer(spValue)}, null, changeQuickRedirect, true, 33839, new Class[]{Context.class, int.class}, Integer.TYPE);
        if (result.isSupported)
            return (int) result.result;
        if (context == null) return spValue * 3;
        // scaledDensity includes the user's font-size setting, so unlike dpToPx the result grows
        // when the system font is enlarged.
        float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * fontScale + 0.5f);
    }
}
