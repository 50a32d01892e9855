package com.ralbenor.hdphone.mvp.entity.treasure;

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;

public class CancelSnapUpBean extends BaseResponse {
    private CancelSnapUpBean.DataBean data;

    public CancelSnapUpBean.DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String activity_status;

        public String getActivity_status() {
            return activity_status;
        }
    }
}
