package com.ralbenor.platformsdk.util;

import android.os.Build;

import java.util.Locale;

/** Which phone maker's system this is, read from the build's brand and manufacturer. */
public final class RomUtils {

    private RomUtils() {
    }

    private static boolean is(String... names) {
        String brand = String.valueOf(Build.BRAND).toLowerCase(Locale.ROOT);
        String maker = String.valueOf(Build.MANUFACTURER).toLowerCase(Locale.ROOT);
        for (String name : names) {
            if (brand.contains(name) || maker.contains(name)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isOppo() {
        return is("oppo", "realme", "oneplus");
    }

    public static boolean isVivo() {
        return is("vivo");
    }

    public static boolean isMiui() {
        return is("xiaomi", "redmi");
    }

    public static boolean isEmui() {
        return is("huawei", "honor");
    }

    public static boolean isMeizu() {
        return is("meizu");
    }

    /** Flyme is Meizu's system; its display id names it. */
    public static boolean isFlyme() {
        return String.valueOf(Build.DISPLAY).toLowerCase(Locale.ROOT).contains("flyme");
    }
}
