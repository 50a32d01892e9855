package com.ralbenor.devicecheck.widget.cube;

import android.graphics.Bitmap;
import android.graphics.Color;

/**
 * The six face textures of the gyroscope cube, one plain colour a face so that each side of the
 * turning cube can be told apart.
 */
public final class GLImage {
    public static final Bitmap frontBitmap = face(Color.rgb(0xEB, 0x41, 0x2A));
    public static final Bitmap backBitmap = face(Color.rgb(0x3D, 0x7B, 0xF7));
    public static final Bitmap leftBitmap = face(Color.rgb(0x1A, 0xAD, 0x19));
    public static final Bitmap rightBitmap = face(Color.rgb(0xFF, 0x8A, 0x00));
    public static final Bitmap topBitmap = face(Color.rgb(0x9C, 0x27, 0xB0));
    public static final Bitmap bottomBitmap = face(Color.rgb(0x60, 0x60, 0x60));

    private GLImage() {
    }

    private static Bitmap face(int color) {
        Bitmap bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return bitmap;
    }
}
