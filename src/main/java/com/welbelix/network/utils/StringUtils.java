/*
 * Converts strings to booleans and numbers, returning the caller's default rather than throwing.
 * Each converter checks isBlank first, then parses the trimmed text and returns the default on any
 * parse exception.
 */
package com.welbelix.network.utils;

import androidx.annotation.NonNull;

public class StringUtils {

    /**
     * Trim removes leading and trailing whitespace, so null, empty and tab-only text all count as
     * blank.
     */
    public static boolean isBlank(final String str) {
        return (str == null || "".equals(str.trim()));
    }

    public static boolean toBoolean(final String str, final Boolean defaultValue) {
        if (isBlank(str)) {
            return defaultValue;
        }
        try {
            // Boolean.parseBoolean never throws: any text but "true" in any case gives false, so
            // "yes" yields false, not the default.
            return Boolean.parseBoolean(str.trim());
        } catch (final Exception e) {
            return defaultValue;
        }
    }

    public static double toDouble(final String str, final double defaultValue) {
        if (isBlank(str)) {
            return defaultValue;
        }
        try {
            return Double.parseDouble(str.trim());
        } catch (final Exception e) {
            return defaultValue;
        }
    }

    public static float toFloat(final String str, @NonNull final float defaultValue) {
        if (isBlank(str)) {
            return defaultValue;
        }
        try {
            return Float.parseFloat(str.trim());
        } catch (final Exception e) {
            return defaultValue;
        }
    }

    public static int toInt(final String str, final int defaultValue) {
        if (isBlank(str)) {
            return defaultValue;
        }
        try {
            // Decimals such as "12.5" or values beyond int range such as "3000000000" throw here,
            // so the default is returned.
            return Integer.parseInt(str.trim());
        } catch (final Exception e) {
            return defaultValue;
        }
    }

    public static long toLong(final String str, final long defaultValue) {
        if (isBlank(str)) {
            return defaultValue;
        }
        try {
            return Long.parseLong(str.trim());
        } catch (final Exception e) {
            return defaultValue;
        }
    }

    /**
     * Returns a boxed Short; "40000" lies outside -32768 to 32767 and falls back to the default.
     */
    public static Short toShort(final String str, final short defaultValue) {
        if (isBlank(str)) {
            return defaultValue;
        }
        try {
            return Short.parseShort(str.trim());
        } catch (final Exception e) {
            return defaultValue;
        }
    }

}
