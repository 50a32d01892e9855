package com.ralbenor.hdphone.mvp.entity.bargain;

public class BargainRecordListBean {
    private BargainRecordListBean.DataBean data;

    public BargainRecordListBean.DataBean getData() {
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
