/*
 * Response shape for the new daily list, extending BaseResponse with a single data object.
 * DataBean holds the paging values, a title, a BannerBean and a list of RecordBean items. Unlike
 * the hot and rush beans, total and current_page are ints, and the banner and record types are
 * nested inside DataBean. Each record carries its own jump_url and has no label list.
 */
package com.ralbenor.hdphone.choiceness.action.entity;

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;

import java.util.List;

public class NewDailyInfoBean extends BaseResponse {

    /**
     * Null when the response has no data block; every read through getData needs a null check
     * first.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Primitive int, so an absent key leaves the Java default of 0 rather than null. A missing
         * total cannot be told apart from an empty list.
         */
        private int total;
        /**
         * Unlike the int counters beside it, this stays a String, so callers compare its text
         * rather than a boolean.
         */
        private String has_more_page;
        /**
         * Also a primitive int that defaults to 0 when absent, which is indistinguishable from an
         * explicit page 0.
         */
        private int current_page;
        private BannerBean banner;
        private String top_title;
        /**
         * Null when the response sends no records, not an empty list, so iterating it needs a
         * guard.
         */
        private List<RecordBean> record;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public String getHas_more_page() {
            return has_more_page;
        }

        public void setHas_more_page(String has_more_page) {
            this.has_more_page = has_more_page;
        }

        public int getCurrent_page() {
            return current_page;
        }

        public void setCurrent_page(int current_page) {
            this.current_page = current_page;
        }

        public BannerBean getBanner() {
            return banner;
        }

        public void setBanner(BannerBean banner) {
            this.banner = banner;
        }

        public String getTop_title() {
            return top_title;
        }

        public void setTop_title(String top_title) {
            this.top_title = top_title;
        }

        public List<RecordBean> getRecord() {
            return record;
        }

        public void setRecord(List<RecordBean> record) {
            this.record = record;
        }

        /**
         * Banner image url with its click_url target. Both are plain strings, null when omitted.
         */
        public static class BannerBean {

            private String url;
            private String click_url;

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public String getClick_url() {
                return click_url;
            }

            public void setClick_url(String click_url) {
                this.click_url = click_url;
            }
        }

        /**
         * One product entry. It adds jump_url and has no tag list, so it cannot stand in for the
         * action list item types.
         */
        public static class RecordBean {

            private String product_id;
            private String product_name;
            private String product_type;
            private String main_pic;
            private String description;
            /**
             * Per-item link carried with the record itself; null if the server omits it.
             */
            private String jump_url;
            private String subscript;
            /**
             * Both prices are strings, so ordering needs parsing: as text, "99" sorts after "129".
             */
            private String low_sku_price;
            private String low_sku_org_price;

            public String getProduct_id() {
                return product_id;
            }

            public void setProduct_id(String product_id) {
                this.product_id = product_id;
            }

            public String getProduct_name() {
                return product_name;
            }

            public void setProduct_name(String product_name) {
                this.product_name = product_name;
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

            public void setMain_pic(String main_pic) {
                this.main_pic = main_pic;
            }

            public String getDescription() {
                return description;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public String getJump_url() {
                return jump_url;
            }

            public void setJump_url(String jump_url) {
                this.jump_url = jump_url;
            }

            public String getSubscript() {
                return subscript;
            }

            public void setSubscript(String subscript) {
                this.subscript = subscript;
            }

            public String getLow_sku_price() {
                return low_sku_price;
            }

            public void setLow_sku_price(String low_sku_price) {
                this.low_sku_price = low_sku_price;
            }

            public String getLow_sku_org_price() {
                return low_sku_org_price;
            }

            public void setLow_sku_org_price(String low_sku_org_price) {
                this.low_sku_org_price = low_sku_org_price;
            }
        }
    }
}
