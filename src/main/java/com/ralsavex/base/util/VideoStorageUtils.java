/*
 * Builds the video cache and download directory paths under the app cache directory and checks
 * whether a local file exists.
 */
package com.ralsavex.base.util;

import com.ralsavex.util.impl.UtilGetter;

import java.io.File;

public class VideoStorageUtils {

    /**
     * The result ends in a separator, e.g. <cache>/video/download/.
     */
    public static String getDownloadDir() {
        return getVideoCacheDir() + "download" + File.separator;
    }

    public static String getVideoCacheDir() {
        return UtilGetter.getAppUtil().getAppCacheDir() + File.separator + "video" + File.separator;
    }

    public static boolean isLocalFileExists(String localPath) {
        if (UtilGetter.getStringUtil().isNullOrEmpty(localPath, false)) {
            return false;
        }
        File file = new File(localPath);
        // A directory at that path yields false, since isFile requires a regular file.
        return file.isFile() && file.exists();
    }
}
