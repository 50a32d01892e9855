package com.ralbenor.hdphone.mvp.entity.product;

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;

public class SpuProCheckBean extends BaseResponse {
    private SpuProCheckBean.DataBean data;

    public SpuProCheckBean.DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String list;
        private String favorable_rate;
        private String total;
        private String bonus_code;
        private String sku_id;
        private String is_can_pay;
        private String price;

        public String getList() {
            return list;
        }

        public String getFavorable_rate() {
            return favorable_rate;
        }

        public String getTotal() {
            return total;
        }

        public String getBonus_code() {
            return bonus_code;
        }

        public String getSku_id() {
            return sku_id;
        }

        public String getIs_can_pay() {
            return is_can_pay;
        }

        public String getPrice() {
            return price;
        }
    }
}
