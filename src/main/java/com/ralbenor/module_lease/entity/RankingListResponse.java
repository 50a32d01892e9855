/*
 * Models a ranking list response. Data holds a list of DataList products, a main image with its
 * proportion string, and order_info strings that pair a product id with a percentage. check()
 * accepts the response when the base code is "1" and data is present, without looking inside it,
 * so list, main_url or order_info can still be null after it passes. Each DataList is a product
 * card with prices, labels, a jump path, and tags whose type comes from LeaseCommodityResponse.
 */
package com.ralbenor.module_lease.entity;

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;

import java.util.List;

public class RankingListResponse extends BaseResponse {

    private Data data;

    /**
     * Example: code "1" with a Data whose list is null still returns true, so callers must
     * null-check getList() themselves.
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
         * Ranked products in the order received; nothing here sorts them, even though each item
         * carries a sort_value.
         */
        private List<DataList> list;
        //排行榜列表页主图
        private String main_url;
        //排行榜列表页主图宽高
        private String main_url_proportion;
        /**
         * 格式如 "商品id:点击用户占总用户百分比"，例如 "223805:15"
         */
        private List<String> order_info;

        public List<DataList> getList() {
            return list;
        }

        public String getMain_url() {
            return main_url;
        }

        public String getMain_url_proportion() {
            return main_url_proportion;
        }

        /**
         * Readers must split each entry on ':' themselves. For "223805:15" the id is "223805" and
         * the percentage is 15, and nothing here validates the format.
         */
        public List<String> getOrder_info() {
            return order_info;
        }

        public void setList(List<DataList> list) {
            this.list = list;
        }

        public void setMain_url(String main_url) {
            this.main_url = main_url;
        }

        public void setMain_url_proportion(String main_url_proportion) {
            this.main_url_proportion = main_url_proportion;
        }

        public void setOrder_info(List<String> order_info) {
            this.order_info = order_info;
        }
    }

    /**
     * One product in the ranking. Every field, including proportion and sort_value, is a string,
     * so ordering by sort_value needs parsing, since text order puts "10" before "9".
     */
    public static class DataList {
        private String img_url;
        private String product_id;
        private String product_name;
        private String sub_title;
        private String reduce_price_desc;
        private String jump_path;
        private String proportion;
        private String sort_value;
        /**
         * default_month_price and ori_default_month_price are separate strings that nothing here
         * relates, so any discount derived from them is computed by the reader.
         */
        private String default_month_price;
        //原价租金
        private String ori_default_month_price;
        //商品标签
        private List<LeaseCommodityResponse.Tag> tag_list;

        public String getDefault_month_price() {
            return default_month_price;
        }

        public String getImg_url() {
            return img_url;
        }

        public String getJump_path() {
            return jump_path;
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

        public String getReduce_price_desc() {
            return reduce_price_desc;
        }

        public String getSort_value() {
            return sort_value;
        }

        public String getSub_title() {
            return sub_title;
        }

        /**
         * Returns the stored list itself, so changes made through it alter this item; the tag
         * element type is shared with LeaseCommodityResponse.
         */
        public List<LeaseCommodityResponse.Tag> getTag_list() {
            return tag_list;
        }

        public void setDefault_month_price(String default_month_price) {
            this.default_month_price = default_month_price;
        }

        public void setImg_url(String img_url) {
            this.img_url = img_url;
        }

        public void setJump_path(String jump_path) {
            this.jump_path = jump_path;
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

        public void setReduce_price_desc(String reduce_price_desc) {
            this.reduce_price_desc = reduce_price_desc;
        }

        public void setSort_value(String sort_value) {
            this.sort_value = sort_value;
        }

        public void setSub_title(String sub_title) {
            this.sub_title = sub_title;
        }

        public void setTag_list(List<LeaseCommodityResponse.Tag> tag_list) {
            this.tag_list = tag_list;
        }
    }


}
