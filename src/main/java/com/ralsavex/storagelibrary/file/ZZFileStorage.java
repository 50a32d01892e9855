/*
 * Synchronous file helpers built on Okio. read returns a file's full text as UTF-8, and the two
 * write overloads replace a file's content with bytes or a string. Both writes return false
 * without writing when the data or file is missing. WRFile carries the state of one file operation
 * between pipeline steps, and the callback interfaces report read and write results.
 */
package com.ralsavex.storagelibrary.file;

import android.text.TextUtils;

import java.io.File;
import java.io.IOException;

import okio.BufferedSink;
import okio.BufferedSource;
import okio.Okio;

/**
 * Description:
 * 封装基础文件存储
 * <p>
 */
public class ZZFileStorage {

    public interface FileStorageCopyCallback {
    }


    /**
     * 同步操作
     *
     * @param file 需要读取String类型值的文件
     */
    public static String read(final File file) throws IOException {
        BufferedSource source = null;
        // The source is closed in finally so it is released even when reading throws; a close
        // error is only printed, while a read error propagates to the caller.
        try {
            source = Okio.buffer(Okio.source(file));
            return source.readUtf8();
        } finally {
            if (source != null) {
                try {
                    source.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Mutable holder: file is the target, content or bytes the data read or written, value the
     * object to serialize, and success the write outcome.
     */
    public static class WRFile {
        boolean success;
        String content;
        byte[] bytes;
        File file;
        Object value;

        WRFile() {
        }
    }

    /**
     * 同步操作
     */
    public static boolean write(File file, byte[] content) throws IOException {
        BufferedSink sink = null;
        // Null data or a null file returns false without opening anything; Okio.sink on a File
        // replaces any existing content.
        if (content != null && file != null) {
            try {
                sink = Okio.buffer(Okio.sink(file));
                sink.write(content);
                sink.flush();
                return true;
            } finally {
                if (sink != null) {
                    try {
                        sink.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        return false;
    }

    public static boolean write(File file, String content) throws IOException {
        // Empty or null strings are refused, so they return false and are never written; the
        // string is encoded with the platform default charset.
        if (!TextUtils.isEmpty(content) && file != null) {
            return write(file, content.getBytes());
        } else {
            return false;
        }
    }


    public interface FileStorageReadCallback {
        void onResult(String children, File child);
    }

    public interface FileStorageWriteCallback {
        void onWritten(boolean success, File file);
    }

}
