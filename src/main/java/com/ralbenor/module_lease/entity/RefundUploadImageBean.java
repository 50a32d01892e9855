/*
 * Wraps an upload result whose data reuses UploadBean.ItemBean, adding nothing beyond the base
 * response.
 */
package com.ralbenor.module_lease.entity;

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;

public class RefundUploadImageBean extends BaseResponse {
    private UploadBean.ItemBean data;

    public UploadBean.ItemBean getData() {
        return data;
    }

    public void setData(UploadBean.ItemBean data) {
        this.data = data;
    }

}
