package com.ralbenor.liveplayermodule.mvp.entity;

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;

/**
 * Add-to-cart response; cart_desc is the text shown to the user.
 */
public class HttpAddCardBean extends BaseResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /** Whether the answer carries the cart text to show (the playback page's check). */
    public boolean check() {
        return data != null && data.getCart_desc() != null && !data.getCart_desc().isEmpty();
    }

    public static class DataBean {
        private String cart_desc;

        public String getCart_desc() {
            return cart_desc;
        }

        public void setCart_desc(String cart_desc) {
            this.cart_desc = cart_desc;
        }
    }
}
