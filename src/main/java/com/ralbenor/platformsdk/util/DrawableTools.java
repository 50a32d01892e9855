/*
 * Sets an icon on one side of a TextView and builds GradientDrawable backgrounds: solid fills,
 * stroked fills, linear gradients, an oval, and rectangles with chosen corners rounded. Every
 * method except createLeftCornersGradientDrawable first calls PatchProxy.proxy with the shared
 * static changeQuickRedirect, a per-method number and the parameter types. When that result's
 * isSupported is true, its result is returned and the local body is skipped. Lengths given in dp
 * go through Dimen2Utils.dpToPx with the Context, except in the horizontal and vertical gradient
 * builders. Each builder returns a new GradientDrawable, so callers never share drawable state
 * through this class.
 */
package com.ralbenor.platformsdk.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class DrawableTools {
    /**
     * Private so the class is never instantiated; every member is static.
     */
    private DrawableTools() {
    }

    public static void clearDrawables(@NonNull TextView target) {
        // When PatchProxy.proxy reports isSupported, the call is handled there and this TextView
        // is left untouched. The same guard opens the methods below, each with its own number and
        // a Class array that must match its signature.
        if (PatchProxy.proxy(new Object[]{target}, null, changeQuickRedirect, true, 33855, new Class[]{TextView.class}, Void.TYPE).isSupported) {
            return;
        }
        // Nulls in all four slots (left, top, right, bottom) remove every compound drawable the
        // TextView shows.
        target.setCompoundDrawables(null, null, null, null);
    }

    /**
     * Shared static hook read by every PatchProxy.proxy call in this class, including the one in
     * clearDrawables above; nothing in this class assigns it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public static void setRightDrawable(@NonNull Context context,
                                        @NonNull TextView target,
                                        @DrawableRes int id) {
        if (PatchProxy.proxy(new Object[]{context, target, new Integer(id)}, null, changeQuickRedirect, true, 33856, new Class[]{Context.class, TextView.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // ContextCompat.getDrawable can return null here; the bounds step is then skipped and null
        // is still passed on, which leaves the right slot empty.
        Drawable rDrawable = ContextCompat.getDrawable(context, id);
        if (rDrawable != null) {
            int minimumWidth = rDrawable.getMinimumWidth();
            int minimumHeight = rDrawable.getMinimumHeight();
            // setCompoundDrawables draws with the drawable's existing bounds and does not set
            // them. A fresh drawable has empty bounds, so without this step the icon would draw at
            // zero size; the minimum width and height are used as its size.
            rDrawable.setBounds(0, 0, minimumWidth, minimumHeight);
        }
        // Only the right slot gets the drawable; left, top and bottom are passed null, so an icon
        // already on any other side is removed by this call.
        target.setCompoundDrawables(null, null, rDrawable, null);
    }

    public static void setLeftDrawable(@NonNull Context context,
                                       @NonNull TextView target,
                                       @DrawableRes int id) {
        if (PatchProxy.proxy(new Object[]{context, target, new Integer(id)}, null, changeQuickRedirect, true, 33857, new Class[]{Context.class, TextView.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Same steps as setRightDrawable. Only the slot passed to setCompoundDrawables differs.
        Drawable rDrawable = ContextCompat.getDrawable(context, id);
        if (rDrawable != null) {
            int minimumWidth = rDrawable.getMinimumWidth();
            int minimumHeight = rDrawable.getMinimumHeight();
            rDrawable.setBounds(0, 0, minimumWidth, minimumHeight);
        }
        // The drawable goes into the left slot and the other three are nulled, so calling
        // setLeftDrawable after setRightDrawable leaves only the left icon.
        target.setCompoundDrawables(rDrawable, null, null, null);
    }

    // 描边宽度固定为0.5dp
    public static GradientDrawable createSolidStrokedDrawable(@NonNull Context context,
                                                              @ColorInt int color,
                                                              float corner,
                                                              @ColorInt int strokeColor) {
        // Builds a rectangle with a fill color, a uniform corner radius and a stroke. Corner is in
        // dp and converted to pixels before use; stroke width is not a parameter here.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, new Integer(color), new Float(corner), new Integer(strokeColor)}, null, changeQuickRedirect, true, 33865, new Class[]{Context.class, Integer.TYPE, Float.TYPE, Integer.TYPE}, GradientDrawable.class);
        if (result.isSupported) {
            return (GradientDrawable) result.result;
        }
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(color);
        gradientDrawable.setCornerRadius(Dimen2Utils.dpToPx(context, corner));
        gradientDrawable.setStroke(Dimen2Utils.dpToPx(context, 0.5f), strokeColor);
        // The shape is never set, so the default rectangle shape of a new GradientDrawable
        // applies; the same holds for the other builders that call only setGradientType.
        gradientDrawable.setGradientType(GradientDrawable.RECTANGLE);
        return gradientDrawable;
    }

    public static GradientDrawable createSolidCornerDrawable(
            @NonNull Context context,
            @ColorInt int color,
            float corner) {
        // Like createSolidStrokedDrawable, but with no stroke at all. The result is a fill color
        // plus one corner radius converted from dp.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, new Integer(color), new Float(corner)}, null, changeQuickRedirect, true, 33866, new Class[]{Context.class, Integer.TYPE, Float.TYPE}, GradientDrawable.class);
        if (result.isSupported) {
            return (GradientDrawable) result.result;
        }
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(color);
        gradientDrawable.setCornerRadius(Dimen2Utils.dpToPx(context, corner));
        gradientDrawable.setGradientType(GradientDrawable.RECTANGLE);
        return gradientDrawable;
    }

    public static GradientDrawable createSolidStrokedCornerDrawable(
            @NonNull Context context,
            @ColorInt int color,
            float corner,
            @ColorInt int strokeColor,
            float strokeWidth) {
        // Unlike createSolidStrokedDrawable, the stroke width comes from the caller. It is in dp
        // and converted the same way as corner, e.g. strokeWidth 1f and corner 4f both pass
        // through dpToPx.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, new Integer(color), new Float(corner), new Integer(strokeColor), new Float(strokeWidth)}, null, changeQuickRedirect, true, 33862, new Class[]{Context.class, Integer.TYPE, Float.TYPE, Integer.TYPE, Float.TYPE}, GradientDrawable.class);
        if (result.isSupported) {
            return (GradientDrawable) result.result;
        }
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(color);
        gradientDrawable.setCornerRadius(Dimen2Utils.dpToPx(context, corner));
        gradientDrawable.setStroke(Dimen2Utils.dpToPx(context, strokeWidth), strokeColor);
        gradientDrawable.setGradientType(GradientDrawable.RECTANGLE);
        return gradientDrawable;
    }

    public static GradientDrawable createGradientStrokedDrawable(
            @NonNull Context context,
            @ColorInt int[] colors,
            float corner,
            @ColorInt int strokeColor,
            float strokeWidth) {
        // colors is passed to setColors as given, so its length and content are the caller's to
        // keep. No orientation is set, so GradientDrawable's default top-to-bottom direction
        // applies.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, colors, new Float(corner), new Integer(strokeColor), new Float(strokeWidth)}, null, changeQuickRedirect, true, 33863, new Class[]{Context.class, int[].class, Float.TYPE, Integer.TYPE, Float.TYPE}, GradientDrawable.class);
        if (result.isSupported) {
            return (GradientDrawable) result.result;
        }
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setCornerRadius(Dimen2Utils.dpToPx(context, corner));
        gradientDrawable.setColors(colors);
        gradientDrawable.setGradientType(GradientDrawable.RECTANGLE);
        gradientDrawable.setStroke(Dimen2Utils.dpToPx(context, strokeWidth), strokeColor);
        return gradientDrawable;
    }

    public static GradientDrawable createOvalDrawable(
            @NonNull Context context,
            @ColorInt int fillColor,
            float radius,
            float strokeWidth,
            @ColorInt int strokeColor) {
        // Oval with a fill and a stroke. The converted radius is used as both the width and the
        // height of the intrinsic size.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, new Integer(fillColor), new Float(radius), new Float(strokeWidth), new Integer(strokeColor)}, null, changeQuickRedirect, true, 33859, new Class[]{Context.class, Integer.TYPE, Float.TYPE, Float.TYPE, Integer.TYPE}, GradientDrawable.class);
        if (result.isSupported) {
            return (GradientDrawable) result.result;
        }
        GradientDrawable ovalDrawable = new GradientDrawable();
        ovalDrawable.setShape(GradientDrawable.OVAL);
        ovalDrawable.setColor(fillColor);
        ovalDrawable.setStroke(Dimen2Utils.dpToPx(context, strokeWidth), strokeColor);
        int diameter = Dimen2Utils.dpToPx(context, radius);
        // setSize fixes the intrinsic size, which is what a user of the drawable sees when it is
        // given no external bounds, such as an ImageView at wrap_content.
        ovalDrawable.setSize(diameter, diameter);
        return ovalDrawable;
    }

    /**
     * 生成水平方向渐变背景;
     *
     * @param gradientStartColor Color
     * @param gradientEndColor   Color
     * @param radius             圆角半径;
     * @return Drawable
     */
    public static GradientDrawable createHorizontalGradientDrawable(@ColorInt int gradientStartColor,
                                                                    @ColorInt int gradientEndColor,
                                                                    float radius) {
        // radius reaches setCornerRadius without dp conversion, so it is taken in pixels; that is
        // why no Context parameter exists here.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(gradientStartColor), new Integer(gradientEndColor), new Float(radius)}, null, changeQuickRedirect, true, 33860, new Class[]{Integer.TYPE, Integer.TYPE, Float.TYPE}, GradientDrawable.class);
        if (result.isSupported) {
            return (GradientDrawable) result.result;
        }
        int[] array = new int[]{gradientStartColor, gradientEndColor};
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        gradientDrawable.setColors(array);
        gradientDrawable.setCornerRadius(radius);
        gradientDrawable.setGradientType(GradientDrawable.RECTANGLE);
        // LEFT_RIGHT puts gradientStartColor at the left edge and gradientEndColor at the right
        // edge.
        gradientDrawable.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
        return gradientDrawable;
    }

    /**
     * 生成垂直方向渐变背景;
     *
     * @param gradientStartColor Color
     * @param gradientEndColor   Color
     * @param radius             圆角半径;
     * @return Drawable
     */
    public static GradientDrawable createVerticalGradientDrawable(@ColorInt int gradientStartColor,
                                                                  @ColorInt int gradientEndColor,
                                                                  float radius) {
        // Same steps as the horizontal builder, including radius taken directly in pixels. Only
        // the orientation differs.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(gradientStartColor), new Integer(gradientEndColor), new Float(radius)}, null, changeQuickRedirect, true, 33861, new Class[]{Integer.TYPE, Integer.TYPE, Float.TYPE}, GradientDrawable.class);
        if (result.isSupported) {
            return (GradientDrawable) result.result;
        }
        int[] array = new int[]{gradientStartColor, gradientEndColor};
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        gradientDrawable.setColors(array);
        gradientDrawable.setCornerRadius(radius);
        gradientDrawable.setGradientType(GradientDrawable.RECTANGLE);
        // TOP_BOTTOM puts gradientStartColor at the top and gradientEndColor at the bottom.
        gradientDrawable.setOrientation(GradientDrawable.Orientation.TOP_BOTTOM);
        return gradientDrawable;
    }

    public static GradientDrawable createLeftCornersDrawable(@NonNull Context context, float corner, @ColorInt int color) {
        // The corner builders below share one pattern. corner is converted once to a pixel int,
        // then written into chosen slots of an eight-value radii array.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, new Float(corner), new Integer(color)}, null, changeQuickRedirect, true, 33876, new Class[]{Context.class, Float.TYPE, Integer.TYPE}, GradientDrawable.class);
        if (result.isSupported) {
            return (GradientDrawable) result.result;
        }
        int mask = Dimen2Utils.dpToPx(context, corner);
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setGradientType(GradientDrawable.RECTANGLE);
        // setCornerRadii takes four x/y pairs in the order top-left, top-right, bottom-right,
        // bottom-left. So {m,m,0,0,0,0,m,m} rounds only the top-left and bottom-left corners.
        drawable.setCornerRadii(new float[]{mask, mask, 0, 0, 0, 0, mask, mask});
        return drawable;
    }

    public static GradientDrawable createRightCornersDrawable(@NonNull Context context, float corner, @ColorInt int color) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, new Float(corner), new Integer(color)}, null, changeQuickRedirect, true, 33878, new Class[]{Context.class, Float.TYPE, Integer.TYPE}, GradientDrawable.class);
        if (result.isSupported) {
            return (GradientDrawable) result.result;
        }
        int mask = Dimen2Utils.dpToPx(context, corner);
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setGradientType(GradientDrawable.RECTANGLE);
        // The second and third pairs, top-right and bottom-right, get the radius, so only the
        // right edge is rounded.
        drawable.setCornerRadii(new float[]{0, 0, mask, mask, mask, mask, 0, 0});
        return drawable;
    }

    public static GradientDrawable createDiagonalCornersDrawable(@NonNull Context context, float corner, @ColorInt int color) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, new Float(corner), new Integer(color)}, null, changeQuickRedirect, true, 33868, new Class[]{Context.class, Float.TYPE, Integer.TYPE}, GradientDrawable.class);
        if (result.isSupported) {
            return (GradientDrawable) result.result;
        }
        int mask = Dimen2Utils.dpToPx(context, corner);
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setGradientType(GradientDrawable.RECTANGLE);
        // The first and third pairs, top-left and bottom-right, are rounded; top-right and
        // bottom-left stay square.
        drawable.setCornerRadii(new float[]{mask, mask, 0, 0, mask, mask, 0, 0});
        return drawable;
    }

    public static GradientDrawable createTopCornersDrawable(@NonNull Context context, float corner, @ColorInt int color) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, new Float(corner), new Integer(color)}, null, changeQuickRedirect, true, 33870, new Class[]{Context.class, Float.TYPE, Integer.TYPE}, GradientDrawable.class);
        if (result.isSupported) {
            return (GradientDrawable) result.result;
        }
        int mask = Dimen2Utils.dpToPx(context, corner);
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setGradientType(GradientDrawable.RECTANGLE);
        // Only the first two pairs, top-left and top-right, are rounded.
        drawable.setCornerRadii(new float[]{mask, mask, mask, mask, 0, 0, 0, 0});
        return drawable;
    }

    public static GradientDrawable createBottomCornersDrawable(@NonNull Context context, float corner, @ColorInt int color) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, new Float(corner), new Integer(color)}, null, changeQuickRedirect, true, 33872, new Class[]{Context.class, Float.TYPE, Integer.TYPE}, GradientDrawable.class);
        if (result.isSupported) {
            return (GradientDrawable) result.result;
        }
        int mask = Dimen2Utils.dpToPx(context, corner);
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setGradientType(GradientDrawable.RECTANGLE);
        // Only the last two pairs, bottom-right and bottom-left, are rounded.
        drawable.setCornerRadii(new float[]{0, 0, 0, 0, mask, mask, mask, mask});
        return drawable;
    }

    public static GradientDrawable createBottomRightCornerDrawable(@NonNull Context context, float corner, @ColorInt int color) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, new Float(corner), new Integer(color)}, null, changeQuickRedirect, true, 33873, new Class[]{Context.class, Float.TYPE, Integer.TYPE}, GradientDrawable.class);
        if (result.isSupported) {
            return (GradientDrawable) result.result;
        }
        int mask = Dimen2Utils.dpToPx(context, corner);
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setGradientType(GradientDrawable.RECTANGLE);
        // Only the third pair, bottom-right, is rounded.
        drawable.setCornerRadii(new float[]{0, 0, 0, 0, mask, mask, 0, 0});
        return drawable;
    }

    public static GradientDrawable createBottomLeftCornerDrawable(@NonNull Context context, float corner, @ColorInt int color) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, new Float(corner), new Integer(color)}, null, changeQuickRedirect, true, 33875, new Class[]{Context.class, Float.TYPE, Integer.TYPE}, GradientDrawable.class);
        if (result.isSupported) {
            return (GradientDrawable) result.result;
        }
        int mask = Dimen2Utils.dpToPx(context, corner);
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setGradientType(GradientDrawable.RECTANGLE);
        // Only the fourth pair, bottom-left, is rounded.
        drawable.setCornerRadii(new float[]{0, 0, 0, 0, 0, 0, mask, mask});
        return drawable;
    }

    /**
     * Takes the color before the corner, the reverse of the other corner builders. An int corner
     * passed in the wrong place still compiles, because int widens to float.
     */
    public static GradientDrawable createTopRightBottomLeftCornersDrawable(@NonNull Context context, @ColorInt int backgroundColor, float corner) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, new Integer(backgroundColor), new Float(corner)}, null, changeQuickRedirect, true, 33883, new Class[]{Context.class, Integer.TYPE, Float.TYPE}, GradientDrawable.class);
        if (result.isSupported) {
            return (GradientDrawable) result.result;
        }
        int mask = Dimen2Utils.dpToPx(context, corner);
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(backgroundColor);
        drawable.setGradientType(GradientDrawable.RECTANGLE);
        // The second and fourth pairs, top-right and bottom-left, are rounded.
        drawable.setCornerRadii(new float[]{0, 0, mask, mask, 0, 0, mask, mask});
        return drawable;
    }

    public static GradientDrawable createGradientTopRightBottomLeftDrawable(@NonNull Context context, float corner, @ColorInt int startColor, @ColorInt int endColor) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, new Float(corner), new Integer(startColor), new Integer(endColor)}, null, changeQuickRedirect, true, 33882, new Class[]{Context.class, Float.TYPE, Integer.TYPE, Integer.TYPE}, GradientDrawable.class);
        if (result.isSupported) {
            return (GradientDrawable) result.result;
        }
        int[] colors = new int[]{startColor, endColor};
        int mask = Dimen2Utils.dpToPx(context, corner);
        GradientDrawable drawable = new GradientDrawable();
        // No orientation is set, so the two colors run in the default top-to-bottom direction,
        // while the corners match createTopRightBottomLeftCornersDrawable.
        drawable.setColors(colors);
        drawable.setGradientType(GradientDrawable.RECTANGLE);
        drawable.setCornerRadii(new float[]{0, 0, mask, mask, 0, 0, mask, mask});
        return drawable;
    }

    /** A left-to-right gradient with its two left corners rounded (corner in dp). */
    public static GradientDrawable createLeftCornersGradientDrawable(@NonNull Context context, float corner, @ColorInt int startColor, @ColorInt int endColor) {
        // This method has no PatchProxy.proxy guard, so it always builds the drawable locally.
        int mask = Dimen2Utils.dpToPx(context, corner);
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setColors(new int[]{startColor, endColor});
        drawable.setGradientType(GradientDrawable.RECTANGLE);
        drawable.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
        // Same radii layout as createLeftCornersDrawable: top-left and bottom-left rounded.
        drawable.setCornerRadii(new float[]{mask, mask, 0, 0, 0, 0, mask, mask});
        return drawable;
    }

    public static GradientDrawable createRightCornersGradientDrawable(@NonNull Context context, float corner, @ColorInt int startColor, @ColorInt int endColor) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, new Float(corner), new Integer(startColor), new Integer(endColor)}, null, changeQuickRedirect, true, 33879, new Class[]{Context.class, Float.TYPE, Integer.TYPE, Integer.TYPE}, GradientDrawable.class);
        if (result.isSupported) {
            return (GradientDrawable) result.result;
        }
        int[] colors = new int[]{startColor, endColor};
        int mask = Dimen2Utils.dpToPx(context, corner);
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setColors(colors);
        // This uniform radius uses the raw corner value, but setCornerRadii below replaces it for
        // all four corners with the converted mask.
        drawable.setCornerRadius(corner);
        drawable.setGradientType(GradientDrawable.RECTANGLE);
        drawable.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
        // Top-right and bottom-right get the converted radius; the left corners stay square.
        drawable.setCornerRadii(new float[]{0, 0, mask, mask, mask, mask, 0, 0});
        return drawable;
    }

    public static GradientDrawable createMixedCornersDrawable(@NonNull Context context, float corner, float corner1, @ColorInt int color) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, new Float(corner), new Float(corner1), new Integer(color)}, null, changeQuickRedirect, true, 33874, new Class[]{Context.class, Float.TYPE, Float.TYPE, Integer.TYPE}, GradientDrawable.class);
        if (result.isSupported) {
            return (GradientDrawable) result.result;
        }
        // corner sets top-right, bottom-right and bottom-left, and corner1 sets top-left alone.
        // For example, corner 4 and corner1 12 give a larger curve only at the top-left.
        int rightCorners = Dimen2Utils.dpToPx(context, corner);
        int leftTopCorner = Dimen2Utils.dpToPx(context, corner1);
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setGradientType(GradientDrawable.RECTANGLE);
        // The first pair is top-left, with corner1's pixel value; the remaining three pairs use
        // corner's.
        drawable.setCornerRadii(new float[]{leftTopCorner, leftTopCorner, rightCorners, rightCorners, rightCorners, rightCorners, rightCorners, rightCorners});
        return drawable;
    }
}
