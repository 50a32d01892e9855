package com.ralbenor.hdphone.mvp.entity.product;

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;

import java.util.List;

public class RecycleSearchKeyResultBean extends BaseResponse {
    private RecycleSearchKeyResultBean.DataBean data;

    public RecycleSearchKeyResultBean.DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<RecycleSearchKeyResultBean.DataBean> list;
        private String brand_id;
        private String is_choose_sku;
        private String max_price;
        private String model_id;
        private String model_name;
        private String search_pv;
        private String type_id;
        private String type;
        private String value;

        public List<RecycleSearchKeyResultBean.DataBean> getList() {
            return list;
        }

        public String getBrand_id() {
            return brand_id;
        }

        public String getIs_choose_sku() {
            return is_choose_sku;
        }

        public String getMax_price() {
            return max_price;
        }

        public String getModel_id() {
            return model_id;
        }

        public String getModel_name() {
            return model_name;
        }

        public String getSearch_pv() {
            return search_pv;
        }

        public String getType_id() {
            return type_id;
        }

        public String getType() {
            return type;
        }

        public String getValue() {
            return value;
        }
    }
}
