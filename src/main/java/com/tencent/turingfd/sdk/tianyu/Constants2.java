/*
 * Holds one int constant, DEFAULT_VALUE, which the static initializer sets to 0.
 */
package com.tencent.turingfd.sdk.tianyu;

public final class Constants2 {

    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0x00;
        new String(ConstantDecoder.decode(
                "414553"
        ));
    }
}
