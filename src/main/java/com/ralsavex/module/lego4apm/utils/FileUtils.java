/*
 * Filesystem helpers for the log module: create a single directory, delete files or whole
 * directory trees, test whether a directory is empty, and append text to a file. delete passes the
 * path to deleteFile or deleteDirectory. deleteDirectory recurses through itself and deleteFile
 * depth-first, removing children before their parent. Failures are logged and reported as false,
 * or as null for writes, rather than thrown; the exception is the IOException saveContentToFile
 * can raise while creating the file.
 */
package com.ralsavex.module.lego4apm.utils;

import com.ralsavex.module.lego4apm.logger.Logger;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

public final class FileUtils {

    private static final String TAG = "FileUtils";

    /**
     * 创建目录
     *
     * @param name 目录地址
     * @return 创建结果
     */
    public static boolean createDir(String name) {
        // mkdir creates only the last path element, so a missing parent gives false; an existing
        // path also gives false, so false does not tell "already there" from "failed".
        boolean result;
        File destFile = new File(name);
        if (!destFile.exists()) {
            result = destFile.mkdir();
        } else {
            result = false;
        }
        return result;
    }

    /**
     * 删除 文件 或者 目录
     */
    public static boolean delete(String path) {
        File file = new File(path);
        if (!file.exists()) {
            Logger.d(TAG, "delete file error ：%s  file not exists", path);
            return false;
        }
        // Any existing path that is not a regular file goes to deleteDirectory.
        if (file.isFile()) {
            return deleteFile(path);
        }
        return deleteDirectory(path);
    }

    /**
     * 删除目录及目录下的文件
     *
     * @return 如果目录删除成功返回true, 目录中有文件删除失败，或者，因为其它原因造成目录删除失败，返回false
     */
    public static boolean deleteDirectory(String dir) {
        //如果dir不以文件分隔符结尾，自动添加文件分隔符
        if (!dir.endsWith(File.separator)) {
            dir = dir + File.separator;
        }

        File dirFile = new File(dir);
        //如果dir对应的文件不存在，或者不是一个目录，则退出
        if ((!dirFile.exists()) || (!dirFile.isDirectory())) {
            Logger.d(TAG, "delete file  fail %s is not  exists", dir);
            return false;
        }
        boolean result = true;


        //删除文件夹下的所有文件(包括子目录)
        File[] files = dirFile.listFiles();
        // Deletion stops at the first child that cannot be removed; children deleted before that
        // stay deleted, so a failed call can leave the tree partly emptied.
        for (int i = 0; i < files.length; i++) {
            //删除子文件
            if (files[i].isFile()) {
                result = deleteFile(files[i].getAbsolutePath());
                if (!result) {
                    break;
                }
            } else { //删除子目录
                // Recursion depth equals how deeply the directories are nested.
                result = deleteDirectory(files[i].getAbsolutePath());
                if (!result) {
                    break;
                }
            }
        }

        if (!result) {
            Logger.d(TAG, "delete file  fail");
            return false;
        }

        //删除当前目录
        if (dirFile.delete()) {
            Logger.d(TAG, "delete file  seccuss  %s ", dir);
            return true;
        } else {
            Logger.d(TAG, "delete file  fail  %s ", dir);
            return false;
        }
    }

    /**
     * 删除单个文件
     *
     * @return 单个文件删除成功返回true，否则返回false
     */
    public static boolean deleteFile(String filepath) {
        File file = new File(filepath);
        // Directories and missing paths are rejected before any delete is attempted.
        if (!file.isFile() || !file.exists()) {
            Logger.d(TAG, "delete file fail %s", filepath);
            return false;
        }else {
            if (file.delete()) {
                Logger.d(TAG, "delete file success %s ", filepath);
                return true;
            }
            Logger.d(TAG, "delete file fail %s", filepath);
            return false;
        }

    }

    public static boolean isEmpty(String fileName) {
        File file = new File(fileName);
        // A missing path or a regular file counts as not empty.
        if (file.exists() && file.isDirectory()) {
            if (file.listFiles().length == 0) {
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * 保存String到指定文件中（追加写入）
     *
     * @param content 写入的内容
     * @return 写入成功返回空字符串，写入失败返回null
     * @throws IOException
     */
    public static String saveContentToFile(String name, String content) throws IOException {
        String result = null;
        StringBuffer strBuffer = new StringBuffer();
        // The file is created first so the append-mode FileWriter at 364 has a target; append mode
        // adds content after existing text instead of truncating it.
        File sdCardFile = new File(name);
        if (!sdCardFile.exists()) {
            sdCardFile.createNewFile();
        }
        FileWriter fr = null;
        try {
            fr = new FileWriter(sdCardFile, true);
            fr.write(content);
            fr.flush();
            // On success the result is the text of the untouched StringBuffer, an empty string; if
            // the write threw, it stays null, and that difference is how callers tell the two
            // outcomes apart.
            result = strBuffer.toString();
        } catch (Exception e) {
            Logger.e(e, TAG, "@W@ saveContentToFile");
        } finally {
            if (fr != null) {
                try {
                    fr.close();
                } catch (IOException e) {
                }
            }
        }
        return result;
    }

}
