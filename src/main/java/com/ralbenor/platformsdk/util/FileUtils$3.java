/*
 * FileFilter that accepts every pathname, so a listing filtered with it keeps all entries.
 */
package com.ralbenor.platformsdk.util;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.File;
import java.io.FileFilter;

public class FileUtils$3 implements FileFilter {
    public static ChangeQuickRedirect changeQuickRedirect;

    FileUtils$3() {
    }

    public boolean accept(File pathname) {
        return true;
    }
}
