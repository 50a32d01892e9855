/*
 * Holds one page of search results: an outer response whose payload carries a search flag, a
 * has-more-page marker and a list of goods. check() succeeds only when the payload object exists
 * and the inherited code is "1". It does not look at the list, which may still be null or empty.
 * Each goods entry holds display strings such as prices, proportions, corner badge name and image,
 * jump address and image address. It also holds a tag list whose element type comes from
 * LeaseCommodityResponse.
 */
package com.ralbenor.module_lease.entity;

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;

import java.util.List;

public class SearchResultResponse extends BaseResponse {

    private Data data;

    public boolean check() {
        // The null test on data runs first and the constant-first equals tolerates a null code, so
        // every failing case returns false rather than throwing.
        return data != null &&  "1".equals(getCode());
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data {
        private String search_flag;
        /**
         * Kept as a string, not a boolean, so deciding which values mean another page exists is
         * left to whoever reads it.
         */
        private String has_more_page;
        private List<Goods> list;

        public String getHas_more_page() {
            return has_more_page;
        }

        public List<Goods> getList() {
            return list;
        }

        public String getSearch_flag() {
            return search_flag;
        }

        public void setHas_more_page(String has_more_page) {
            this.has_more_page = has_more_page;
        }

        public void setList(List<Goods> list) {
            this.list = list;
        }

        public void setSearch_flag(String search_flag) {
            this.search_flag = search_flag;
        }
    }

    /**
     * One result item. Every field is a plain string or list with no validation here, so any of
     * them may be null.
     */
    public static class Goods {
        private String product_id;
        private String product_name;
        private String img_url;
        private String proportion;
        private String default_month_price;
        private String corner_name;
        private String corner_url;
        private String jump_url;
        /**
         * A second monthly price string held beside default_month_price. Nothing here parses or
         * compares the two.
         */
        private String ori_default_month_price;
        private String corner_proportion;

        /**
         * Reuses the Tag type nested in LeaseCommodityResponse, so a change to that class changes
         * what each goods entry holds.
         */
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

        public String getImg_url() {
            return img_url;
        }

        public String getJump_url() {
            return jump_url;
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

        public void setImg_url(String img_url) {
            this.img_url = img_url;
        }

        public void setJump_url(String jump_url) {
            this.jump_url = jump_url;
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
