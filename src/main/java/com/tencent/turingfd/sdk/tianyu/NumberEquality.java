/*
 * Primitive equality helpers for int and long, used by RequestPacket.equals. Byte and short
 * arguments widen to the int overload.
 */
package com.tencent.turingfd.sdk.tianyu;

public final class NumberEquality {

    // Builds hex lookup tables that are not kept
    static {
        byte[] HEX_DIGITS =
                "0123456789ABCDEF".getBytes();
        byte[] HEX_DIGITS_TABLE = new byte[0x100 * 2];
        for (int i = 0; i < 0x100; ++i) {
            // Entry i holds the digit for i's high nibble, and entry i + 0x100 the digit for its
            // low nibble. For example, i = 0x3C gives '3' and 'C'.
            HEX_DIGITS_TABLE[i] = HEX_DIGITS[i >>> 4];
            HEX_DIGITS_TABLE[i + 0x100] = HEX_DIGITS[i & 0x0F];
        }
    }

    public static boolean isEqual(int x, int y) {
        return x == y;
    }

    public static boolean isEqual(long x, long y) { return x == y; }
}
