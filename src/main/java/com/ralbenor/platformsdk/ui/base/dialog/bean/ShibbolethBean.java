package com.ralbenor.platformsdk.ui.base.dialog.bean;

import java.io.Serializable;

/**
 * The server's answer for a product shibboleth (a product code copied to the clipboard): the
 * product the dialog shows and the page it opens.
 */
public class ShibbolethBean implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        private String product_id;
        private String product_name;
        /** "1": a new product (new_main_pic, ori_price_str); otherwise a used one. */
        private String product_type;
        private String main_pic;
        private String new_main_pic;
        private String price;
        private String ori_price_str;
        private String sku_ori_price;
        /** "1" when the product is on a flash sale, at qg_price. */
        private String is_qg;
        private String qg_price;
        private String h5_url;

        public String getProduct_id() {
            return product_id;
        }

        public String getProduct_name() {
            return product_name;
        }

        public String getProduct_type() {
            return product_type;
        }

        public void setProduct_type(String product_type) {
            this.product_type = product_type;
        }

        public String getMain_pic() {
            return main_pic;
        }

        public String getNew_main_pic() {
            return new_main_pic;
        }

        public String getPrice() {
            return price;
        }

        public String getOri_price_str() {
            return ori_price_str;
        }

        public String getSku_ori_price() {
            return sku_ori_price;
        }

        public String getIs_qg() {
            return is_qg;
        }

        public String getQg_price() {
            return qg_price;
        }

        public String getH5_url() {
            return h5_url;
        }
    }
}
