package com.ralbenor.hdphone.mvp.entity.product;

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;

import java.util.List;

public class UserVsAndCollectBean extends BaseResponse {
    private UserVsAndCollectBean.DataBean data;

    public UserVsAndCollectBean.DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<String> vs;

        public List<String> getVs() {
            return vs;
        }
    }
}
