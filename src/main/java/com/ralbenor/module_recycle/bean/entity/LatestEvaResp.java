/*
 * A response wrapper whose data is a RecycleCommonData.RecycleLastEvaInfo, exposed through a plain
 * getter and setter on top of BaseResponse; data is null until set.
 */
package com.ralbenor.module_recycle.bean.entity;

import com.ralbenor.platformsdk.components.module_recycle.RecycleCommonData;
import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;

public class LatestEvaResp extends BaseResponse {

    private RecycleCommonData.RecycleLastEvaInfo data;

    public RecycleCommonData.RecycleLastEvaInfo getData() {
        return data;
    }

    public void setData(RecycleCommonData.RecycleLastEvaInfo data) {
        this.data = data;
    }
}
