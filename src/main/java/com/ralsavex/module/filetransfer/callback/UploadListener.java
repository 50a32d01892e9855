package com.ralsavex.module.filetransfer.callback;

import com.ralsavex.module.filetransfer.upload.db.ChunkUploadModel;
import com.ralsavex.module.filetransfer.upload.db.LaunchUploadModel;

/**
 * 上传任务的状态回调。FileTransferService's handler calls these on the main thread, one method per
 * task state; each does nothing here, so a listener overrides only the states it shows.
 */
public abstract class UploadListener {

    public void onPending(LaunchUploadModel launchUploadModel) {
    }

    public void onStart(LaunchUploadModel launchUploadModel) {
    }

    public void onResume(LaunchUploadModel launchUploadModel) {
    }

    public void onStop(LaunchUploadModel launchUploadModel) {
    }

    public void onCancel(LaunchUploadModel launchUploadModel) {
    }

    public void onUploading(LaunchUploadModel launchUploadModel) {
    }

    public void onChunkUploading(ChunkUploadModel chunkUploadModel) {
    }

    public void onComplete(LaunchUploadModel launchUploadModel) {
    }

    public void onChunkComplete(ChunkUploadModel chunkUploadModel) {
    }

    public void onCompeteInstantly(LaunchUploadModel launchUploadModel) {
    }

    public void onError(LaunchUploadModel launchUploadModel, Exception exception, int errorCode) {
    }
}
