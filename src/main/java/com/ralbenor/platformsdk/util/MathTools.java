package com.ralbenor.platformsdk.util;

import java.util.Locale;

/**
 * Numbers as the app shows them: counts above 9999 in units of ten thousand ("1.2万"), prices and
 * ratios with two decimals.
 */
public final class MathTools {

    private MathTools() {
    }

    /** "9999", "1万", "1.2万": tens of thousands with one decimal, rounded down. */
    public static String formatCount(long count) {
        return StringUtils.formatCount(String.valueOf(count));
    }

    public static String formatNumber(long count) {
        return formatCount(count);
    }

    public static String formatLargeNumber(int count) {
        return formatCount(count);
    }

    /** Two decimals, rounded half up. */
    public static String format(double value) {
        return String.format(Locale.US, "%.2f", value);
    }

    public static String formatDouble(double value) {
        return format(value);
    }

    public static String formatPrice(double price) {
        return format(price);
    }
}
