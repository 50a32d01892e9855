/*
 * Wraps the reply to a single upload, whose data is one UploadBean.ItemBean (url, md5, ext and the
 * like) rather than UploadBean's grouping into image, video and cover.
 */
package com.ralbenor.hdphone.mvp.entity.evaluate;

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;
import com.meituan.robust.ChangeQuickRedirect;

/**
 * 图片上传返回字段
 */
public class EvaluateUploadImageBean extends BaseResponse {
    public static ChangeQuickRedirect changeQuickRedirect;

    public UploadBean.ItemBean data;

    public UploadBean.ItemBean getData() {
        return data;
    }

    public void setData(UploadBean.ItemBean data) {
        this.data = data;
    }
}
