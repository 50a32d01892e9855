package com.ralbenor.hdphone.mvp.entity.customer;

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;

/**
 * The finance entry's answer for a product or an order at the cashier: the page that the entry
 * opens (accept_info.jump_url).
 */
public class AccessInfoBean extends BaseResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private AcceptInfo accept_info;

        public AcceptInfo getAccept_info() {
            return accept_info;
        }
    }

    public static class AcceptInfo {
        private String jump_url;

        public String getJump_url() {
            return jump_url;
        }
    }
}
