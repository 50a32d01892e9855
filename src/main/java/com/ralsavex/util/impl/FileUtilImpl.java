/*
 * Implements FileUtil with blocking helpers over java.io and java.util.zip: creating parents and
 * files, copying one file to another, gzipping a file or zipping a directory tree, unzipping into
 * a directory, deleting trees, and reading or writing bytes and serialized objects. The async
 * methods wrap a sync helper in a FutureTask and pass it, with the caller's IResult, to
 * WorkerRunner.runAndDeliver. The package's Callable classes likewise call the package-private
 * helpers on an instance. Most helpers report failure through a return value (false, null, a
 * negative code or a returned Exception) rather than by throwing. Streams are closed through
 * closeStream, which swallows close errors.
 */
package com.ralsavex.util.impl;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;
import com.dortefen.ralsavex.support.zlog.main.ZLog;
import com.ralsavex.util.interf.FileUtil;
import com.ralsavex.util.interf.IResult;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.util.Enumeration;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.zip.CRC32;
import java.util.zip.CheckedOutputStream;
import java.util.zip.GZIPOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

/**
 * actual implement of {@link FileUtil}<p>
 */
@Deprecated
public final class FileUtilImpl implements FileUtil {

    /**
     * Package-private, so instances can only be created from within com.ralsavex.util.impl.
     */
    FileUtilImpl() {

    }

    /**
     * 创建父目录
     */
    final boolean prepareParentDir(final File file) {
        if (file == null) {
            return false;
        }
        // Stays true when the file already exists, when it has no parent, or when the parent
        // exists; only a failing mkdirs makes it false. For /d/a/b/c.txt with /d/a missing, mkdirs
        // creates both a and b.
        boolean result = true;
        if (!file.exists()) {
            File parent = file.getParentFile();
            if (parent != null && !parent.exists()) {
                result = parent.mkdirs();
            }
        }
        return result;
    }

    /**
     * Extracts the entries of the zip at zipFilePath under descDir. Returns null on success, or
     * the Exception that stopped the whole run, such as an unopenable zip or a target that is not
     * a directory; failures inside one entry are swallowed.
     */
    final Exception unzipFile(String zipFilePath, String descDir) {
        try {
            File destDir = new File(descDir);
            // mkdirs is tried first so a missing target is created; if the path is still not a
            // directory afterwards, for example because a regular file sits there, the IOException
            // below is returned.
            if (!destDir.exists()) {
                destDir.mkdirs();
            }
            if (!destDir.isDirectory()) {
                throw new IOException("NEED A DIRECTORY TO UNZIP");
            }
            // The trailing separator makes the prefix test exact: with target /sdcard/out, a
            // resolved /sdcard/out2/x does not start with /sdcard/out/ and is skipped.
            String destDirPath = destDir.getCanonicalPath() + File.separator;
            ZipFile zip = new ZipFile(zipFilePath);
            Enumeration entries = zip.entries();
            ZipEntry entry;
            String zipEntryName;
            InputStream in = null;
            OutputStream out = null;
            String filePath;

            while (entries.hasMoreElements()) {
                try {
                    entry = (ZipEntry) entries.nextElement();
                    zipEntryName = entry.getName();
                    in = zip.getInputStream(entry);
                    filePath = descDir + File.separator + zipEntryName;
                    // 将 * 替换成正斜杠
                    filePath = filePath.replaceAll("\\*", "/");
                    // getCanonicalPath resolves .. segments, so an entry named ../x.txt resolves
                    // outside destDirPath and the check below skips it.
                    File file = new File(filePath);
                    // 条目路径不在目标目录内时跳过
                    if (!file.getCanonicalPath().startsWith(destDirPath)) {
                        continue;
                    }
                    // 已存在的目录直接跳过
                    if (file.isDirectory()) {
                        continue;
                    }
                    File parent = file.getParentFile();
                    if (parent != null) {
                        parent.mkdirs();
                    }
                    // FileOutputStream truncates an existing file, so an entry overwrites whatever
                    // was at that path before.
                    out = new FileOutputStream(filePath);
                    byte[] buf1 = new byte[1024];
                    int len;
                    while ((len = in.read(buf1)) > 0) {
                        out.write(buf1, 0, len);
                    }
                    // These closes cover the success path; the finally block closes again, which
                    // closeStream tolerates, and it also closes the input stream when continue
                    // skips an entry after its stream was opened.
                    in.close();
                    out.close();
                } catch (Exception e) {
                    // 单个条目解压失败时跳过，继续处理后续条目
                } finally {
                    closeStream(in);
                    closeStream(out);
                }
            }
            // Closing the ZipFile after the last entry releases the archive's file handle before
            // the completion log line.
            zip.close();
            ZLog.verbose("******************解压完毕********************");
        } catch (Exception e) {
            return e;
        }
        return null;
    }

