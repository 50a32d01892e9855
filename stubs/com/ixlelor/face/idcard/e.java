/*
 * Stand-in for the FQL instalment pay SDK (outside Maven; its obfuscated build): called members
 * only.
 */
package com.ixlelor.face.idcard;

import android.graphics.Bitmap;

import com.ixlelor.image.BitmapUtils;

public final class e {
    private e() {
    }

    /** The bitmap as JPEG of the given quality. */
    public static byte[] a(Bitmap bitmap, int quality) {
        return BitmapUtils.compress(bitmap, quality);
    }
}
