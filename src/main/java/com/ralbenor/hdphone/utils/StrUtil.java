package com.ralbenor.hdphone.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * String helpers: prices keep at most two decimal places; typed passwords keep visible ASCII only.
 */
public class StrUtil {

    public static String nullToEmpty(String text) {
        return text == null ? "" : text;
    }

    /**
     * Cuts a price text after its second decimal ("12.345" gives "12.34"); shorter text, such as
     * "12." while the user is still typing, is returned as it is.
     */
    public static String formatPrice(String price) {
        if (price == null) {
            return "";
        }
        int dot = price.indexOf('.');
        if (dot >= 0 && price.length() > dot + 3) {
            return price.substring(0, dot + 3);
        }
        return price;
    }

    /**
     * A price as shown: rounded half up to two decimals, without trailing zeros (12.50 gives "12.5").
     */
    public static String formatPrice(double price) {
        return BigDecimal.valueOf(price).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }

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
