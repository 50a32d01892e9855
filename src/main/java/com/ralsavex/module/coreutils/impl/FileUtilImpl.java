/*
 * Implements the file helpers declared by FileUtil: existence checks, reading and writing bytes,
 * creating parent folders, filtering folder trees, recursive delete, object serialization,
 * copying, MD5 hashing, gzip or zip compression and unzipping. The class keeps no state. Each
 * operation works on the paths passed to it. The asynchronous methods wrap a synchronous helper in
 * a FutureTask and hand it to WorkerRunner.doInBgThread together with the IResult callback. The
 * result of the helper is what the callback receives. saveObj chains two such saves, so its
 * fallback attempt starts only after the first attempt reports failure.
 */
package com.ralsavex.module.coreutils.impl;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralsavex.module.coreutils.interf.FileUtil;
import com.ralsavex.module.coreutils.interf.IFilter;
import com.ralsavex.module.coreutils.interf.IResult;
import com.ralsavex.module.coreutils.log.Logger;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.security.MessageDigest;
import java.util.ArrayList;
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
 * 内部FileUtil接口实现类
 */
public final class FileUtilImpl implements FileUtil {
    /**
     * Package-private, and the class is final, so only code in this package can create instances.
     */
    FileUtilImpl() {
    }

    @Override
    public boolean isFileExist(String path) {
        if (path == null || path.isEmpty()) {
            return false;
        }
        File file = null;
        try {
            file = new File(path);
            // isFile already requires the path to exist, so a directory or a missing path both end
            // in false.
            if (file.isFile() && file.exists()) {
                return true;
            }
        } finally {
            file = null;
        }
        return false;
    }

    /**
     * Delivers whatever read returns: an empty array for a null file, null for a missing file or a
     * failed read, otherwise the full contents.
     */
    @Override
    public void readFileToBytes(@NonNull File sourceFile, IResult<byte[]> callBack) {
        FutureTask<byte[]> futureTask = new FutureTask<byte[]>(new Callable<byte[]>() {
            @Override
            public byte[] call() throws Exception {
                return read(sourceFile);
            }
        });
        WorkerRunner.doInBgThread(futureTask, callBack);
    }

    /**
     * Same result as the asynchronous variant, but computed on the calling thread.
     */
    @Override
    public byte[] readFileToBytesSync(@NonNull File sourceFile) {
        return read(sourceFile);
    }

