/*
 * Packs a file or a directory tree into a zip archive at destFile. zipCompressionDirectory walks
 * the tree with an explicit stack instead of recursion. It adds one entry per regular file, named
 * by its path from the parent of srcFile, and hands each file to compressFile, which streams the
 * bytes into the current entry. Both streams are closed in finally blocks and close errors are
 * ignored; other IOExceptions reach the caller.
 */
package com.ralsavex.module.lego4apm.utils;

import com.ralsavex.module.lego4apm.logger.Logger;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Stack;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class ZipDecompression {

    public static void zipCompressionDirectory(String srcFile, String destFile) throws IOException {
        FileOutputStream fileOutputStream = null;
        ZipOutputStream zos = null;
        Logger.d("ZipDecompression","srcFile %s ",srcFile);
        try {
            fileOutputStream = new FileOutputStream(destFile);
            zos = new ZipOutputStream(fileOutputStream);
            //用户要压缩的文件夹
            Stack<File> stack = new Stack<>();
            File currentFile = new File(srcFile);
            Logger.d("ZipDecompression","currentFile.getAbsolutePath(): %s ",currentFile.getAbsolutePath());
            // Index just past the last separator in srcFile, used to cut absolute paths so entry
            // names start at the source's own name: for srcFile "/data/logs" it is 6, and
            // "/data/logs/a.txt" becomes "logs/a.txt".
            int relativelyPosition = srcFile.lastIndexOf(File.separator) + 1;
            Logger.d("ZipDecompression","relativelyPosition %s ",relativelyPosition);

            //将要压缩的目录进行入栈操作
            stack.push(currentFile);

            //进行出栈操作
            while (!stack.isEmpty()) {
                currentFile = stack.pop();
                // Directories get no entry of their own, so empty directories do not appear in the
                // archive; files are added in stack order, not sorted.
                if (currentFile.isDirectory()) {
                    File[] contentFiles = currentFile.listFiles();
                    for (File f : contentFiles) {
                        stack.push(f);
                    }
                } else {
                    // Each putNextEntry closes the previous entry before opening this one.
                    zos.putNextEntry(new ZipEntry(currentFile.getAbsolutePath().substring(relativelyPosition)));
                    Logger.d("ZipDecompression","currentFile.getAbsolutePath().substring(relativelyPosition) %s ",currentFile.getAbsolutePath().substring(relativelyPosition));
                    compressFile(zos, currentFile);
                }
            }
            // finish completes the archive by writing its central directory; close follows in the
            // finally block.
            zos.finish();
            fileOutputStream.flush();
        } finally {
            if (zos != null) {
                try {
                    zos.close();
                } catch (IOException e) {
                }
            }
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException e) {
                }
            }
        }
    }
    private static void compressFile(ZipOutputStream zos, File file) throws IOException {
        FileInputStream fis = null;
        try {
            // Bytes are copied 256 at a time until read returns -1 at end of file.
            byte[] buf = new byte[256];
            try {
                fis = new FileInputStream(file);
                int readBytes = 0;
                while ((readBytes = fis.read(buf)) > 0) {
                    zos.write(buf, 0, readBytes);
                }
            } catch (IOException e) {
                // Open and read failures are rethrown as a new IOException with the original as
                // its cause.
                throw new IOException(e);
            }
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                }
            }
        }
    }
}
