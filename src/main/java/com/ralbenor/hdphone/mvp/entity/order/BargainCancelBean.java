package com.ralbenor.hdphone.mvp.entity.order;

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;

/**
 * The answer of cancelling a bargain order: the page to open next.
 */
public class BargainCancelBean extends BaseResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String jump_url;

        public String getJump_url() {
            return jump_url;
        }
    }
}
