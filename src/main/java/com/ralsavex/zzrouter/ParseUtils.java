/*
 * Converts query-style strings into boxed numbers and booleans, returning null instead of
 * throwing, so a caller can tell a missing or malformed value from a parsed one. Each parser first
 * maps null or empty input to null, and any parse exception is logged through ZLog and also gives
 * null.
 */
package com.ralsavex.zzrouter;

import com.dortefen.ralsavex.support.zlog.main.ZLog;

public final class ParseUtils {

    /**
     * A value outside the int range, such as "2147483648", throws NumberFormatException and so
     * comes back as null rather than a wrapped number.
     */
    public static Integer parseInteger(String value) {
        if (value == null || value.length() == 0) {
            return null;
        }
        try {
            return Integer.parseInt(value);
        } catch (Exception e) {
            e.printStackTrace();
            ZLog.warn("[ZZRouter] ParseUtils: " + e);
        }
        return null;
    }

    public static Long parseLong(String value) {
        if (value == null || value.length() == 0) {
            return null;
        }
        try {
            return Long.parseLong(value);
        } catch (Exception e) {
            e.printStackTrace();
            ZLog.warn("[ZZRouter] ParseUtils: " + e);
        }
        return null;
    }

    public static Boolean parseBoolean(String value) {
        if (value == null || value.length() == 0) {
            return null;
        }
        try {
            // Boolean.parseBoolean does not throw: any non-empty text other than "true" in any
            // letter case, such as "yes" or "1", gives false.
            return Boolean.parseBoolean(value);
        } catch (Exception e) {
            e.printStackTrace();
            ZLog.warn("[ZZRouter] ParseUtils: " + e);
        }
        return null;
    }

    public static Float parseFloat(String value) {
        if (value == null || value.length() == 0) {
            return null;
        }
        try {
            float valueFloat = Float.parseFloat(value);
            // Only finite results are returned: "NaN", "Infinity" or "1e50", which overflows a
            // float, all become 0.
            if (Float.isNaN(valueFloat) || Float.isInfinite(valueFloat)) {
                valueFloat = 0;
            }
            return valueFloat;
        } catch (Exception e) {
            e.printStackTrace();
            ZLog.warn("[ZZRouter] ParseUtils: " + e);
        }
        return null;
    }

    public static Double parseDouble(String value) {
        if (value == null || value.length() == 0) {
            return null;
        }
        try {
            double valueDouble = Double.parseDouble(value);
            if (Double.isNaN(valueDouble) || Double.isInfinite(valueDouble)) {
                valueDouble = 0;
            }
            return valueDouble;
        } catch (Exception e) {
            e.printStackTrace();
            ZLog.warn("[ZZRouter] ParseUtils: " + e);
        }
        return null;
    }
}
