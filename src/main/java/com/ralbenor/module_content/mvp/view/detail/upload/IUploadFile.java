/*
 * Contract for uploading one media file by path and type, with the result handed to a callback as
 * a string map.
 */
package com.ralbenor.module_content.mvp.view.detail.upload;

import java.util.Map;

/**
 * 上传媒体文件
 */
public interface IUploadFile {

    void upload(String filePath, String fileType, CallBack callBack);

    interface CallBack {

        void onUploadSuccess(Map<String, String> media_url);
    }
}
