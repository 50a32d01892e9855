package com.ralbenor.hdphone.mvp.entity.product;

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;

public class RevisionFiltrateCountBean extends BaseResponse {
    private RevisionFiltrateCountBean.DataBean data;

    public RevisionFiltrateCountBean.DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String count;

        public String getCount() {
            return count;
        }
    }
}
