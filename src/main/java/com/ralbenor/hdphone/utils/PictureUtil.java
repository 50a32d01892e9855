package com.ralbenor.hdphone.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Pictures of the pages: screenshots and photos decoded, sampled and compressed for upload, and
 * the compare button's feedback (a short pulse, the count of products in the compare pool).
 */
public class PictureUtil {

    /** The longest side a compressed photo keeps. */
    private static final int MAX_SIDE = 1280;

    /**
     * The largest power of two that keeps the decoded picture at least reqWidth x reqHeight;
     * options holds the bounds of a decode with inJustDecodeBounds.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int height = options.outHeight;
        int width = options.outWidth;
        int inSampleSize = 1;
        if (height > reqHeight || width > reqWidth) {
            int halfHeight = height / 2;
            int halfWidth = width / 2;
            while (halfHeight / inSampleSize >= reqHeight && halfWidth / inSampleSize >= reqWidth) {
                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }

    /** The picture at path, or null when it can't be read. */
    public static Bitmap decodeFile(String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        return BitmapFactory.decodeFile(path);
    }

    /**
     * Writes the picture of source as a JPEG of the given quality into the folder dir, sampled
     * down to MAX_SIDE, and returns the new file's path; deleteSource drops the source afterwards
     * (a camera capture that only served as input).
     */
    public static String compressImage(Context context, File source, String dir, int quality, boolean deleteSource)
            throws FileNotFoundException {
        if (source == null || !source.exists()) {
            throw new FileNotFoundException(source == null ? "null" : source.getPath());
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(source.getPath(), options);
        options.inSampleSize = calculateInSampleSize(options, MAX_SIDE, MAX_SIDE);
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(source.getPath(), options);
        if (bitmap == null) {
            throw new FileNotFoundException("not a picture: " + source.getPath());
        }
        File folder = new File(dir);
        if (!folder.exists()) {
            folder.mkdirs();
        }
        File target = new File(folder, "compress_" + System.currentTimeMillis() + "_" + source.getName()
                .replaceAll("\\.\\w+$", "") + ".jpg");
        FileOutputStream out = new FileOutputStream(target);
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        } finally {
            try {
                out.close();
            } catch (IOException ignored) {
            }
            bitmap.recycle();
        }
        if (deleteSource) {
            source.delete();
        }
        return target.getPath();
    }

    /** A short pulse of the view: the compare button tapped, or the product landed on it. */
    public static void playPulse(View view) {
        if (view == null) {
            return;
        }
        view.animate().cancel();
        view.setScaleX(1f);
        view.setScaleY(1f);
        view.animate().scaleX(1.2f).scaleY(1.2f).setDuration(100)
                .withEndAction(() -> view.animate().scaleX(1f).scaleY(1f).setDuration(100).start())
                .start();
    }

    /** Shows the number of products in the compare pool on its badge; none hides the badge. */
    public static void setContrastCount(TextView badge, String count) {
        if (badge == null) {
            return;
        }
        badge.setText(count);
        boolean none = TextUtils.isEmpty(count) || "0".equals(count.trim());
        badge.setVisibility(none ? View.GONE : View.VISIBLE);
    }
}
