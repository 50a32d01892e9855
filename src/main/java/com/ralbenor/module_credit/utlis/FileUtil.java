package com.ralbenor.module_credit.utlis;

import android.os.Environment;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.File;

public class FileUtil {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Resolved once when the class is loaded, not again on each use.
     */
    private static final File storageDir = Environment.getExternalStorageDirectory();
    private static String basePath = "";
    public static String storageFolderName = "hDPhoneStorage";
}
