/*
 * Models a response whose data is a single UploadBean.ItemBean. The data field is public, so it
 * can be read directly or through getData, and both give the same reference.
 */
package com.ralbenor.hdphone.mvp.entity.order;

import com.ralbenor.hdphone.mvp.entity.evaluate.UploadBean;
import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;
import com.meituan.robust.ChangeQuickRedirect;

public class AfterSaleUploadImageBean extends BaseResponse {
    public static ChangeQuickRedirect changeQuickRedirect;
    public UploadBean.ItemBean data;

    public UploadBean.ItemBean getData() {
        return data;
    }

    public void setData(UploadBean.ItemBean data) {
        this.data = data;
    }
}
