package com.welbelix.network.load.upload;

import java.io.File;

/**
 * 上传进度
 */
public interface UploadProgressCallback {

    /**
     * @param file         正在上传的文件
     * @param progress     已上传的字节数
     * @param max          文件的字节数
     * @param number       已上传的比例
     * @param total        文件总数
     * @param currentIndex 正在上传的文件序号
     */
    void onProgress(File file, long progress, long max, float number, int total, int currentIndex);
}
