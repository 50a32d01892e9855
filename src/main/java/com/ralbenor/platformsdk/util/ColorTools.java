/*
 * Turns color strings into ARGB ints through Color.parseColor, first adding a leading "#" when the
 * string lacks one, so "FFFFFF" and "#FFFFFF" give the same int. The variants differ only in what
 * they return for empty or unparseable input: -1, a fallback string's color, a caller-given int,
 * or a thrown Exception. Each starts with the PatchProxy check and returns its result when
 * supported.
 */
package com.ralbenor.platformsdk.util;

import android.graphics.Color;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class ColorTools {
    public static ChangeQuickRedirect changeQuickRedirect;

    private ColorTools() {
    }

    /**
     * 颜色解析，传入的color可以是“#FFFFFF”，也可以是“FFFFFF”，都能解析成功
     *
     * @param color 颜色字符串
     * @return 解析出的颜色，为空或解析失败时返回 -1
     */
    public static int parseColor(String color) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{color}, null, changeQuickRedirect, true, 33543, new Class[]{String.class}, Integer.TYPE);
        if (result.isSupported)
            return ((Integer) result.result).intValue();

        if (TextUtils.isEmpty(color)) {
            return -1;
        }
        int parseColor = -1;
        try {
            // Because "#" is always prepended, names such as "red" become "#red" and fail in
            // parseColor, leaving -1 as the result.
            if (!color.startsWith("#")) {
                color = "#" + color;
            }
            parseColor = Color.parseColor(color);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return parseColor;
    }

    /**
     * 颜色解析，传入的color可以是“#FFFFFF”，也可以是“FFFFFF”，都能解析成功
     *
     * @param color        颜色字符串
     * @param defaultColor color 为空时解析的颜色字符串
     * @return 解析出的颜色，解析失败时返回 -1
     */
    public static int parseColorOrFallback(String color, @NonNull String defaultColor) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{color, defaultColor}, null, changeQuickRedirect, true, 33544, new Class[]{String.class, String.class}, Integer.TYPE);
        if (result.isSupported)
            return ((Integer) result.result).intValue();

        int parseColor = -1;
        try {
            // The fallback string is used only when color is null or empty; a non-empty but
            // unparseable color is not replaced by it and yields -1.
            if (TextUtils.isEmpty(color) && !TextUtils.isEmpty(defaultColor)) {
                if (!defaultColor.startsWith("#")) {
                    defaultColor = "#" + defaultColor;
                }
                parseColor = Color.parseColor(defaultColor);
            } else {
                // When both strings are empty, this branch runs with color null or "", and the
                // exception that parseColor throws leaves -1.
                if (color != null && !color.startsWith("#")) {
                    color = "#" + color;
                }
                parseColor = Color.parseColor(color);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return parseColor;
    }

    /**
     * 颜色解析，传入的color可以是“#FFFFFF”，也可以是“FFFFFF”，都能解析成功
     *
     * @param color        颜色字符串
     * @param defaultColor 为空或解析失败时返回的颜色
     * @return 解析出的颜色
     */
    public static int parseColorOrDefault(String color, int defaultColor) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{color, new Integer(defaultColor)}, null, changeQuickRedirect, true, 33545, new Class[]{String.class, Integer.TYPE}, Integer.TYPE);
        if (result.isSupported)
            return ((Integer) result.result).intValue();

        // defaultColor is returned for null, empty, or unparseable input; for example, ("zz",
        // Color.BLACK) becomes "#zz", fails, and gives Color.BLACK.
        int parseColor = defaultColor;
        try {
            if (!TextUtils.isEmpty(color)) {
                if (color != null && !color.startsWith("#")) {
                    color = "#" + color;
                }
                parseColor = Color.parseColor(color);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return parseColor;
    }

    /**
     * 颜色解析，传入的color可以是“#FFFFFF”，也可以是“FFFFFF”，都能解析成功，解析不成功抛异常
     *
     * @param color 颜色字符串
     * @return 解析出的颜色
     */
    public static int parseColorOrThrow(String color) throws Exception {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{color}, null, changeQuickRedirect, true, 33546, new Class[]{String.class}, Integer.TYPE);
        if (result.isSupported)
            return ((Integer) result.result).intValue();

        // Failures from parseColor, including those for null or empty input, are rethrown as a
        // plain Exception with a fixed message, dropping the original cause.
        try {
            if (color != null && !color.startsWith("#")) {
                color = "#" + color;
            }
            int parseColor = Color.parseColor(color);
            if (parseColor != -1) {
                return parseColor;
            } else {
                throw new Exception("Color parse excpetion");
            }
        } catch (Exception e) {
            throw new Exception("Color parse excpetion");
        }
    }
}
