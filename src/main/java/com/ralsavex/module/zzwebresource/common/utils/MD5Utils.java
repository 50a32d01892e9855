package com.ralsavex.module.zzwebresource.common.utils;

import com.ralsavex.module.coreutils.impl.UtilExport;

import java.io.File;

public final class MD5Utils {

    private MD5Utils() {
    }

    /** The lower-case hex MD5 of the file's bytes; null when it cannot be read. */
    public static String getMd5ByFile(File file) {
        return UtilExport.FILE.getMD5(file);
    }
}
