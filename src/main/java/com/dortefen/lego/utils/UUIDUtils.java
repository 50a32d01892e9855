package com.dortefen.lego.utils;

import java.util.UUID;

/**
 * Random ids for devices that report none.
 */
public class UUIDUtils {

    /**
     * A random id of the given length, made of the hex digits of random UUIDs.
     */
    public static String generate(int length) {
        StringBuilder out = new StringBuilder(length);
        while (out.length() < length) {
            out.append(UUID.randomUUID().toString().replace("-", ""));
        }
        return out.substring(0, length);
    }
}
