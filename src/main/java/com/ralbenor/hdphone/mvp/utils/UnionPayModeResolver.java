/*
 * Normalises a payment mode: null or empty becomes "00", "00" and "01" pass through, anything else
 * gives null.
 */
package com.ralbenor.hdphone.mvp.utils;

public final class UnionPayModeResolver {

    private UnionPayModeResolver() {
    }

    public static String resolveMode(String mode) {
        if (mode == null || mode.length() == 0) {
            return "00";
        }
        if ("00".equals(mode) || "01".equals(mode)) {
            return mode;
        }
        return null;
    }
}