    @Override
    public boolean createNewFileAndParentDir(File sourceFile) {
        if (sourceFile == null) {
            return false;
        }
        // For a file that already exists, createParentDir returns true without touching the
        // parent, so an existing file makes this method return true.
        boolean isCreateParentDirOk = createParentDir(sourceFile);
        boolean isCreateNewFileOk = false;
        if (isCreateParentDirOk && !sourceFile.exists()) {
            try {
                // createNewFile gives false if the file appeared between the exists check and this
                // call. An IOException, such as one caused by a missing permission, leaves the
                // result false.
                isCreateNewFileOk = sourceFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            // Reached when the parent could not be made (false) or the file already exists (true),
            // so the result simply mirrors the parent step.
            isCreateNewFileOk = isCreateParentDirOk;
        }
        Logger.d("FileUtil --> createNewFileAndParentDir file = " + sourceFile +
                ", isCreateNewFileOk = " + isCreateNewFileOk);
        return isCreateNewFileOk;
    }

    /**
     * Runs the private create helper rather than the public synchronous createParentDir, and
     * passes its boolean to the callback.
     */
    @Override
    public void createParentDir(@NonNull final File file, IResult<Boolean> callBack) {
        FutureTask<Boolean> futureTask = new FutureTask<>(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                return create(file);
            }
        });
        WorkerRunner.doInBgThread(futureTask, callBack);
    }

    @Override
    public boolean createParentDir(File file) {
        if (file == null) {
            return false;
        }
        // Starts as true, so an existing file, or a file whose parent already exists, reports
        // success with no disk change. Otherwise the result is that of mkdirs.
        boolean isOk = true;
        if (!file.exists()) {
            File parent = file.getParentFile();
            // A bare name with no parent folder leaves parent null, and then nothing needs creating.
            if (parent != null && !parent.exists()) {
                isOk = parent.mkdirs();
            }
        }
        return isOk;
    }

    @NonNull
    @Override
    public ArrayList<String> filterFile(String parentFolderPath, IFilter<File> filter, boolean isFilterChildFolder) {
        // A null path or filter, a path that is not a folder, or an unreadable folder (list
        // returns null) all give an empty list, never null.
        if (parentFolderPath == null || filter == null) {
            return new ArrayList<>();
        }
        File file = new File(parentFolderPath);
        // list returns bare names, and each name below is joined to the parent folder path.
        String[] filePathArray = file.list();
        if (filePathArray == null) {
            return new ArrayList<>();
        }
        ArrayList<String> filterArray = new ArrayList<>();
        int length = filePathArray.length;
        for (int index = 0; index < length; index++) {
            // Example: parent "/a" and name "b" give "/a/b". The filter then sees the File for
            // that full path, whether it is a file or a folder.
            String realFilePath = new File(parentFolderPath, filePathArray[index]).getPath();
            file = new File(realFilePath);
            // A folder is tested by the filter too, so an accepted folder's own path comes before
            // the paths of its descendants.
            if (filter.filter(file)) {
                filterArray.add(realFilePath);
            }
            // Recursion is depth-first in the order File.list returns names. Example: "/a" holding
            // folder "b" with "c.txt", and a filter accepting all, gives ["/a/b", "/a/b/c.txt"].
            if (isFilterChildFolder) {
                if (file.isDirectory()) {
                    ArrayList<String> filterChildArray = filterFile(realFilePath, filter, true);
                    if (filterChildArray != null && !filterChildArray.isEmpty()) {
                        filterArray.addAll(filterChildArray);
                    }
                }
            }
        }
        return filterArray;
    }

    @Override
    public void deleteFileOrDir(final File file, IResult<Boolean> callBack) {
        FutureTask<Boolean> futureTask = new FutureTask<>(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                return deleteFileOrDirSys(file);
            }
        });
        WorkerRunner.doInBgThread(futureTask, callBack);
    }

    @Override
    public boolean deleteFileOrDirSys(final File file) {
        // A null file, or a path that does not exist, gives false. The path that does not exist
        // falls through to the final return.
        if (file == null) {
            return false;
        }
        // A plain file reports the result of the delete call.
        if (file.isFile()) {
            return file.delete();
        }
        try {
            if (file.exists() && file.isDirectory()) {
                File[] array = file.listFiles();
                // 当为空文件夹时，执行删除操作
                if (array == null || array.length == 0) {
                    // The result of delete is ignored here, so an empty folder reports true even
                    // if its removal failed.
                    file.delete();
                    return true;
                }
                int length = array.length;
                for (int index = 0; index < length; index++) {
                    File child = array[index];
                    if (child.isDirectory()) {
                        // A subfolder that cannot be fully removed stops the loop at once and
                        // returns false, leaving later siblings untouched.
                        if (!deleteFileOrDirSys(child)) {
                            return false;
                        }
                    } else {
                        // A failed file delete is not acted on here. It shows up through the
                        // second listing below, which then still finds entries.
                        boolean isOk = child.delete();
                    }
                }
                // The folder is listed again so that it is deleted only when every child really
                // went away. Otherwise the method returns false at the end.
                array = file.listFiles();
                if (array == null || array.length == 0) {
                    file.delete();
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public <T> void readFileToObj(final String path, IResult<T> callBack) {
        FutureTask<T> futureTask = new FutureTask<>(new Callable<T>() {
            @Override
            @SuppressWarnings("unchecked")
            public T call() throws Exception {
                try {
                    // Because of erasure the cast does no runtime check here, so an object of
                    // another type reaches the callback unchanged.
                    return (T) readObjSync(path);
                } catch (Exception e) {
                    return null;
                }
            }
        });
        WorkerRunner.doInBgThread(futureTask, callBack);
    }

    @Nullable
    @Override
    public Object readObjSync(String path) {
        // Paths rejected by UtilExport.STRING.isNullOrEmpty give null without touching the disk.
        if (UtilExport.STRING.isNullOrEmpty(path, false)) {
            return null;
        }
        File saveFile = new File(path);
        if (!saveFile.exists() || saveFile.isDirectory()) {
            return null;
        }
        try {
            // The stream is closed after the read. A missing file, a directory, or any read or
            // class error gives null.
            ObjectInputStream ois = new ObjectInputStream(new BufferedInputStream(new FileInputStream(saveFile)));
            try {
                return ois.readObject();
            } finally {
                closeStream(ois);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public File getFile(String path) {
        // No existence check is made. A null path makes the File constructor throw
        // NullPointerException.
        return new File(path);
    }

    @Override
    public void writeBytesToFile(final File outFile, final byte[] bytes, final boolean isAppend,
                                 IResult<Boolean> callBack) {
        FutureTask<Boolean> futureTask = new FutureTask<Boolean>(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                // The callback receives the same boolean as the synchronous write.
                return writeBytesToFileSync(outFile, bytes, isAppend);
            }
        });
        WorkerRunner.doInBgThread(futureTask, callBack);
    }

    @Override
    public boolean writeBytesToFileSync(File outFile, byte[] bytes, boolean isAppend) {
        BufferedOutputStream out = null;
        BufferedInputStream in = null;
        ByteArrayInputStream inStream = null;
        boolean isWriteOk = false;
        int writeLength = 0;
        try {
            // A missing file is created together with its parent folders first. The second exists
            // check decides whether any writing happens.
            if (!outFile.exists()) {
                createNewFileAndParentDir(outFile);
            }
            if (outFile.exists()) {
                // With isAppend true the bytes go after the existing content. With false the file
                // is truncated first.
                out = new BufferedOutputStream(new FileOutputStream(outFile, isAppend), 8192);
                inStream = new ByteArrayInputStream(bytes);
                in = new BufferedInputStream(inStream, 8192);
                byte[] buffer = new byte[8192];
                int len = 0;
                // Example: 20000 bytes are read in chunks of 8192, 8192 and 3616, so writeLength
                // ends at 20000.
                while ((len = in.read(buffer, 0, 8192)) != -1) {
                    out.write(buffer, 0, len);
                    writeLength += len;
                }
                out.flush();
            }
            // Success means every input byte was counted. If the file could not be created,
            // writeLength stays 0, so only an empty array reports true. Only IOException is
            // caught, so a null array or null file throws NullPointerException out of this method.
            if (bytes.length == writeLength) {
                isWriteOk = true;
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (out != null) {
                    out.close();
                }
                if (in != null) {
                    in.close();
                }
                if (inStream != null) {
                    inStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        Logger.d("FileUtil --> writeBytesToFileSync file = " + outFile +
                ", bytes.length = " + (bytes != null ? bytes.length : 0) +
                ", isAppend = " + isAppend +
                ",isWriteOk = " + isWriteOk);
        return isWriteOk;
    }

    @Override
    public void saveObjToFile(final Serializable obj, final String path, IResult<Boolean> callBack) {
        FutureTask<Boolean> futureTask = new FutureTask<>(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                // save is run on the background thread, and its boolean goes to the callback.
                return save(obj, path);
            }
        });
        WorkerRunner.doInBgThread(futureTask, callBack);
    }

    @Override
    @Nullable
    public void saveObj(@NonNull final Serializable obj, final IResult<String> callBackString) {
        // The file name joins System.nanoTime and obj.hashCode as text. Example: 123456789 and 42
        // give ".../default/12345678942".
        final String path = UtilExport.APP.getAppInnerCache() + File.separator + "default" +
                File.separator + System.nanoTime() + obj.hashCode();
        saveObjToFile(obj, path, new IResult<Boolean>() {
            @Override
            public void onComplete(Boolean isSaveOk) {
                // With no callback the first save still runs, but no fallback attempt is made,
                // even if that save fails.
                if (callBackString == null) {
                    return;
                }
                if (isSaveOk) {
                    callBackString.onComplete(path);
                } else {
                    // 双路缓存
                    // 1 -->删除原始路径保存失败(或者空)的缓存
                    File file = new File(path);
                    file.delete();
                    // 2 -->保存到扩展路径缓存路径
                    final String extendPath = UtilExport.APP.getAppExtendCache() + File.separator + "default"
                            + File.separator
                            + System.nanoTime() + obj.hashCode();
                    IResult<Boolean> callBack = new IResult<Boolean>() {
                        @Override
                        public void onComplete(Boolean isExtendSaveOk) {
                            if (isExtendSaveOk) {
                                callBackString.onComplete(extendPath);
                            } else {
                                // The caller learns of the failure, through null, before the empty
                                // file left by the failed save is removed.
                                callBackString.onComplete(null);
                                // 删除无效缓存空文件
                                File file = new File(extendPath);
                                file.delete();
                            }
                        }
                    };
                    // This second save is started only from inside the first one's completion, so
                    // the two attempts never overlap.
                    saveObjToFile(obj, extendPath, callBack);
                }
            }
        });
    }

    @Override
    public int copyFileToFile(String inFilePath, String toFilePath) {
        // Return codes: -1 bad source path, -2 empty destination, -3 source not a regular file, 1
        // destination already a regular file and left untouched, -4 parent folder not creatable,
        // -5 any error while copying, 0 copied.
        if (UtilExport.STRING.isNullOrEmpty(inFilePath, false)) {
            return -1;
        }
        if (TextUtils.isEmpty(toFilePath)) {
            return -2;
        }
        if (!isFileExist(inFilePath)) {
            return -3;
        }
        // A destination that exists as a folder is not a regular file, so it passes this check.
        // Opening it for writing then fails and gives -5.
        if (isFileExist(toFilePath)) {
            return 1;
        }
        File file = null;
        try {
            file = new File(toFilePath);
            if (!createParentDir(file)) {
                return -4;
            }
        } finally {
            file = null;
        }
        InputStream in = null;
        OutputStream out = null;
        try {
            in = new FileInputStream(inFilePath);
            out = new FileOutputStream(toFilePath);
            byte[] buffer = new byte[1024];
            int len = 0;
            // A FileInputStream only returns 0 for an empty buffer, so with this 1024-byte buffer
            // the loop ends at end of file (-1).
            while ((len = in.read(buffer)) > 0) {
                out.write(buffer, 0, len);
            }
        } catch (Exception e) {
            return -5;
        } finally {
            closeStream(in);
            closeStream(out);
            in = null;
            out = null;
        }
        return 0;
    }

    @Override
    public void zip(final String path, final String targetPath, IResult<Exception> callBack) {
        FutureTask<Exception> futureTask = new FutureTask<Exception>(new Callable<Exception>() {
            @Override
            public Exception call() throws Exception {
                // The callback gets null after a successful compression, or the exception that
                // stopped it.
                return doZip(path, targetPath);
            }
        });
        WorkerRunner.doInBgThread(futureTask, callBack);
    }

    @Override
    public String getMD5(File file) {
        MessageDigest md5Digest = null;
        try {
            // If MD5 is unavailable, the digest stays null and the method returns null without
            // opening the file.
            md5Digest = MessageDigest.getInstance("MD5");
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (md5Digest != null) {
            InputStream fin = null;
            try {
                // A null or unreadable file throws here. The catch below turns that into a logged
                // warning and a null result.
                fin = new FileInputStream(file);
                byte[] buffer = new byte[8192];
                int len = 0;
                while ((len = fin.read(buffer)) != -1) {
                    md5Digest.update(buffer, 0, len);
                }
                byte[] md5Bytes = md5Digest.digest();
                // The 16 digest bytes are turned into text by UtilExport.STRING.bytesToHexString,
                // whose exact format is defined there.
                return UtilExport.STRING.bytesToHexString(md5Bytes);
            } catch (Exception e) {
                Logger.w("FileUtil --> getFileMD5", e);
            } finally {
                closeStream(fin);
                fin = null;
            }
        }
        return null;
    }

    @Override
    public void unZipFile(String zipFile, String destDir, IResult<Exception> callBack) {
        FutureTask<Exception> futureTask = new FutureTask<Exception>(new Callable<Exception>() {
            @Override
            public Exception call() throws Exception {
                // The callback gets null when unzipping finished, or the exception that prevented
                // it. Errors on single entries are not reported here.
                return doUnZipFile(zipFile, destDir);
            }
        });
        WorkerRunner.doInBgThread(futureTask, callBack);
    }

    @Override
    public Exception unZipFileSync(String zipFile, String destDir) {
        return doUnZipFile(zipFile, destDir);
    }

    /**
     * 创建文件或者文件夹
     */
    private boolean create(File file) {
        if (file == null) {
            return false;
        }
        // An existing file gives true without any check of its parent. Otherwise the result is the
        // mkdirs outcome for a missing parent.
        boolean isOk = true;
        if (!file.exists()) {
            File parent = file.getParentFile();
            if (!parent.exists()) {
                isOk = parent.mkdirs();
            }
        }
        return isOk;
    }

    /**
     * 保存对象obj到文件path
     */
    private boolean save(Serializable obj, String path) {
        if (obj == null || UtilExport.STRING.isNullOrEmpty(path, false)) {
            return false;
        }
        ObjectOutputStream oos = null;
        try {
            File saveFile = new File(path);
            // create is called for its side effect only. Its result is not checked, because the
            // parent is checked again below.
            create(saveFile);
            if (saveFile.exists() && saveFile.isDirectory()) {
                return false;
            }
            File parentFile = new File(saveFile.getParent());
            boolean isCreateDirOk = true;
            if (!parentFile.exists()) {
                // mkdir creates one level only. It matters only if create did not already make the
                // parent chain.
                isCreateDirOk = parentFile.mkdir();
            }
            if (!isCreateDirOk) {
                return false;
            }
            boolean isCreateFileOk = true;
            if (!saveFile.exists()) {
                isCreateFileOk = saveFile.createNewFile();
            }
            if (!isCreateFileOk) {
                return false;
            }
            oos = new ObjectOutputStream(new BufferedOutputStream(new FileOutputStream(path)));
            // A non-serializable object throws NotSerializableException, which is an IOException.
            // The method then returns false, but the empty file created above stays, and saveObj
            // deletes it.
            oos.writeObject(obj);
            oos.flush();
            return true;
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (oos != null) {
                try {
                    // The return value true is already chosen before this close runs. A failure
                    // here is only printed and does not turn the result into false.
                    oos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return false;
    }

    /**
     * 读取文件到内存
     */
    private byte[] read(File sourceFile) {
        // A null file gives an empty array, while a missing file or a failed read gives null.
        // Callers must handle both.
        if (sourceFile == null) {
            return new byte[0];
        }
        byte[] bytes = null;
        if (sourceFile.exists()) {
            BufferedOutputStream out = null;
            ByteArrayOutputStream baos = null;
            BufferedInputStream in = null;
            try {
                in = new BufferedInputStream(new FileInputStream(sourceFile), 8192);
                baos = new ByteArrayOutputStream();
                out = new BufferedOutputStream(baos, 8192);
                byte[] buffer = new byte[8192];
                int len = 0;
                while ((len = in.read(buffer, 0, 8192)) != -1) {
                    out.write(buffer, 0, len);
                }
                out.flush();
                bytes = baos.toByteArray();
            } catch (Throwable e) {
                e.printStackTrace();
            } finally {
                try {
                    if (out != null) {
                        out.close();
                    }
                    if (baos != null) {
                        baos.close();
                    }
                    if (in != null) {
                        in.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return bytes;
    }

    @Override
    public void closeStream(Closeable closeable) {
        // Null is ignored, and an IOException on close is printed, not thrown, so callers can use
        // this freely in finally blocks.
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
     * 做解压缩
     */
    private Exception doUnZipFile(String zipFile, String descDir) {
        Exception e2 = null;
        {
            File pathFile = new File(descDir);
            ZipFile zip = null;
            try {
                if (!pathFile.exists()) {
                    pathFile.mkdirs();
                }
                // If descDir exists as a regular file, mkdirs is skipped and this IOException is
                // returned before the archive is opened.
                if (!pathFile.isDirectory()) {
                    return new IOException("NEED A DIRECTORY TO UNZIP");
                }
                // Opening the archive and reading its entry list are the failures returned to the
                // caller. Failures on single entries are handled inside the loop.
                zip = new ZipFile(zipFile);
                for (Enumeration<? extends ZipEntry> entries = zip.entries(); entries.hasMoreElements(); ) {
                    InputStream in = null;
                    OutputStream out = null;
                    try {
                        ZipEntry entry = entries.nextElement();
                        String zipEntryName = entry.getName();
                        in = zip.getInputStream(entry);
                        // Any '*' character in the joined path is replaced by '/'.
                        String outPath = (descDir + File.separator + zipEntryName).replaceAll("\\*", "/");
                        // 跳过解压目标目录之外的条目
                        if (!new File(outPath).getCanonicalPath()
                                .startsWith(pathFile.getCanonicalPath() + File.separator)) {
                            continue;
                        }
                        // 目录条目不写文件
                        File file = new File(outPath);
                        // This only tests the path on disk. An entry whose path already exists as
                        // a directory produces no file, and missing parent folders are created here
                        // for nested entries.
                        if (file.isDirectory()) {
                            continue;
                        }
                        File parent = file.getParentFile();
                        if (parent != null) {
                            // The mkdirs result is ignored. If the folders cannot be made, the
                            // FileOutputStream below throws, and that entry is only printed and
                            // skipped.
                            parent.mkdirs();
                        }
                        out = new FileOutputStream(outPath);
                        byte[] buf1 = new byte[1024];
                        int len;
                        while ((len = in.read(buf1)) > 0) {
                            out.write(buf1, 0, len);
                        }
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    } finally {
                        closeStream(in);
                        closeStream(out);
                    }
                }
                zip.close();
                Logger.v("FileUtil --> 解压完毕");
            } catch (Exception e1) {
                e2 = e1;
            }

        }
        return e2;
    }

    /**
     * 做压缩操作
     */
    private Exception zipSingleFile(String srcPath, String destPath) {
        Exception exception = null;
        // Produces a GZIP stream of the one file, not a zip archive. The file is created first, so
        // a missing parent folder makes createNewFile throw and that exception is returned.
        File compressFile = new File(destPath);
        if (!compressFile.exists()) {
            try {
                compressFile.createNewFile();
            } catch (Exception e) {
                return e;
            }
        }
        GZIPOutputStream zipTmp = null;
        FileInputStream args = null;
        try {
            zipTmp = new GZIPOutputStream(new FileOutputStream(destPath));
            args = new FileInputStream(srcPath);
            byte[] bt = new byte[1024];
            int count;
            while ((count = args.read(bt)) != -1) {
                zipTmp.write(bt, 0, count);
            }
        } catch (Exception e) {
            return e;
        } finally {
            // Closing the GZIPOutputStream writes the remaining compressed data and the trailer,
            // so the output is complete only after this close.
            closeStream(zipTmp);
            closeStream(args);
            zipTmp = null;
            args = null;
        }
        return exception;
    }

    /**
     * 对指定目录压缩
     */
    private Exception zipDir(String srcPath, String destPath) {
        Exception exception = null;
        FileOutputStream fout = null;
        CheckedOutputStream cos = null;
        ZipOutputStream out = null;
        try {
            File destFile = new File(destPath);
            // Parent folders of the archive are created here, unlike in zipSingleFile.
            if (!destFile.exists()) {
                File destParent = destFile.getParentFile();
                if (destParent != null) {
                    destParent.mkdirs();
                }
            }
            fout = new FileOutputStream(destFile);
            cos = new CheckedOutputStream(fout, new CRC32());
            // Entries are written by zipFileOrDir starting from an empty base name, so the source
            // folder's own name never appears in entry names.
            out = new ZipOutputStream(cos);
            String basedir = "";
            zipFileOrDir(out, basedir, new File(srcPath));
        } catch (Exception e) {
            return e;
        } finally {
            // Closing the ZipOutputStream finishes the archive and closes the streams beneath it.
            // The exception from zipFileOrDir, if any, has already been returned.
            closeStream(out);
            closeStream(fout);
            out = null;
            cos = null;
            fout = null;
        }
        return exception;
    }

    /**
     * 压缩文件时区分文件或者目录，目录的话递归
     */
    private void zipFileOrDir(ZipOutputStream out, String basedir, File file) throws Exception {
        // Each call uses basedir as the full entry name. Example: folder src holding a.txt and
        // b/c.txt gives entries "/", "/a.txt", "/b/", "/b/c.txt".
        if (!file.isDirectory()) {
            //压缩文件
            out.putNextEntry(new ZipEntry(basedir));
            FileInputStream in = new FileInputStream(file);
            try {
                byte[] bt = new byte[1024];
                int count;
                while ((count = in.read(bt)) != -1) {
                    out.write(bt, 0, count);
                }

                out.flush();
            } finally {
                closeStream(in);
            }
        } else {
            //压缩目录
            File[] fl = file.listFiles();
            // If listFiles returns null, for example for an unreadable folder, the
            // NullPointerException thrown here propagates, and zipDir returns it.
            int length = fl.length;
            basedir = basedir + "/";
            // A trailing "/" marks a folder entry. putNextEntry also closes the previous entry
            // before this one starts.
            out.putNextEntry(new ZipEntry(basedir));
            for (int index = 0; index < length; index++) {
                File temp = fl[index];
                zipFileOrDir(out, basedir + temp.getName(), temp);
            }
        }
    }

    private Exception doZip(String srcPath, String destPath) {
        Exception exception = null;
        try {
            if (UtilExport.STRING.isNullOrEmpty(srcPath, false)
                    || UtilExport.STRING.isNullOrEmpty(destPath, false)) {
                return new IllegalArgumentException("文件路径为空");
            }
            File file = new File(srcPath);
            if (!file.exists()) {
                return new IllegalArgumentException("源文件不存在");
            }
            // A regular file is gzipped as a single stream, and anything else that exists is
            // treated as a folder and zipped. Example: "/x/a.log" gives a GZIP file at destPath.
            if (file.isFile()) {
                //单个文件压缩
                exception = zipSingleFile(srcPath, destPath);
            } else {
                //目录压缩
                exception = zipDir(srcPath, destPath);
            }
        } catch (Exception e) {
            exception = e;
        }
        return exception;
    }
}
