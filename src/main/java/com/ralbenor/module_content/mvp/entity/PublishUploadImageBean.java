/*
 * Response entity for a publish-image upload. Besides the BaseResponse fields, it carries a single
 * uploaded-file entry, reusing UploadBean.ItemBean rather than the cover, image and video
 * grouping.
 */
package com.ralbenor.module_content.mvp.entity;

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;
import com.meituan.robust.ChangeQuickRedirect;

/**
 * <pre>
 *     desc  : 发布传图接口实体类
 * </pre>
 */
public class PublishUploadImageBean extends BaseResponse {
    public static ChangeQuickRedirect changeQuickRedirect;

    public UploadBean.ItemBean data;

    public UploadBean.ItemBean getData() {
        return data;
    }

    public void setData(UploadBean.ItemBean data) {
        this.data = data;
    }
}
