package com.ralbenor.platformsdk.logic.core.http.zljhttp.load.upload;

import java.io.File;

/**
 * Reports progress per file, so a multi-file upload reports each file separately using index and
 * count.
 */
public interface UploadProgressCallback {
    /**
     * 文件上传进度监听
     *
     * @param file       当前上传的文件
     * @param haveUpload 已经上传的字节数量
     * @param total      总的字节数量
     * @param pro        根据上面两个参数计算出的比例
     * @param index      当前文件的序号
     * @param count      要上传的文件总数
     */
    void onUploadProgress(File file, long haveUpload, long total, float pro, int index, int count);
}
