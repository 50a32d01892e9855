/*
 * Wraps a RecClassifyFeedBackInfo payload from the data package in a BaseResponse, exposing it
 * only through a getter and setter.
 */
package com.ralbenor.module_recycle.bean.entity;

import com.ralbenor.module_recycle.bean.data.RecClassifyFeedBackInfo;
import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;

public class RecycleSearchFeedBackResp extends BaseResponse {

    private RecClassifyFeedBackInfo data;

    public RecClassifyFeedBackInfo getData() {
        return data;
    }

    public void setData(RecClassifyFeedBackInfo data) {
        this.data = data;
    }
}
