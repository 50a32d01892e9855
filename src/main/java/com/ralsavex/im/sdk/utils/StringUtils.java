package com.ralsavex.im.sdk.utils;

import androidx.annotation.Nullable;

/**
 * 字符串工具类
 */
public class StringUtils {

    /**
     * 判断CharSequence字符串是否为空
     *
     * @param text 字符串
     * @return 是否为空
     */
    public static boolean isEmpty(@Nullable CharSequence text) {
        // Only null or length 0 counts as empty; whitespace does not.
        return text == null || text.length() == 0;
    }

    /**
     * 判断CharSequence字符串是否不为空
     *
     * @param text 字符串
     * @return 是否不为空
     */
    public static boolean isNotEmpty(@Nullable CharSequence text) {
        return !isEmpty(text);
    }

    /**
     * 判断String字符串是否为空
     *
     * @param string 字符串
     * @return 是否为空
     */
    public static boolean isEmptyString(@Nullable String string) {
        return string == null || string.length() == 0;
    }
}
