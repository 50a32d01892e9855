package com.ralsavex.module.filetransfer.callback;

import com.ralsavex.module.filetransfer.download.db.ChunkDownloadModel;
import com.ralsavex.module.filetransfer.download.db.LaunchDownloadModel;

/**
 * 下载任务的状态回调。FileTransferService's handler calls these on the main thread, one method per
 * task state; each does nothing here, so a listener overrides only the states it shows.
 */
public abstract class DownloadListener {

    public void onPending(LaunchDownloadModel launchDownloadModel) {
    }

    public void onStart(LaunchDownloadModel launchDownloadModel) {
    }

    public void onResume(LaunchDownloadModel launchDownloadModel) {
    }

    public void onStop(LaunchDownloadModel launchDownloadModel) {
    }

    public void onCancel(LaunchDownloadModel launchDownloadModel) {
    }

    public void onDownloading(LaunchDownloadModel launchDownloadModel) {
    }

    public void onChunkDownloading(ChunkDownloadModel chunkDownloadModel) {
    }

    public void onComplete(LaunchDownloadModel launchDownloadModel) {
    }

    public void onChunkComplete(ChunkDownloadModel chunkDownloadModel) {
    }

    public void onCompeteInstantly(LaunchDownloadModel launchDownloadModel) {
    }

    public void onError(LaunchDownloadModel launchDownloadModel, Exception exception, int errorCode) {
    }
}
