package com.ralbenor.hdphone.mvp.entity.product;

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;

import java.util.List;

public class HotRecycleSearchBean extends BaseResponse {
    private List<HotRecycleSearchBean.Data> data;

    public List<HotRecycleSearchBean.Data> getData() {
        return data;
    }

    /** A high-price recycle model: its name and the page its tap opens. */
    public static class Data {
        private String modelName;
        private String jumpUrl;

        public String getModelName() {
            return modelName;
        }

        public String getJumpUrl() {
            return jumpUrl;
        }
    }
}
