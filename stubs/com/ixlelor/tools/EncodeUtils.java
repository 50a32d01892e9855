/*
 * Stand-in for the FQL instalment pay SDK (outside Maven): called members only.
 */
package com.ixlelor.tools;

import android.util.Base64;

public final class EncodeUtils {
    private EncodeUtils() {
    }

    /** Base64 without line breaks. */
    public static String encode(byte[] data) {
        return data == null ? "" : Base64.encodeToString(data, Base64.NO_WRAP);
    }
}
