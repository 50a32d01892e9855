/*
 * Stand-in for the FQL instalment pay SDK (outside Maven; its obfuscated build): called members
 * only.
 */
package com.ixlelor.tools;

public final class d {
    private d() {
    }

    /** Base64 without line breaks. */
    public static String b(byte[] data) {
        return EncodeUtils.encode(data);
    }
}
