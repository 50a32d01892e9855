package com.ralsavex.module.coreutils.interf;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import java.io.Closeable;
import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * The members of FileUtil that the code calls.
 */
public interface FileUtil {
    boolean isFileExist(String path);
    void readFileToBytes(@NonNull File sourceFile, IResult<byte[]> callBack);
    byte[] readFileToBytesSync(@NonNull File sourceFile);
    boolean createNewFileAndParentDir(File sourceFile);
    void createParentDir(@NonNull File file, IResult<Boolean> callBack);
    boolean createParentDir(File file);
    @NonNull  ArrayList<String> filterFile(String parentFolderPath, IFilter<File> filter, boolean isFilterChildFolder);
    void deleteFileOrDir(File file, IResult<Boolean> callBack);
    boolean deleteFileOrDirSys(File file);
    <T> void readFileToObj(String path, IResult<T> callBack);
    @Nullable  Object readObjSync(String path);
    File getFile(String path);
    void writeBytesToFile(File outFile, byte[] bytes, boolean isAppend, IResult<Boolean> callBack);
    boolean writeBytesToFileSync(File outFile, byte[] bytes, boolean isAppend);
    void saveObjToFile(Serializable obj, String path, IResult<Boolean> callBack);
    void saveObj(@NonNull Serializable obj, IResult<String> callBackString);
    int copyFileToFile(String inFilePath, String toFilePath);
    void zip(String path, String targetPath, IResult<Exception> callBack);
    String getMD5(File file);
    void unZipFile(String zipFile, String destDir, IResult<Exception> callBack);
    Exception unZipFileSync(String zipFile, String destDir);
    void closeStream(Closeable closeable);
}
