package com.ralsavex.module.coreutils.impl;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralsavex.module.coreutils.interf.BitmapUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Bitmap helpers.
 */
public final class BitmapUtilImpl implements BitmapUtil {

    @Override
    public boolean compressAndSaveBitmap(@NonNull Bitmap bitmap, @NonNull File file, @Nullable Bitmap.CompressFormat format) {
        if (!UtilExport.FILE.createNewFileAndParentDir(file)) {
            return false;
        }
        try (OutputStream out = new FileOutputStream(file)) {
            return bitmap.compress(format == null ? Bitmap.CompressFormat.JPEG : format, 90, out);
        } catch (IOException e) {
            return false;
        }
    }
}
