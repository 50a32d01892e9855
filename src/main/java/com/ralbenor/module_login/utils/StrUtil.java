package com.ralbenor.module_login.utils;

/**
 * Input filters of the login screens.
 */
public class StrUtil {
    /**
     * What a password may hold: visible ASCII characters (letters, digits and signs); spaces,
     * Chinese characters and other input are dropped.
     */
    public static String filter(String input) {
        if (input == null) {
            return "";
        }
        StringBuilder kept = new StringBuilder(input.length());
        for (int i = 0; i < input.length(); i++) {
            char c = input.charAt(i);
            if (c > ' ' && c < 0x7F) {
                kept.append(c);
            }
        }
        return kept.toString();
    }
}
