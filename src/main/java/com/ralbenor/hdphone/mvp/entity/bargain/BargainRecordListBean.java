package com.ralbenor.hdphone.mvp.entity.bargain;

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;

import java.util.List;

/**
 * A page of the bargain record list: the helpers who knocked the price down.
 */
public class BargainRecordListBean extends BaseResponse {
    private List<BargainRecordListBean.DataBean> data;

    public List<BargainRecordListBean.DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String support_user_name;
        private String created_at;
        private String bargain_price;
        private String support_user_img;

        public String getSupport_user_name() {
            return support_user_name;
        }

        public String getCreated_at() {
            return created_at;
        }

        public String getBargain_price() {
            return bargain_price;
        }

        public String getSupport_user_img() {
            return support_user_img;
        }
    }
}
