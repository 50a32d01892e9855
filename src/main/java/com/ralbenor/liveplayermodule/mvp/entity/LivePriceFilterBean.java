package com.ralbenor.liveplayermodule.mvp.entity;

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;

/**
 * Price-range filters of the live shopping bag, as a response.
 */
public class LivePriceFilterBean extends BaseResponse {
    private FilterPriceBean data;

    public FilterPriceBean getData() {
        return data;
    }

    public void setData(FilterPriceBean data) {
        this.data = data;
    }
}
