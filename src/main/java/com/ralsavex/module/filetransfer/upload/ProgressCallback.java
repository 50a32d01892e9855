package com.ralsavex.module.filetransfer.upload;

/**
 * 上传进度：ProgressRequestBody reports the bytes of the chunk written so far.
 */
public interface ProgressCallback {

    void onTransferProgress(long progress, long total);
}
