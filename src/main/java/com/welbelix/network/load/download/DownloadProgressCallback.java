package com.welbelix.network.load.download;

/**
 * 下载进度（DownloadCallback 实现它；本版本中没有调用方报告进度）
 */
public interface DownloadProgressCallback {
}
