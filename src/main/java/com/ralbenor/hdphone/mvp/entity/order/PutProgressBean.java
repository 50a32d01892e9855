package com.ralbenor.hdphone.mvp.entity.order;

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;

/**
 * The answer of a "remind the seller to deliver" request: the toast to show.
 */
public class PutProgressBean extends BaseResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String toast;

        public String getToast() {
            return toast;
        }
    }
}
