/*
 * Unboxes or parses numbers with 0 as the result for null input and for any parse failure. Callers
 * therefore cannot tell a real 0 from missing, blank, non-numeric or out-of-range text.
 */
package com.ralsavex.im.sdk.utils;

/**
 * 解析工具类
 */
public class ParseUtils {

    public static int intValueOrZero(Integer num) {
        return num == null ? 0 : num;
    }

    public static int parseInt(String num) {
        int result;
        try {
            result = Integer.valueOf(num);
        } catch (Exception ex) {
            result = 0;
        }
        return result;
    }

    public static long longValueOrZero(Long num) {
        return num == null ? 0 : num;
    }

    public static long parseLong(String num) {
        long result;
        try {
            result = Long.valueOf(num);
        } catch (Exception ex) {
            result = 0;
        }
        return result;
    }

}
