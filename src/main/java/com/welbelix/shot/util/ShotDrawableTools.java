/*
 * Builds filled rectangle backgrounds in code: a fully rounded one, one with a thin stroke, and
 * one rounded only on the left. Corner sizes come in dp and are turned into pixels with
 * ShotDimen2Utils.dpToPx against the given context. Each call returns a new GradientDrawable, so
 * callers can change it without affecting others.
 */
package com.welbelix.shot.util;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class ShotDrawableTools {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Private so the class is used only through its static factories.
     */
    private ShotDrawableTools() {
    }


    /**
     * 圆角矩形
     *
     * @param context   上下文
     * @param color     填充色
     * @param cornerDp  圆角
     * @return GradientDrawable
     */
    public static GradientDrawable createRoundRect(@NonNull Context context, @ColorInt int color, float cornerDp) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context,new Integer(color),new Float(cornerDp)}, null, changeQuickRedirect, true, 38257, new Class[]{Context.class, int.class, float.class}, GradientDrawable.class);
        if (result.isSupported) {
            return (GradientDrawable) result.result;
        }
        GradientDrawable selectedGradientDrawable = new GradientDrawable();
        selectedGradientDrawable.setColor(color);
        // The radius is a whole-pixel value; 8dp at density 3 gives 24px.
        selectedGradientDrawable.setCornerRadius(ShotDimen2Utils.dpToPx(context, cornerDp));
        selectedGradientDrawable.setGradientType(GradientDrawable.RECTANGLE);
        return selectedGradientDrawable;
    }

    /**
     * 圆角矩形+描边
     *  @param context   上下文
     *  @param color     色
     *  @param cornerDp  圆角
     *  @param strokeColor 描边
     *  */
    public static GradientDrawable createRoundRectWithStroke(@NonNull Context context, @ColorInt int color, float cornerDp,@ColorInt int strokeColor) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context,new Integer(color),new Float(cornerDp),new Integer(strokeColor)}, null, changeQuickRedirect, true, 38256, new Class[]{Context.class, int.class, float.class, int.class}, GradientDrawable.class);
        if (result.isSupported) {
            return (GradientDrawable) result.result;
        }
        GradientDrawable selectedGradientDrawable = new GradientDrawable();
        selectedGradientDrawable.setColor(color);
        selectedGradientDrawable.setCornerRadius(ShotDimen2Utils.dpToPx(context, cornerDp));
        // The stroke is always 0.5dp: 2px at density 3 (1.5 + 0.5), 1px at density 1 (0.5 + 0.5),
        // and 1px with a null context (0.5 × 3 truncated).
        selectedGradientDrawable.setStroke(ShotDimen2Utils.dpToPx(context, 0.5f), strokeColor);
        selectedGradientDrawable.setGradientType(GradientDrawable.RECTANGLE);
        return selectedGradientDrawable;
    }

    /**
     * 左侧圆角矩形
     *  @param context   上下文
     *  @param cornerDp  圆角
     *  @param color 填充色
     *  */
    public static GradientDrawable createLeftRoundRect(@NonNull Context context, float cornerDp, @ColorInt int color) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context,new Float(cornerDp),new Integer(color)}, null, changeQuickRedirect, true, 38267, new Class[]{Context.class, float.class, int.class}, GradientDrawable.class);
        if (result.isSupported) {
            return (GradientDrawable) result.result;
        }
        // Computed once and reused for both x and y of the two left corners, so they stay
        // circular.
        int radius = ShotDimen2Utils.dpToPx(context, cornerDp);
        GradientDrawable selectedGradientDrawable = new GradientDrawable();
        selectedGradientDrawable.setColor(color);
        selectedGradientDrawable.setGradientType(GradientDrawable.RECTANGLE);
        // The eight values are x/y radius pairs for top-left, top-right, bottom-right and
        // bottom-left, so only the left corners are rounded; for example, 4dp at density 2 gives
        // {8,8,0,0,0,0,8,8}.
        selectedGradientDrawable.setCornerRadii(new float[]{radius, radius, 0, 0, 0, 0, radius, radius});
        return selectedGradientDrawable;
    }
}
