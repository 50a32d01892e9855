/*
 * Keeps network log text as files in one directory, holds that directory below 100 files and reads
 * files back in chunks. init2 must run first: it sets the shared static root path and creates the
 * directory, and the private constructor throws while the path is null. writeLog prunes the oldest
 * files, using the newest-first order that getSortedLogFiles gets from FileComparator, and then
 * appends to the named file.
 */
package com.sylatec.debuglibrary.config.log;

import android.text.TextUtils;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedList;

public class NetLogCacheHelper {

    private static NetLogCacheHelper instance;
    private static String rootPath;

    private NetLogCacheHelper() {
        super();
        if (rootPath == null)
            throw new IllegalStateException("mRoot == null,please call init() first!");
    }

    public static NetLogCacheHelper getInstance() {
        if (instance == null) {
            synchronized (NetLogCacheHelper.class) {
                instance = new NetLogCacheHelper();
            }
        }
        return instance;
    }

    public static void init2(String dirPath) {
        rootPath = dirPath;
        File dir = new File(rootPath);
        if (!dir.exists()) {
            dir.mkdirs();
        }
    }

    /**
     * 写入日志文件
     */
    public void writeLog(String fileName, String content) {
        if (TextUtils.isEmpty(content)) {
            return;
        }

        /** 清除过期日志 */
        LinkedList<File> sortedFiles = getSortedLogFiles();
        while (sortedFiles.size() >= 100) {
            File file = sortedFiles.removeLast();
            if (file.exists()) {
                file.delete();
            }
        }

        FileWriter wt = null;
        File file = new File(rootPath, fileName);
        try {
            if (!file.exists()) {
                file.createNewFile();
            }
            // Append mode keeps earlier content, so repeated writes with one file name accumulate
            // in that file.
            wt = new FileWriter(file, true);

            wt.write(content);
            wt.flush();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (wt != null) {
                    wt.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public void clearLogs() {
        File dir = new File(rootPath);
        if (dir != null && dir.exists() && dir.isDirectory()) {
            File[] files = dir.listFiles();
            for (File file : files) {
                file.delete();
            }
        }
    }

    /**
     * 从新到旧的日志文件List
     */
    public LinkedList<File> getSortedLogFiles() {
        LinkedList<File> sourceFiles = new LinkedList<>();
        File dirPath = new File(NetLogCacheHelper.rootPath);
        // If the directory is missing, the list comes back empty and writeLog deletes nothing.
        if (dirPath != null && dirPath.exists() && dirPath.isDirectory()) {
            File[] files = dirPath.listFiles();
            sourceFiles.addAll(Arrays.asList(files));
            Collections.sort(sourceFiles, new FileComparator());
        }
        return sourceFiles;
    }

    public interface IFilePrintCallBack {
        void onPrint(String logCatContent);
    }

    /**
     * 文件打印
     */
    public void printFile(File file, IFilePrintCallBack callBack) {
        // A missing file means the callback is never called. Text arrives in pieces of up to 3072
        // chars, so one line can be split across two onPrint calls.
        if (file.exists()) {
            FileReader reader = null;
            try {
                reader = new FileReader(file);
                char[] chars = new char[3 * 1024];
                int len;
                while ((len = reader.read(chars)) != -1) {
                    String content = new String(chars, 0, len);
                    callBack.onPrint(content);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try {
                    if (reader != null) {
                        reader.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

}
