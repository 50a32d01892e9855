package com.ralbenor.hdphone.mvp.entity.product;

public class ProductSeckillDetailDynamicBean {
    private ProductSeckillDetailDynamicBean.DataBean data;

    public ProductSeckillDetailDynamicBean.DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String status_str;
        private String status;
        private String is_remind;
        private String price;
        private String ori_price_str;
        private String server_time;

        public String getStatus_str() {
            return status_str;
        }

        public String getStatus() {
            return status;
        }

        public String getIs_remind() {
            return is_remind;
        }

        public String getPrice() {
            return price;
        }

        public String getOri_price_str() {
            return ori_price_str;
        }

        public String getServer_time() {
            return server_time;
        }
    }
}
