/*
 * Holds a paged product-list reply: Data carries a banner image_url, a proportion string, a
 * has_more_page flag and a list of Product rows. Each Product has prices, a corner badge and a
 * tag_list. check() tells whether the reply can be used. Everything else only stores and returns
 * values as strings, so callers parse prices and percentages themselves.
 */
package com.ralbenor.module_lease.entity;

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;

import java.util.List;

public class ComponentProductResponse extends BaseResponse {
    private Data data;

    /**
     * Runs the same test as the other check methods but with the null check first. Both parts must
     * hold, so a null data or any code other than "1" gives false; "1".equals also handles a null
     * code.
     */
    public boolean check() {
        return data != null && "1".equals(getCode());
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data {
        /**
         * "image_url":"http://127.0.0.1",
         * "proportion":"75",
         * "list":[
         * {
         * "product_id":"2211",
         * "main_pic":"",//图片
         * "product_name":"ThinkPad X1隐士 2018款 黑色",// 名称
         * "default_month_price":"99",//月租
         * "ori_default_month_price":"100",//原价
         * "proportion":"35",//百分比
         * "corner_url":"",//角标图片
         * "corner_name":"dadadas",//角标名字
         * "corner_proportion":"35"//角标百分比
         * }
         * ],
         * "has_more_page":"0"
         */

        private String image_url;
        /**
         * String value, "75" in the sample; parse it before use.
         */
        private String proportion;
        private List<Product> list;
        /**
         * Paging flag, "0" in the sample; comparing with "1".equals gives false for null.
         */
        private String has_more_page;

        public String getHas_more_page() {
            return has_more_page;
        }

        public String getImage_url() {
            return image_url;
        }

        public List<Product> getList() {
            return list;
        }

        public String getProportion() {
            return proportion;
        }

        public void setHas_more_page(String has_more_page) {
            this.has_more_page = has_more_page;
        }

        public void setImage_url(String image_url) {
            this.image_url = image_url;
        }

        public void setList(List<Product> list) {
            this.list = list;
        }

        public void setProportion(String proportion) {
            this.proportion = proportion;
        }

        /**
         * One product card. Every field is a string, and tag_list reuses
         * LeaseCommodityResponse.Tag rather than a type of its own.
         */
        public static class Product {
            /**
             * "tag_list":[{"name":"精选机型"}]                                                    //标签列表，无值返回空数组

             */

            private String product_id;
            private String main_pic;
            private String product_name;
            /**
             * default_month_price and ori_default_month_price are whole-number strings in the
             * sample (99 and 100). Parse both before comparing, since as strings "99" sorts after
             * "100".
             */
            private String default_month_price;
            private String ori_default_month_price;
            /**
             * Parse before use: Integer.parseInt("35") gives 35, and 35 / 100.0 gives 0.35 as a
             * fraction.
             */
            private String proportion;
            private String corner_url;
            private String corner_name;
            private String corner_proportion;
            private List<LeaseCommodityResponse.Tag> tag_list;

            public String getCorner_name() {
                return corner_name;
            }

            public String getCorner_proportion() {
                return corner_proportion;
            }

            public String getCorner_url() {
                return corner_url;
            }

            public String getDefault_month_price() {
                return default_month_price;
            }

            public String getMain_pic() {
                return main_pic;
            }

            public String getOri_default_month_price() {
                return ori_default_month_price;
            }

            public String getProduct_id() {
                return product_id;
            }

            public String getProduct_name() {
                return product_name;
            }

            public String getProportion() {
                return proportion;
            }

            /**
             * Returns the stored list itself, not a copy; it is null until setTag_list runs or the
             * field is filled.
             */
            public List<LeaseCommodityResponse.Tag> getTag_list() {
                return tag_list;
            }

            public void setCorner_name(String corner_name) {
                this.corner_name = corner_name;
            }

            public void setCorner_proportion(String corner_proportion) {
                this.corner_proportion = corner_proportion;
            }

            public void setCorner_url(String corner_url) {
                this.corner_url = corner_url;
            }

            public void setDefault_month_price(String default_month_price) {
                this.default_month_price = default_month_price;
            }

            public void setMain_pic(String main_pic) {
                this.main_pic = main_pic;
            }

            public void setOri_default_month_price(String ori_default_month_price) {
                this.ori_default_month_price = ori_default_month_price;
            }

            public void setProduct_id(String product_id) {
                this.product_id = product_id;
            }

            public void setProduct_name(String product_name) {
                this.product_name = product_name;
            }

            public void setProportion(String proportion) {
                this.proportion = proportion;
            }

            public void setTag_list(List<LeaseCommodityResponse.Tag> tag_list) {
                this.tag_list = tag_list;
            }

        }
    }
}
