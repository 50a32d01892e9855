package com.ralbenor.hdphone.record.tools;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.os.Environment;
import android.text.TextUtils;

import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.MD5Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Files of the camera, crop, evaluation and feedback pages: the app's picture folder on the shared
 * storage and its folder of compressed copies, saving a bitmap as a JPEG, the cover picture of a
 * recorded video, and whether a file is a picture.
 */
public class FileUtil {
    private static final String TAG = "FileUtil";
    private static final String DIR_NAME = "hdPhoneImage";

    public static boolean isSdCardAvailable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /** The app's picture folder on the shared storage, made when missing. */
    public static String getDirPath() {
        File dir = new File(Environment.getExternalStorageDirectory(), DIR_NAME);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }

    /** The folder of compressed copies inside the app's picture folder, made when missing. */
    public static String getTempDirPath() {
        File dir = new File(getDirPath(), "temp");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }

    /** Saves the bitmap in the app's picture folder; the file's path, or "" when it can't be written. */
    public static String saveBitmap(Bitmap bitmap) {
        return saveBitmap(bitmap, new File(getDirPath(), "pic_" + System.currentTimeMillis() + ".jpg"));
    }

    /** Saves the bitmap in the app's own files; the file's path, or "" when it can't be written. */
    public static String saveBitmap(Bitmap bitmap, Context context) {
        File dir = context.getExternalFilesDir(null);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        return saveBitmap(bitmap, new File(dir, "pic_" + System.currentTimeMillis() + ".jpg"));
    }

    private static String saveBitmap(Bitmap bitmap, File file) {
        if (bitmap == null) {
            return "";
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)) {
                return "";
            }
            out.flush();
            return file.getAbsolutePath();
        } catch (IOException e) {
            Logger2.error(TAG, "saveBitmap " + file, e);
            return "";
        }
    }

    /**
     * The cover picture of a recorded video: its first frame, saved once in the app's picture
     * folder under a name made from the video's path.
     */
    public static String getVideoCoverPath(String videoPath) {
        File cover = new File(getDirPath(), "cover_" + MD5Utils.md5(videoPath) + ".jpg");
        if (cover.exists()) {
            return cover.getAbsolutePath();
        }
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(videoPath);
            return saveBitmap(retriever.getFrameAtTime(), cover);
        } catch (RuntimeException e) {
            Logger2.error(TAG, "getVideoCoverPath " + videoPath, e);
            return "";
        } finally {
            try {
                retriever.release();
            } catch (IOException | RuntimeException ignored) {
            }
        }
    }

    /** Whether the file at path decodes as a picture. */
    public static boolean isImageFile(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        return options.outWidth > 0 && options.outHeight > 0;
    }
}
