package com.megvii.idcard.demo.utils;

/**
 * The demo's frame rotation: an NV21 camera frame turned clockwise by the camera's angle.
 */
public final class RotateUtil {
    private RotateUtil() {
    }

    public static byte[] rotate(byte[] data, int width, int height, int angle) {
        return com.megvii.idcard.util.RotateUtil.rotate(data, width, height, angle);
    }
}
