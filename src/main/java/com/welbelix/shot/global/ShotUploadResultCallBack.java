package com.welbelix.shot.global;

/**
 * 上传结果回调
 */
public interface ShotUploadResultCallBack {
    /**
     * 成功
     *
     * @param picUrl 成功的图片地址
     */
    void onSuccess(String picUrl);

    /**
     * 失败
     */
    void onFail();
}
