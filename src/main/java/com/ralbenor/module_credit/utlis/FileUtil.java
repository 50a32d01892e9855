/*
 * Writes a bitmap as a JPEG named by the current time into a folder under external storage, and
 * returns the absolute path or an empty string when the folder or file cannot be made.
 */
package com.ralbenor.module_credit.utlis;

import android.graphics.Bitmap;
import android.os.Environment;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileUtil {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Read once, when the class loads; storageFolderName, being public and mutable, is read again
     * on every save.
     */
    private static final File storageDir = Environment.getExternalStorageDirectory();
    private static String basePath = "";
    public static String storageFolderName = "hDPhoneStorage";

    /**
     * Saves the bitmap as a JPEG in the app's storage folder and gives its path; "" when it could
     * not be written.
     */
    public static String saveBitmap(Bitmap bitmap) {
        File folder = new File(storageDir, storageFolderName);
        if (!folder.isDirectory() && !folder.mkdirs()) {
            return "";
        }
        // Named by the current millisecond, so two saves within the same millisecond write to the
        // same file.
        File file = new File(folder, System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Quality 90 of 100; only IOException is caught, so a null bitmap throws
            // NullPointerException.
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out) ? file.getAbsolutePath() : "";
        } catch (IOException e) {
            return "";
        }
    }
}
