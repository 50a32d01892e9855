/*
 * Holds a parsed response whose data block describes one product entry. That entry has price
 * strings, an image, a sku_id, a sold-out flag, a list of SkuBean variants and a list of SpecBean
 * groups. Each SpecBean group holds its own list of ValueBean id/name pairs. The outer class adds
 * only the data field on top of BaseResponse. Every nested class is a plain holder with getters
 * and setters and no logic, so values are read back exactly as they were stored.
 */
package com.ralbenor.hdphone.mvp.entity.product;

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;

import java.util.List;

/**
 * Extends BaseResponse, so whatever that base class carries sits beside data; data stays null
 * until it is set.
 */
public class SpuProSkuBean extends BaseResponse {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested, so it can be created without an outer SpuProSkuBean instance.
     */
    public static class DataBean {

        private String spu_name;
        /**
         * Prices are kept as raw strings and nothing here parses or validates them, so callers
         * must convert them and handle null or non-numeric text themselves.
         */
        private String ori_price;
        private String price;
        private String img;
        /**
         * This sku_id is separate from the sku_id held inside each SkuBean, and no code here keeps
         * the two in agreement.
         */
        private String sku_id;
        /**
         * A string rather than a boolean, so its meaning depends on the text callers compare it
         * against.
         */
        private String is_sold_out;
        private List<SkuBean> sku;
        private List<SpecBean> spec;

        public String getSpu_name() {
            return spu_name;
        }

        public void setSpu_name(String spu_name) {
            this.spu_name = spu_name;
        }

        public String getOri_price() {
            return ori_price;
        }

        public void setOri_price(String ori_price) {
            this.ori_price = ori_price;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getSku_id() {
            return sku_id;
        }

        public void setSku_id(String sku_id) {
            this.sku_id = sku_id;
        }

        public String getIs_sold_out() {
            return is_sold_out;
        }

        public void setIs_sold_out(String is_sold_out) {
            this.is_sold_out = is_sold_out;
        }

        /**
         * Returns the stored list itself, so changes made through it show in this bean; it is null
         * if never set.
         */
        public List<SkuBean> getSku() {
            return sku;
        }

        /**
         * Stores the given reference without copying it.
         */
        public void setSku(List<SkuBean> sku) {
            this.sku = sku;
        }

        public List<SpecBean> getSpec() {
            return spec;
        }

        public void setSpec(List<SpecBean> spec) {
            this.spec = spec;
        }

        /**
         * One variant entry; every field, including storage and tag_id, is a string stored and
         * returned unchanged.
         */
        public static class SkuBean {

            private String sku_id;
            private String product_name;
            private String img;
            private String price;
            private String ori_price;
            private String storage;
            private String tag_id;

            public String getSku_id() {
                return sku_id;
            }

            public void setSku_id(String sku_id) {
                this.sku_id = sku_id;
            }

            public String getProduct_name() {
                return product_name;
            }

            public void setProduct_name(String product_name) {
                this.product_name = product_name;
            }

            public String getImg() {
                return img;
            }

            public void setImg(String img) {
                this.img = img;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getOri_price() {
                return ori_price;
            }

            public void setOri_price(String ori_price) {
                this.ori_price = ori_price;
            }

            public String getStorage() {
                return storage;
            }

            public void setStorage(String storage) {
                this.storage = storage;
            }

            public String getTag_id() {
                return tag_id;
            }

            public void setTag_id(String tag_id) {
                this.tag_id = tag_id;
            }
        }

        public static class SpecBean {

            private String sp_id;
            private String sp_name;
            /**
             * List of ValueBean entries for this group; like the other lists it is null until set
             * and is returned without copying.
             */
            private List<ValueBean> value;

            public String getSp_id() {
                return sp_id;
            }

            public void setSp_id(String sp_id) {
                this.sp_id = sp_id;
            }

            public String getSp_name() {
                return sp_name;
            }

            public void setSp_name(String sp_name) {
                this.sp_name = sp_name;
            }

            public List<ValueBean> getValue() {
                return value;
            }

            public void setValue(List<ValueBean> value) {
                this.value = value;
            }

            /**
             * Pairs sp_value_id with sp_value_name; both are plain strings and no lookup happens
             * here.
             */
            public static class ValueBean {

                private String sp_value_id;
                private String sp_value_name;

                public String getSp_value_id() {
                    return sp_value_id;
                }

                public void setSp_value_id(String sp_value_id) {
                    this.sp_value_id = sp_value_id;
                }

                public String getSp_value_name() {
                    return sp_value_name;
                }

                public void setSp_value_name(String sp_value_name) {
                    this.sp_value_name = sp_value_name;
                }
            }
        }
    }
}
