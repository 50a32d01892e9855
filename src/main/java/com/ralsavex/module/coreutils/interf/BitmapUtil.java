package com.ralsavex.module.coreutils.interf;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;

/**
 * Bitmap helpers.
 */
public interface BitmapUtil {
    /**
     * Compresses the bitmap into the file, making its parent folders.
     *
     * @param format the format, JPEG when null
     * @return whether the file was written
     */
    boolean compressAndSaveBitmap(@NonNull Bitmap bitmap, @NonNull File file, @Nullable Bitmap.CompressFormat format);
}
