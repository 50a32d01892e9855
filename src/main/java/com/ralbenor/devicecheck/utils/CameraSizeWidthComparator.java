/*
 * Orders camera sizes by width alone, smallest first, so two sizes with equal widths compare as
 * equal whatever their heights.
 */
package com.ralbenor.devicecheck.utils;

import android.hardware.Camera;

import java.util.Comparator;

/**
 * 成像尺寸比较器
 **/
class CameraSizeWidthComparator implements Comparator<Camera.Size> {
    @Override
    public int compare(Camera.Size size, Camera.Size t1) {
        if (size.width > t1.width) {
            return 1;
        } else if (size.width < t1.width) {
            return -1;
        }
        return 0;
    }
}
