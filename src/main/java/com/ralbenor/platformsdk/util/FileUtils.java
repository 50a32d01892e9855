/*
 * Static file helpers. A delete by path runs getFile, which turns a null or all-whitespace path
 * into null, and then deleteFileOrDirectory. That method sends directories to the recursive
 * deleteDirectory and everything else to deleteFile. The existence checks take the same getFile
 * step. getDirectory maps a media type to a subfolder of the app's external files area and creates
 * it.
 */
package com.ralbenor.platformsdk.util;

import android.os.Environment;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.io.File;

@NBSInstrumented
public final class FileUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    public interface OnReplaceListener {
    }

    /**
     * Throws so the class cannot be instantiated, even through reflection.
     */
    private FileUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }
    public static boolean deleteFileOrDirectory( File file) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{file}, null, changeQuickRedirect, true, 33945, new Class[]{File.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return (boolean) proxy.result;
        }
        // A path that does not exist is not a directory, so it goes to deleteFile, which reports
        // true.
        if (file == null) return false;
        if (file.isDirectory()) return deleteDirectory(file);
        return deleteFile(file);
    }

    public static boolean deleteFileByPath( String filePath) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{filePath}, null, changeQuickRedirect, true, 33944, new Class[]{String.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return (boolean) proxy.result;
        }
        return deleteFileOrDirectory(getFile(filePath));
    }
    private static final String lineSeparator = System.getProperty("line.separator");
    private static final char[] mFilenameReservedChars = {};

    /** 删除目录（包含目录自身） */
    public static boolean deleteDirectory( File dir) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{dir}, null, changeQuickRedirect, true, 33947, new Class[]{File.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return (boolean) proxy.result;
        }
        if (dir == null) return false;
        // 目录不存在返回true
        if (!dir.exists()) return true;
        // 不是目录返回false
        if (!dir.isDirectory()) return false;
        // 现在文件存在且是文件夹
        File[] files = dir.listFiles();
        if (files != null && files.length != 0) {
            for (File file : files) {
                if (file.isFile()) {
                    // Stops at the first child that cannot be removed and returns false; children
                    // deleted before it stay deleted.
                    if (!file.delete()) return false;
                } else if (file.isDirectory()) {
                    if (!deleteDirectory(file)) return false;
                }
            }
        }
        return dir.delete();
    }

    /** 删除指定文件 */
    public static boolean deleteFile( File file) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{file}, null, changeQuickRedirect, true, 33949, new Class[]{File.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return (boolean) proxy.result;
        }
        // Null gives false, a missing path gives true, an existing directory gives false, and a
        // regular file gives the result of delete.
        return file != null && (!file.exists() || file.isFile() && file.delete());
    }

    /** 获取文件 */
    public static File getFile( String filePath) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{filePath}, null, changeQuickRedirect, true, 33909, new Class[]{String.class}, File.class);
        if (proxy.isSupported) {
            return (File) proxy.result;
        }
        return isSpace(filePath) ? null : new File(filePath);
    }

    /** 获取文件路径 */
    public static File getDirectory( String type) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{type}, null, changeQuickRedirect, true, 33997, new Class[]{String.class}, File.class);
        if (proxy.isSupported) {
            return (File) proxy.result;
        }
        // Null or empty type falls back to images. Example: "hdPhoneVideo" yields the Movies
        // folder plus hdPhoneVideo, and an unlisted type such as "docs" yields the Downloads
        // folder plus docs.
        String subDirectory = TextUtils.isEmpty(type) ? "hdPhoneImage" : type;
        String directory = Environment.DIRECTORY_DOWNLOADS;
        switch (subDirectory) {
            case "hdPhoneImage":
                directory = Environment.DIRECTORY_PICTURES;
                break;
            case "hdPhoneVideo":
                directory = Environment.DIRECTORY_MOVIES;
                break;
            case "hdPhoneRing":
                directory = Environment.DIRECTORY_RINGTONES;
                break;
        }
        File file = new File(ActivityUtils.getContext().getExternalFilesDir(directory), subDirectory);
        // mkdirs also returns false when the folder already exists, so the log line appears then
        // too; mkdir is one more attempt.
        if (!file.mkdirs()) {
            Logger2.log("fileutils-log","Directory not created");
            file.mkdir();
        }
        return file;
    }

    /** 判断文件是否存在 */
    public static boolean isFileExists( File file) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{file}, null, changeQuickRedirect, true, 33911, new Class[]{File.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return (boolean) proxy.result;
        }
        return file != null && file.exists();
    }

    /** 判断文件是否存在 */
    public static boolean isFileExistsByPath( String filePath) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{filePath}, null, changeQuickRedirect, true, 33910, new Class[]{String.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return (boolean) proxy.result;
        }
        return isFileExists(getFile(filePath));
    }

    /**
     * True for null, empty or all-whitespace text: "  " gives true, " a" gives false.
     */
    private static boolean isSpace( String str) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{str}, null, changeQuickRedirect, true, 33992, new Class[]{String.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return (boolean) proxy.result;
        }
        if (str == null) return true;
        for (int i = 0, len = str.length(); i < len; ++i) {
            if (!Character.isWhitespace(str.charAt(i))) return false;
        }
        return true;
    }
}
