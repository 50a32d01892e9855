/*
 * FileFilter that keeps regular files and drops directories, so a listing filtered with it has no
 * subfolders. A null pathname throws NullPointerException at isFile.
 */
package com.ralbenor.platformsdk.util;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.File;
import java.io.FileFilter;

public class FileUtilsFilesOnlyFilter implements FileFilter {
    public static ChangeQuickRedirect changeQuickRedirect;

    FileUtilsFilesOnlyFilter() {
    }

    public boolean accept(File pathname) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{pathname}, this, changeQuickRedirect, false, 33998, new Class[]{File.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return (boolean) proxy.result;
        }
        return pathname.isFile();
    }
}
