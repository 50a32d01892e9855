/*
 * Stand-in for the MegLive ID card SDK's demo utilities (not served): called members only.
 */
package com.megvii.idcard.util;

public final class RotateUtil {
    private RotateUtil() {
    }

    /**
     * Turns an NV21 frame of the given size clockwise by the angle (0, 90, 180 or 270); a turn
     * of 90 or 270 swaps its width and height.
     */
    public static byte[] rotate(byte[] data, int width, int height, int angle) {
        int turns = ((angle % 360) + 360) % 360 / 90;
        byte[] out = data;
        int w = width;
        int h = height;
        for (int t = 0; t < turns; t++) {
            out = rotate90(out, w, h);
            int swap = w;
            w = h;
            h = swap;
        }
        return out;
    }

    private static byte[] rotate90(byte[] data, int width, int height) {
        byte[] out = new byte[data.length];
        int i = 0;
        for (int x = 0; x < width; x++) {
            for (int y = height - 1; y >= 0; y--) {
                out[i++] = data[y * width + x];
            }
        }
        int frame = width * height;
        for (int x = 0; x < width; x += 2) {
            for (int y = height / 2 - 1; y >= 0; y--) {
                out[i++] = data[frame + y * width + x];
                out[i++] = data[frame + y * width + x + 1];
            }
        }
        return out;
    }
}
