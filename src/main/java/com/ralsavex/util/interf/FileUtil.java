package com.ralsavex.util.interf;

import androidx.annotation.NonNull;

import java.io.Closeable;
import java.io.File;

/**
 * 文件操作实用程序<br/>
 */
@Deprecated
public interface FileUtil {
    /**
     * 在父目录不存在时也可以创建文件<br/>
     *
     * @param absFilePath 要创建的文件
     */
    boolean createNewFileAndParentDir(File absFilePath);

    /**
     * 将字节数组写到文件<br/>
     */
    boolean writeBytesToFileSync(File file, byte[] bytes, boolean append);

    /**
     * 文件读入字节数组中<br/>
     */
    byte[] readFileToBytesSync(@NonNull File file);

    /**
     * 关闭流
     */
    void closeStream(Closeable stream);

    /**
     * 将创建文件的操作异步化<br/>
     * 回调函数带文件是否创建成功的布尔值参数<br/>
     */
    void createNewFileAsync(@NonNull File file, IResult<Boolean> callback);

    /**
     * 异步删除文件或目录<br/>
     * 回调函数带是否删除成功的布尔值参数<br/>
     */
    void deleteFileAsync(File file, IResult<Boolean> callback);

    /**
     * 复制文件
     */
    int copyFileToFile(String oldPath, String file);
}
