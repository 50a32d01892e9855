package com.ralsavex.module.zzwebresource.common.utils;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

public final class FileUtils {

    private FileUtils() {
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Exception ignored) {
                // nothing to do
            }
        }
    }

    /** Deletes everything inside the folder and keeps the folder; true when all went. */
    public static boolean deleteContents(File dir) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return true;
        }
        boolean deleted = true;
        for (File file : files) {
            if (file.isDirectory()) {
                deleted &= deleteContents(file);
            }
            deleted &= file.delete();
        }
        return deleted;
    }

    /** Deletes the folder with everything inside; true when all went. */
    public static boolean deleteContentsAndDir(File dir) {
        if (dir == null || !dir.exists()) {
            return true;
        }
        return deleteContents(dir) & dir.delete();
    }

    /** Copies the file; 0 when done, -1 when not. */
    public static int copyFileToFile(String from, String to) {
        InputStream in = null;
        OutputStream out = null;
        try {
            File target = new File(to);
            File parent = target.getParentFile();
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
            in = new FileInputStream(from);
            out = new FileOutputStream(target);
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            return 0;
        } catch (Exception e) {
            return -1;
        } finally {
            closeQuietly(in);
            closeQuietly(out);
        }
    }

    /** The file's text in UTF-8; null when it cannot be read. */
    public static String getFileString(File file) {
        InputStream in = null;
        try {
            in = new FileInputStream(file);
            byte[] bytes = new byte[(int) file.length()];
            int offset = 0;
            int read;
            while (offset < bytes.length && (read = in.read(bytes, offset, bytes.length - offset)) != -1) {
                offset += read;
            }
            return new String(bytes, 0, offset, StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        } finally {
            closeQuietly(in);
        }
    }

    public static boolean writeStringToFile(String content, File file) {
        OutputStream out = null;
        try {
            out = new FileOutputStream(file);
            out.write(content == null ? new byte[0] : content.getBytes(StandardCharsets.UTF_8));
            return true;
        } catch (Exception e) {
            return false;
        } finally {
            closeQuietly(out);
        }
    }
}
