/*
 * Stand-in for the JCE (Tars) serialization library of the Tencent SDKs (not served by Maven):
 * called members only. Values are written as tagged fields: a head byte holding the field tag and
 * the value type (a second byte for tags of 15 and up), then the value.
 */
package com.qq.taf.jce;

import java.util.Arrays;

public final class JceUtil {

    public static boolean equals(boolean a, boolean b) {
        return a == b;
    }

    public static boolean equals(int a, int b) {
        return a == b;
    }

    public static boolean equals(long a, long b) {
        return a == b;
    }

    public static boolean equals(float a, float b) {
        return Float.compare(a, b) == 0;
    }

    public static boolean equals(double a, double b) {
        return Double.compare(a, b) == 0;
    }

    public static boolean equals(Object a, Object b) {
        if (a instanceof byte[] && b instanceof byte[]) return Arrays.equals((byte[]) a, (byte[]) b);
        return a == null ? b == null : a.equals(b);
    }
}
