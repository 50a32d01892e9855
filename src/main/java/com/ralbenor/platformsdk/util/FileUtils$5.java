/*
 * FileFilter that accepts every pathname, so a listing filtered with it keeps all entries.
 */
package com.ralbenor.platformsdk.util;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.File;
import java.io.FileFilter;

public class FileUtils$5 implements FileFilter {
    public static ChangeQuickRedirect changeQuickRedirect;

    FileUtils$5() {
    }

    public boolean accept(File pathname) {
        return true;
    }
}
