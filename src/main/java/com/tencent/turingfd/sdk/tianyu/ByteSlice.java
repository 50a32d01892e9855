/*
 * Holder of final fields pairing an int code with a byte range (buffer, offset, length). One
 * factory builds a code-only slice over a shared empty array; the other wraps a byte array with
 * code, offset and length all 0.
 */
package com.tencent.turingfd.sdk.tianyu;

public class ByteSlice {
    /**
     * Shared zero-length array, so code-only slices allocate no buffer of their own.
     */
    public static final byte[] EMPTY = new byte[0];
    public final int code;
    public final byte[] buffer;
    public final int offset;
    public final int length;

    public ByteSlice(int code, byte[] buffer, int offset, int length) {
        this.code = code;
        this.buffer = buffer;
        this.offset = offset;
        this.length = length;
    }

    public static ByteSlice ofCode(int code) {
        return new ByteSlice(code, EMPTY, 0, 0);
    }

    public static ByteSlice ofBytes(byte[] buf) {
        return new ByteSlice(0, buf, 0, 0);
    }
}
