package com.ralbenor.hdphone.utils;

import com.ralbenor.platformsdk.util.FileUtils;

import java.io.File;
import java.util.List;

/**
 * Files of the settings, feedback and web pages: the size of the cache folders in megabytes,
 * clearing them, and whether a file is a picture.
 */
public class FileUtil {

    private static final double BYTES_PER_MB = 1024d * 1024d;

    /** Deletes each file or folder at the paths, folders with all they hold. */
    public static void deleteFiles(List<String> paths) {
        if (paths == null) {
            return;
        }
        for (String path : paths) {
            FileUtils.deleteFileByPath(path);
        }
    }

    /** The size in megabytes of the files at the paths, folders counted with all they hold. */
    public static double getFilesSize(List<String> paths) {
        long bytes = 0;
        if (paths != null) {
            for (String path : paths) {
                if (path != null) {
                    bytes += sizeOf(new File(path));
                }
            }
        }
        return bytes / BYTES_PER_MB;
    }

    private static long sizeOf(File file) {
        if (file.isFile()) {
            return file.length();
        }
        long bytes = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                bytes += sizeOf(child);
            }
        }
        return bytes;
    }

    /** Whether the file at path decodes as a picture. */
    public static boolean isImageFile(String path) {
        return com.ralbenor.hdphone.record.tools.FileUtil.isImageFile(path);
    }
}
