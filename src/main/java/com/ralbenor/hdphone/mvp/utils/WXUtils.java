/*
 * Encodes a bitmap as full-quality JPEG bytes in memory and can optionally recycle the bitmap
 * after encoding.
 */
package com.ralbenor.hdphone.mvp.utils;

import android.graphics.Bitmap;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.io.ByteArrayOutputStream;

@NBSInstrumented
public class WXUtils {
    public static byte[] compressBitmap(Bitmap bitmap, boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, output);
        // Recycling happens only after compress has written the data, and the isRecycled check
        // avoids a second recycle. Callers passing true must not use the bitmap afterwards.
        if (needRecycle && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
        byte[] result2 = output.toByteArray();
        try {
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result2;
    }
}
