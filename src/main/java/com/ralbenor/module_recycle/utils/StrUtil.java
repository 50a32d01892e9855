/*
 * Offers small string helpers: a digit-character test, and removal of every occurrence of the
 * first digit found.
 */
package com.ralbenor.module_recycle.utils;

import android.text.TextUtils;

public class StrUtil {


    private static StringBuffer buffer = new StringBuffer();


    /**
     * 判断是否为数字
     */
    public static boolean isDigitChar(char c) {
        return Character.isDigit(c);
    }

    /**
     * 找出字符串中第一个数字字符，并删除字符串中所有该字符
     */
    public static String removeFirstDigit(String source) {
        // Null or empty input is returned unchanged.
        if (TextUtils.isEmpty(source)) {
            return source;
        }
        char[] charArray = source.toCharArray();
        for (char c : charArray) {
            if (isDigitChar(c)) {
                // All copies of that digit are removed, not only the first one: "a1b21" finds '1'
                // and returns "ab2".
                return source.replace(String.valueOf(c), "");
            }
        }
        return source;
    }


}
