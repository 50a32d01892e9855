/*
 * Lifecycle hooks for a file upload: only onSuccess must be implemented, and every other hook does
 * nothing by default.
 */
package com.ralbenor.platformsdk.logic.core.http.uploading;

import com.ralbenor.platformsdk.logic.core.http.base.RespInfo;

public abstract class FileUpLoadCallback<T> {
    public void onStart(){

    }
    public void onFinish(){

    }

    public abstract void onSuccess(T t);
    public void onFailure(RespInfo<T> response, Throwable t){}
    public void onPrepare(T t){

    }
    public void onCancel(T t){

    }
    public void onProgress(T t){

    }
}
