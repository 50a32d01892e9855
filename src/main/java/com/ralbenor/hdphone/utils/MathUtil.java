package com.ralbenor.hdphone.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Locale;

/**
 * Money arithmetic and formatting: amounts are rounded half up to two decimals; shown prices drop
 * trailing zeros unless a fixed two-decimal form is asked for.
 */
public class MathUtil {

    /** Rounds half up to two decimals (12.345 gives 12.35). */
    public static double round(double value) {
        return BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }

    /** Two decimals without trailing zeros: 12.50 gives "12.5", 12.00 gives "12". */
    public static String formatPrice(double price) {
        return BigDecimal.valueOf(price).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }

    /** As {@link #formatPrice(double)} for a price text; text that is no number is returned as it is. */
    public static String formatPrice(String price) {
        BigDecimal value = parse(price);
        return value == null ? (price == null ? "" : price) : formatPrice(value.doubleValue());
    }

    public static String format(double value) {
        return formatPrice(value);
    }

    public static String formatNumber(double value) {
        return formatPrice(value);
    }

    /** Always two decimals: 12.5 gives "12.50". */
    public static String formatTwoDecimals(double value) {
        return String.format(Locale.US, "%.2f", round(value));
    }

    public static String formatDouble(double value) {
        return formatTwoDecimals(value);
    }

    public static String roundToTwoDecimals(double value) {
        return formatTwoDecimals(value);
    }

    public static String roundToTwoDecimals(String value) {
        BigDecimal number = parse(value);
        return number == null ? (value == null ? "" : value) : formatTwoDecimals(number.doubleValue());
    }

    /** Whether the text is a number without a fractional part ("12", "12.0" and "12.00" are). */
    public static boolean isInteger(String value) {
        BigDecimal number = parse(value);
        return number != null && number.stripTrailingZeros().scale() <= 0;
    }

    public static boolean isFractionZero(String value) {
        return isInteger(value);
    }

    private static BigDecimal parse(String value) {
        if (value == null) {
            return null;
        }
        try {
            return new BigDecimal(value.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
