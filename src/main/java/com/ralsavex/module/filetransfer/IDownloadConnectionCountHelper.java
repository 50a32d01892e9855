package com.ralsavex.module.filetransfer;

/**
 * 下载连接数计算：how many chunks (connections) a file of the given length is split into.
 */
public interface IDownloadConnectionCountHelper {

    int calculateConnectionCount(long contentLength);
}
