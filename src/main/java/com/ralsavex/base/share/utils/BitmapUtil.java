package com.ralsavex.base.share.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Environment;
import android.view.View;

import com.ralsavex.base.share.OnSaveImageToAlbumListener;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Bitmap helpers of the share pictures: drawing a view, encoding, blurring, saving to a file or to
 * the album. A flag named recycle frees the source bitmap once it has been used.
 */
public final class BitmapUtil {

    private BitmapUtil() {
    }

    public static void recycleBitmap(Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }

    /**
     * Writes the bitmap as a JPEG to path; false when there is nothing to write or writing fails.
     */
    public static boolean saveBitmap(String path, Bitmap bitmap) {
        if (path == null || bitmap == null || bitmap.isRecycled()) {
            return false;
        }
        File file = new File(path);
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            return false;
        }
    }

    public static byte[] compressBitmap(Bitmap bitmap, boolean recycle) {
        return encode(bitmap, Bitmap.CompressFormat.JPEG, 90, recycle);
    }

    public static byte[] bitmapToPngBytes(Bitmap bitmap, boolean recycle) {
        return encode(bitmap, Bitmap.CompressFormat.PNG, 100, recycle);
    }

    private static byte[] encode(Bitmap bitmap, Bitmap.CompressFormat format, int quality, boolean recycle) {
        if (bitmap == null || bitmap.isRecycled()) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        boolean done = bitmap.compress(format, quality, out);
        if (recycle) {
            recycleBitmap(bitmap);
        }
        return done ? out.toByteArray() : null;
    }

    /**
     * The view as it is drawn now, at its laid-out size; null before it has been laid out.
     */
    public static Bitmap getViewBitmap(View view) {
        if (view == null || view.getWidth() <= 0 || view.getHeight() <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * A blurred copy: the bitmap shrunk to a tenth of its size and box-blurred, then scaled back.
     */
    public static Bitmap blurBitmap(Bitmap bitmap, boolean recycle) {
        if (bitmap == null || bitmap.isRecycled()) {
            return null;
        }
        int width = Math.max(1, bitmap.getWidth() / 10);
        int height = Math.max(1, bitmap.getHeight() / 10);
        Bitmap small = Bitmap.createScaledBitmap(bitmap, width, height, true);
        int[] pixels = new int[width * height];
        small.getPixels(pixels, 0, width, 0, 0, width, height);
        int[] blurred = new int[pixels.length];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int r = 0, g = 0, b = 0, n = 0;
                for (int dy = -2; dy <= 2; dy++) {
                    for (int dx = -2; dx <= 2; dx++) {
                        int px = x + dx, py = y + dy;
                        if (px >= 0 && px < width && py >= 0 && py < height) {
                            int c = pixels[py * width + px];
                            r += Color.red(c);
                            g += Color.green(c);
                            b += Color.blue(c);
                            n++;
                        }
                    }
                }
                blurred[y * width + x] = Color.rgb(r / n, g / n, b / n);
            }
        }
        small.setPixels(blurred, 0, width, 0, 0, width, height);
        Bitmap result = Bitmap.createScaledBitmap(small, bitmap.getWidth(), bitmap.getHeight(), true);
        if (small != result) {
            recycleBitmap(small);
        }
        if (recycle) {
            recycleBitmap(bitmap);
        }
        return result;
    }

    /**
     * A page background made from a picture (an avatar): the picture blurred and dimmed.
     */
    public static Bitmap createBackgroundBitmap(Bitmap bitmap, boolean recycle) {
        Bitmap blurred = blurBitmap(bitmap, recycle);
        if (blurred != null) {
            new Canvas(blurred).drawColor(0x4D000000);
        }
        return blurred;
    }

    /**
     * Saves the picture's bytes as a new file of the app's pictures folder and reports its path.
     */
    public static void saveImageToAlbum(Context context, byte[] bytes, OnSaveImageToAlbumListener listener) {
        if (bytes == null || bytes.length == 0) {
            if (listener != null) {
                listener.onError("no image");
            }
            return;
        }
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = new File(context.getFilesDir(), Environment.DIRECTORY_PICTURES);
        }
        File file = new File(dir, "share_" + System.currentTimeMillis() + ".jpg");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
        } catch (IOException e) {
            if (listener != null) {
                listener.onError(e.getMessage());
            }
            return;
        }
        if (listener != null) {
            listener.onSuccess(file.getAbsolutePath());
        }
    }
}
