/*
 * Wraps the follow-state payload, an AttentionDataBean, in a BaseResponse, with a getter and
 * setter so the payload can also be replaced after parsing.
 */
package com.ralbenor.module_content.mvp.entity;

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;
import com.meituan.robust.ChangeQuickRedirect;

public class AttentionBean extends BaseResponse {
    public static ChangeQuickRedirect changeQuickRedirect;

    private AttentionDataBean data;

    public AttentionDataBean getData() {
        return data;
    }

    public void setData(AttentionDataBean data) {
        this.data = data;
    }

}
