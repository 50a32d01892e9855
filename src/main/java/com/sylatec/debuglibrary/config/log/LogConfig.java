/*
 * Builds the network log directory path as a "zljnetlog" folder under the app cache directory;
 * nothing is created on disk.
 */
package com.sylatec.debuglibrary.config.log;

import android.content.Context;

import java.io.File;

public class LogConfig {

    public static String getNetLogPath(Context context) {
        File dir = context.getCacheDir();
        String dirPath = dir.getAbsolutePath() + File.separator + "zljnetlog";
        return dirPath;
    }
}