    /**
     * Chooses the compressor by source type: a regular file is gzipped into destFilePath, and
     * anything else that exists, such as a directory, is zipped recursively. Errors come back as
     * the return value, with null meaning success.
     */
    final Exception copyFileOrDir(String srcFilePath, String destFilePath) {
        try {
            // 检查文件路径是否为空或者null
            if (UtilGetter.getStringUtil().isNullOrEmpty(srcFilePath, false)
                    || UtilGetter.getStringUtil().isNullOrEmpty(destFilePath, false)) {
                // Validation failures are returned as new exception objects, not thrown, so
                // callers check one return value for every kind of failure.
                return new IllegalArgumentException("文件路径为空");
            }

            File srcFile = new File(srcFilePath);

            // 检查源文件是否存在
            if (!srcFile.exists()) {
                return new IllegalArgumentException("源文件不存在");
            }
            if (srcFile.isFile()) {
                return gzipFile(srcFilePath, destFilePath);
            } else {
                return zipFile(srcFilePath, destFilePath);
            }
        } catch (Exception e) {
            return e;
        }
    }

    /**
     * Reads the whole file into memory in 8192-byte chunks. A null file yields an empty array,
     * while a missing file or any read failure yields null, so callers must handle both results.
     */
    final byte[] readFileBytes(final File file) {
        if (file == null) {
            return new byte[0];
        }
        byte[] data = null;
        if (file.exists()) {
            BufferedInputStream bis = null;
            BufferedOutputStream bufos = null;
            ByteArrayOutputStream bos = null;
            try {
                bis = new BufferedInputStream(new FileInputStream(file), 8192);
                bos = new ByteArrayOutputStream();

                bufos = new BufferedOutputStream(bos, 8192);
                final int BUFFER_LENGTH = 8192;
                byte[] buffer = new byte[BUFFER_LENGTH];
                int size;
                while ((size = bis.read(buffer, 0, BUFFER_LENGTH)) != -1) {
                    bufos.write(buffer, 0, size);
                }
                // The flush moves the BufferedOutputStream's pending bytes into bos before
                // toByteArray; without it up to 8192 trailing bytes could be missing from the
                // result.
                bufos.flush();

                data = bos.toByteArray();
            } catch (Throwable e) {
                e.printStackTrace();
            } finally {
                try {
                    if (bufos != null) {
                        bufos.close();
                    }
                    if (bos != null) {
                        bos.close();
                    }
                    if (bis != null) {
                        bis.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return data;
    }

    /**
     * Serializes obj into fileName with Java serialization and returns true only after writeObject
     * and flush both succeed. A null obj, a blank name, an existing directory at that path, or
     * failure to create the parent or the file gives false.
     */
    private boolean writeObjectToFile(Serializable obj, String fileName) {
        boolean isOk = false;
        if (obj == null || UtilGetter.getStringUtil().isNullOrEmpty(fileName, false)) {
            return false;
        }
        ObjectOutputStream oos = null;
        try {
            File file = new File(fileName);
            prepareParentDir(file);
            if (file.exists() && file.isDirectory()) {//若存在这样名字的文件夹，不处理
                return false;
            }
            //检测是目录 若不是，创建目录
            File parentFile = new File(file.getParent());
            if (!parentFile.exists()) {
                isOk = parentFile.mkdir();
            } else {
                isOk = true;
            }

            if (!isOk) {
                //创建不成功 不继续
                return false;
            }

            //检测是文件 若不是，创建文件
            if (!file.exists()) {
                isOk = file.createNewFile();
            } else {
                isOk = true;
            }

            if (!isOk) {
                //创建不成功 不继续
                return false;
            }

            // FileOutputStream(fileName) truncates the file, so the new serialized object replaces
            // any earlier content.
            oos = new ObjectOutputStream(new BufferedOutputStream(new FileOutputStream(fileName)));
            oos.writeObject(obj);
            oos.flush();
            isOk = true;
        } catch (IOException e) {
            e.printStackTrace();
            isOk = false;
        } finally {

            if (oos != null) {
                try {
                    oos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return isOk;
    }

    /**
     * Writes srcPath as a zip archive to destPath, with a CRC32 CheckedOutputStream between the
     * ZipOutputStream and the file. Returns null on success, or the first exception, including one
     * thrown while walking the tree.
     */
    private Exception zipFile(String srcPath, String destPath) {
        ZipOutputStream out = null;
        FileOutputStream fos = null;
        try {
            File zipFile = new File(destPath);
            if (!zipFile.exists()) {
                zipFile.createNewFile();
            }
            fos = new FileOutputStream(zipFile);
            out = new ZipOutputStream(new CheckedOutputStream(fos, new CRC32()));
            addFileToZip(out, "", new File(srcPath));
        } catch (Exception e) {
            return e;
        } finally {
            // 关闭输出流
            closeStream(out);
            closeStream(fos);
        }
        return null;
    }

    /**
     * Adds file under the entry name base, recursing into directories. A directory adds an entry
     * ending in / and recurses with that path plus each child's name; a file adds an entry named
     * base and copies its bytes. Starting from base "", a root holding sub/y.txt yields the
     * entries /, /sub/ and /sub/y.txt.
     */
    private void addFileToZip(ZipOutputStream out, String base, File file) throws Exception {
        // 如果是目录，添加整个目录
        if (file.isDirectory()) {
            File[] fl = file.listFiles();
            String path = base + "/";
            out.putNextEntry(new ZipEntry(path));
            for (File f : fl) {
                // 递归添加zip文件
                addFileToZip(out, path + f.getName(), f);
            }
        } else {
            // 添加单个文件
            // 添加一个ZIP条目到输出流
            out.putNextEntry(new ZipEntry(base));
            FileInputStream in = new FileInputStream(file);
            try {
                byte[] buf = new byte[1024];
                int c;
                while ((c = in.read(buf)) != -1) {
                    out.write(buf, 0, c);
                }
                out.flush();
            } finally {
                closeStream(in);
            }
        }
    }

    /**
     * Compresses one file into destPath with GZIP and returns null on success or the exception.
     * Closing gzoStream in the finally block writes the GZIP trailer, so the output is complete
     * only after that close.
     */
    private Exception gzipFile(String srcPath, String destPath) {
        File destFile = new File(destPath);
        // A failure to create the destination is returned before any stream is opened.
        if (!destFile.exists()) {
            try {
                destFile.createNewFile();
            } catch (Exception e) {
                return e;
            }
        }
        GZIPOutputStream gzoStream = null;
        FileInputStream in = null;
        try {
            gzoStream = new GZIPOutputStream(new FileOutputStream(destPath));
            in = new FileInputStream(srcPath);
            byte[] buffer = new byte[1024];
            int rc;
            while ((rc = in.read(buffer)) != -1) {
                gzoStream.write(buffer, 0, rc);
            }
        } catch (Exception e) {
            return e;
        } finally {
            closeStream(gzoStream);
            closeStream(in);
        }
        return null;
    }

    /**
     * Runs deleteRecursively(dir) inside a FutureTask and hands it, with callback, to
     * WorkerRunner.runAndDeliver; the anonymous Callable fires the instrumentation hooks in both
     * call and computeResult.
     */
    @Override
    public void deleteFileAsync(final File dir, final IResult<Boolean> callback) {
        Callable<Boolean> action = new Callable<Boolean>() {
            public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

            @Override
            public Boolean call() throws Exception {
                NBSRunnableInstrumentation.preRunMethod(this);
                Boolean result = computeResult();
                NBSRunnableInstrumentation.sufRunMethod(this);
                return result;
            }

            public Boolean computeResult() throws Exception {
                NBSRunnableInstrumentation.preRunMethod(this);
                Boolean result = deleteRecursively(dir);
                NBSRunnableInstrumentation.sufRunMethod(this);
                return result;
            }
        };

        FutureTask<Boolean> task = new FutureTask<>(action);
        WorkerRunner.runAndDeliver(task, callback);
    }

    /**
     * Same pattern as deleteFileAsync, but a lambda runs createNewFileAndParentDir, with no
     * instrumentation hooks.
     */
    @Override
    public void createNewFileAsync(@NonNull final File file, IResult<Boolean> callback) {
        FutureTask<Boolean> task = new FutureTask<>(() -> createNewFileAndParentDir(file));
        WorkerRunner.runAndDeliver(task, callback);
    }

    /**
     * Null is ignored and an IOException from close is printed, not thrown, so callers can use
     * this in finally blocks on streams that may never have been opened.
     */
    @Override
    public void closeStream(final Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies one regular file byte for byte and reports the outcome as a code: -1 blank source, -2
     * empty destination, -3 source not an existing regular file, 1 destination already a file
     * (left untouched), -4 parent directories not made, 0 copied, -5 I/O failure during the copy.
     */
    @Override
    public int copyFileToFile(String srcFilePath, String destFilePath) {
        // 检查文件路径是否为空或者null
        if (UtilGetter.getStringUtil().isNullOrEmpty(srcFilePath, false)) {
            return -1;
        }

        if (TextUtils.isEmpty(destFilePath)) {
            return -2;
        }

        // 检查源文件是否存在
        if (!isExistingFile(srcFilePath)) {
            return -3;
        }

        if (isExistingFile(destFilePath)) {
            return 1;
        }
        File tmpDestFile = new File(destFilePath);
        if (!createParentDirs(tmpDestFile)) {
            return -4;
        }
        InputStream in = null;
        OutputStream out = null;
        try {
            in = new FileInputStream(srcFilePath);
            out = new FileOutputStream(destFilePath);

            byte[] buf = new byte[1024];
            int len;
            while ((len = in.read(buf)) > 0) {
                out.write(buf, 0, len);
            }
            // The return value is fixed before finally runs, so a failure while closing is only
            // logged and does not change the 0.
            return 0;
        } catch (Exception e) {
            return -5;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    ZLog.warnThrowable("copyFromFileToFile error", e);
                }
            }
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    ZLog.warnThrowable("copyFromFileToFile error", e);
                }
            }
        }
    }

    /**
     * Returns true when the parent directories are in place and the file either already exists or
     * is created now; an IOException from createNewFile becomes false. The outcome is logged with
     * the file path.
     */
    @Override
    public boolean createNewFileAndParentDir(final File file) {
        if (file == null) {
            return false;
        }

        boolean isCreateNewFileOk = createParentDirs(file);
        if (isCreateNewFileOk) {
            if (!file.exists()) {
                try {
                    isCreateNewFileOk = file.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                    isCreateNewFileOk = false;
                }
            }
        }

        ZLog.logFormat("FileUtil:%s", "createFileAndParentDir.file = " + file
                + ", isCreateNewFileOk = " + isCreateNewFileOk);
        return isCreateNewFileOk;
    }

    /**
     * Same rule as prepareParentDir: false for null, otherwise true unless a needed mkdirs fails.
     * Only parents are checked, so true does not mean the file itself exists.
     */
    public boolean createParentDirs(final File file) {
        if (file == null) {
            return false;
        }
        boolean result = true;
        if (!file.exists()) {
            File parent = file.getParentFile();
            if (parent != null && !parent.exists()) {
                result = parent.mkdirs();
            }
        }
        return result;
    }

    /**
     * A plain file reports the result of its delete; a directory is reported deleted only after a
     * recheck finds it empty.
     */
    public boolean deleteRecursively(final File file) {
        if(file == null){
            return false;
        }
        if (file.isFile()) {
            return file.delete();
        }
        try {
            if (!file.exists() || !file.isDirectory()) {
                return false;
            }
            // A null listing, as when the directory cannot be read, is treated like an empty one:
            // delete is tried and true is returned whatever delete reports.
            final File[] files = file.listFiles();
            if (files == null || files.length == 0) {
                file.delete();
                return true;
            }
            for (final File childFile : files) {
                if (childFile.isDirectory()) {
                    // A subdirectory that cannot be fully removed stops the walk at once, leaving
                    // the remaining siblings in place.
                    if (!deleteRecursively(childFile)) {
                        return false;
                    }
                } else {
                    // A plain child's delete result is not checked here; the relisting below
                    // catches any child that survived.
                    childFile.delete();
                }
            }
            final File[] childFiles = file.listFiles();
            if (childFiles != null && childFiles.length != 0) {
                return false;
            }
            file.delete();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * A null or empty path gives false, and so does a directory, because isFile is required.
     */
    public boolean isExistingFile(final String pathString) {
        if (pathString == null || pathString.isEmpty()) {
            return false;
        }
        final File file = new File(pathString);
        if (!file.isFile()) {
            return false;
        }
        return file.exists();
    }

    /**
     * Deserializes the first object in fileName. Returns null for a blank name, a missing path, a
     * directory, or any read or class-resolution failure, which is only printed.
     */
    @Nullable
    public Object readObjectFromFile(String fileName) {
        if (UtilGetter.getStringUtil().isNullOrEmpty(fileName, false)) {
            return null;
        }
        final File file = new File(fileName);
        if (!file.exists() || file.isDirectory()) {
            return null;
        }
        Object object = null;
        ObjectInputStream ois = null;
        try {
            ois = new ObjectInputStream(new BufferedInputStream(new FileInputStream(file)));
            object = ois.readObject();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeStream(ois);
        }
        return object;
    }

    /**
     * Runs writeObjectToFile through WorkerRunner.runAndDeliver and passes its boolean to
     * callback; WriteObjectFallbackCallback calls this again with a cache path when a first write
     * fails.
     */
    public void writeObjectAsync(final Serializable obj, final String fileName, IResult<Boolean> callback) {
        Callable<Boolean> callable = new Callable<Boolean>() {
            public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

            @Override
            public Boolean call() throws Exception {
                NBSRunnableInstrumentation.preRunMethod(this);
                Boolean result = computeResult();
                NBSRunnableInstrumentation.sufRunMethod(this);
                return result;
            }

            public Boolean computeResult() throws Exception {
                NBSRunnableInstrumentation.preRunMethod(this);
                Boolean result = writeObjectToFile(obj, fileName);
                NBSRunnableInstrumentation.sufRunMethod(this);
                return result;
            }
        };
        FutureTask<Boolean> task = new FutureTask<>(callable);
        WorkerRunner.runAndDeliver(task, callback);
    }

    /**
     * Delegates to readFileBytes, so the same results apply: an empty array for null, and null for
     * a missing or unreadable file.
     */
    @Override
    public byte[] readFileToBytesSync(@NonNull final File file) {
        return readFileBytes(file);
    }

    /**
     * Writes bytes to file, creating it and its parents if needed, appending when append is true
     * and truncating otherwise. Success means every byte was copied: for 20000 bytes the loop
     * copies 8192, 8192 and 3616, total reaches 20000, and the result is true.
     */
    @Override
    public boolean writeBytesToFileSync(File file, byte[] bytes, boolean append) {
        boolean isWriteOk = false;
        BufferedInputStream bif = null;
        BufferedOutputStream bof = null;
        ByteArrayInputStream br = null;
        try {
            if (!file.exists()) {
                createNewFileAndParentDir(file);
            }
            int total = 0;
            // If creating the file failed, the write is skipped and total stays 0.
            if (file.exists()) {//文件存在
                bof = new BufferedOutputStream(new FileOutputStream(file, append), 8192);
                br = new ByteArrayInputStream(bytes);
                bif = new BufferedInputStream(br, 8192);
                int size = 8192;
                byte[] buffer = new byte[size];
                int len;
                while ((len = bif.read(buffer, 0, size)) != -1) {
                    bof.write(buffer, 0, len);
                    total += len;
                }
                bof.flush();
            }
            if (bytes.length == total) {
                isWriteOk = true;
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (bof != null) {
                    bof.close();
                }
                if (bif != null) {
                    bif.close();
                }
                if (br != null) {
                    br.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        ZLog.log("writeByteArrayToFile.file = " + file
                + ", bytes.length = " + (bytes != null ? bytes.length : 0)
                + ", isAppend = " + append
                + ", isWriteOk = " + isWriteOk);
        return isWriteOk;
    }
}
