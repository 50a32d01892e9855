package com.ralbenor.hdphone.mvp.entity.order;

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;

/**
 * The price difference of an exchange: its title and the amount to pay.
 */
public class ExchangePayInfo extends BaseResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String title;
        private String change_amount;

        public String getTitle() {
            return title;
        }

        public String getChange_amount() {
            return change_amount;
        }
    }
}
