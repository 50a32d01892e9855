package com.ralbenor.hdphone.mvp.entity.arrivalnotice;

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;

public class HasProductBean extends BaseResponse {
    private HasProductBean.DataBean data;

    public HasProductBean.DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String has_product;

        public String getHas_product() {
            return has_product;
        }
    }
}
