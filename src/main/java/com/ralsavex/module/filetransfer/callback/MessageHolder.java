package com.ralsavex.module.filetransfer.callback;

import com.ralsavex.module.filetransfer.download.db.ChunkDownloadModel;
import com.ralsavex.module.filetransfer.download.db.LaunchDownloadModel;
import com.ralsavex.module.filetransfer.upload.db.ChunkUploadModel;
import com.ralsavex.module.filetransfer.upload.db.LaunchUploadModel;

import java.util.List;

/**
 * What a transfer runnable posts to FileTransferService's handler as Message.obj: which kind of
 * task sent it, the listeners to tell, the task's model and, for an error, the exception and code.
 */
public class MessageHolder {

    public static final int TYPE_DOWNLOAD_LAUNCH = 1;
    public static final int TYPE_DOWNLOAD_CHUNK = 2;
    public static final int TYPE_UPLOAD_LAUNCH = 3;
    public static final int TYPE_UPLOAD_CHUNK = 4;

    private int type;
    private List<DownloadListener> downloadListenerList;
    private List<UploadListener> uploadListenerList;
    private LaunchDownloadModel launchDownloadModel;
    private ChunkDownloadModel chunkDownloadModel;
    private LaunchUploadModel launchUploadModel;
    private ChunkUploadModel chunkUploadModel;
    private Exception exception;
    private int errorCode;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public List<DownloadListener> getDownloadListenerList() {
        return downloadListenerList;
    }

    public void setDownloadListenerList(List<DownloadListener> downloadListenerList) {
        this.downloadListenerList = downloadListenerList;
    }

    public List<UploadListener> getUploadListenerList() {
        return uploadListenerList;
    }

    public void setUploadListenerList(List<UploadListener> uploadListenerList) {
        this.uploadListenerList = uploadListenerList;
    }

    public LaunchDownloadModel getLaunchDownloadModel() {
        return launchDownloadModel;
    }

    public void setLaunchDownloadModel(LaunchDownloadModel launchDownloadModel) {
        this.launchDownloadModel = launchDownloadModel;
    }

    public ChunkDownloadModel getChunkDownloadModel() {
        return chunkDownloadModel;
    }

    public void setChunkDownloadModel(ChunkDownloadModel chunkDownloadModel) {
        this.chunkDownloadModel = chunkDownloadModel;
    }

    public LaunchUploadModel getLaunchUploadModel() {
        return launchUploadModel;
    }

    public void setLaunchUploadModel(LaunchUploadModel launchUploadModel) {
        this.launchUploadModel = launchUploadModel;
    }

    public ChunkUploadModel getChunkUploadModel() {
        return chunkUploadModel;
    }

    public void setChunkUploadModel(ChunkUploadModel chunkUploadModel) {
        this.chunkUploadModel = chunkUploadModel;
    }

    public Exception getException() {
        return exception;
    }

    public void setException(Exception exception) {
        this.exception = exception;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }
}
