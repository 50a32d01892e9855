/*
 * A single-method callback that receives a download's current byte count and its progress value.
 */
package com.ralbenor.platformsdk.logic.core.http.zljhttp.load.download;

/**
 * 文件下载进度监听接口
 */
public interface DownloadProgressCallback {
	void onProgress(long currentSize, int progress);
}
