package com.ralbenor.platformsdk.util;

import java.util.Arrays;

/** equals/hashCode helpers for the beans (java.util.Objects is API 19+; these read the same). */
public final class Objects {

    private Objects() {
    }

    public static boolean equals(Object a, Object b) {
        return a == b || (a != null && a.equals(b));
    }

    public static boolean isEqual(Object a, Object b) {
        return equals(a, b);
    }

    /** equals, under the short name that some beans call. */
    public static boolean a(Object a, Object b) {
        return equals(a, b);
    }

    /** hash, under the short name that some beans call. */
    public static int b(Object... values) {
        return hash(values);
    }

    public static int hash(Object... values) {
        return Arrays.hashCode(values);
    }

    public static int hashCode(Object value) {
        return value == null ? 0 : value.hashCode();
    }

    public static <T> T requireNonNull(T value) {
        if (value == null) {
            throw new NullPointerException();
        }
        return value;
    }

    public static <T> T requireNonNull(T value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
        return value;
    }
}
