/*
 * Holds the parsed reply for the recycle category picker. The response carries one Data object.
 * Data holds a category list, two maps whose values are lists of brands and of models, and three
 * extra blocks: order-footer text, feedback prompts and a coupon popup. Brand records point to a
 * category through category_id, and Model records point to a brand through brand_id, so a screen
 * can narrow categories to brands to models by matching those string ids. Apart from the toString
 * methods, each method only returns or replaces one field, so any field never set stays null.
 */
package com.ralbenor.module_recycle.bean.entity;

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * @description 品类列表
 *
 */
public class RecycleClassifyListBean extends BaseResponse {

    /**
     * data : {"category_list":[],"brand_list":{"type":[{"brand_id":"","brand_name":"","category_id":""}...]},"model_list":{"type":[{"img_url":"","model_id":"","model_name":"","max_price":"","is_choose_sku":"","number":"","brand_id":""}]}}
     */

    private Data data;

    /**
     * Returns null when no Data object was set, so callers must check it before reading any block.
     */
    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * Builds the text by string concatenation, so a null data prints as data=null instead of
     * throwing.
     */
    @Override
    public String toString() {
        return "RecycleClassifyListBean{" +
                "data=" + data +
                '}';
    }

    /**
     * Data itself, like Category, Brand and Model, does not implement Serializable, while
     * BatchOrderInfo and FeedBackInfo do. Only those two can go through Java serialization on
     * their own.
     */
    public static class Data{

        /**
         * category_list : []
         * brand_list : {"type":[{"brand_id":"","brand_name":"","category_id":""}...]}
         * model_list : {"type":[{"img_url":"","model_id":"","model_name":"","max_price":"","is_choose_sku":"","number":"","brand_id":""}]}
         */


        private Map<String, BatchOrderInfo> batch_order_info;//提交订单底部文案
        private Map<String, FeedBackInfo> feedback_info;//意见反馈
        /**
         * Plain list in reply order; each entry's category_id is the string that Brand.category_id
         * refers to.
         */
        private List<Category> category_list;
        /**
         * Each key maps to a whole list of brands. The sample shows a single key named type, and
         * the code puts no rule on which keys appear, so look lists up by the key the server
         * sends.
         */
        private Map<String, List<Brand>> brand_list;
        /**
         * Same shape as brand_list but holds models; each model's brand_id ties it to a Brand
         * found in brand_list.
         */
        private Map<String, List<Model>> model_list;

        /**
         * Typed as RecycleCouponPopupBean, which does not extend BaseResponse and is read here as
         * a nested object.
         */
        private RecycleCouponPopupBean coupon_popup;//回收神券弹窗

        /**
         * Returns the stored map itself, not a copy, so changes made by the caller also change
         * this Data.
         */
        public Map<String, BatchOrderInfo> getBatch_order_info() {
            return batch_order_info;
        }

        /**
         * Like the other collection getters, this hands out the live map, so a screen that filters
         * it in place alters what later readers see.
         */
        public Map<String, List<Brand>> getBrand_list() {
            return brand_list;
        }

        public List<Category> getCategory_list() {
            return category_list;
        }

        public RecycleCouponPopupBean getCoupon_popup() {
            return coupon_popup;
        }

        public Map<String, FeedBackInfo> getFeedback_info() {
            return feedback_info;
        }

        public Map<String, List<Model>> getModel_list() {
            return model_list;
        }

        public void setBatch_order_info(Map<String, BatchOrderInfo> batch_order_info) {
            this.batch_order_info = batch_order_info;
        }

        public void setBrand_list(Map<String, List<Brand>> brand_list) {
            this.brand_list = brand_list;
        }

        public void setCategory_list(List<Category> category_list) {
            this.category_list = category_list;
        }

        public void setCoupon_popup(RecycleCouponPopupBean coupon_popup) {
            this.coupon_popup = coupon_popup;
        }

        public void setFeedback_info(Map<String, FeedBackInfo> feedback_info) {
            this.feedback_info = feedback_info;
        }

        public void setModel_list(Map<String, List<Model>> model_list) {
            this.model_list = model_list;
        }

        /**
         * Prints only the three collections and leaves out batch_order_info, feedback_info and
         * coupon_popup. Model entries print through Object.toString, because Model defines no
         * toString of its own.
         */
        @Override
        public String toString() {
            return "Data{" +
                    "category_list=" + category_list +
                    ", brand_list=" + brand_list +
                    ", model_list=" + model_list +
                    '}';
        }

        /**
         * is_show is kept as a String, so checks must compare it with string values such as "1"
         * rather than with a number. A missing key leaves it null, which matches neither value.
         */
        public static class BatchOrderInfo implements Serializable {
            /**
             "url_text": "XXXXXXXXXXXXX链接点击跳转>>",   链接文字
             "is_show": "1",                             是否显示 1-显示 2-不显示
             "msg": "批量寄件提醒：寄件人与您身份信息一致，每笔订单可包含1台商品",
             "link_url": ""
             */

            private String url_text;
            private String is_show;
            private String msg;
            /**
             * May arrive empty, as in the sample. It is stored unchanged, so callers decide what
             * an empty link means before navigating.
             */
            private String link_url;

            public String getIs_show() {
                return is_show;
            }

            public String getLink_url() {
                return link_url;
            }

            public String getMsg() {
                return msg;
            }

            public String getUrl_text() {
                return url_text;
            }

            public void setIs_show(String is_show) {
                this.is_show = is_show;
            }

            public void setLink_url(String link_url) {
                this.link_url = link_url;
            }

            public void setMsg(String msg) {
                this.msg = msg;
            }

            public void setUrl_text(String url_text) {
                this.url_text = url_text;
            }
        }

        /**
         * All seven values are plain strings, stored without validation or formatting, and msg is
         * listed as reserved.
         */
        public static class FeedBackInfo implements Serializable {
            /**
             * 字段	类型	说明
             * alert_title	String	弹窗标题: 非引导用户进入提交回调机型的提示框标题
             * alert_tips	String	弹窗提示语: 非引导用户进入提交回调机型的提示框提示语
             * model_text	String	新件在售时的文案
             * link_url	String	引导访问的链接
             * url_text	String	引导访问的链接的文字
             * mobile_text	String	热线电话
             * msg	String	保留字段
             */

            private String alert_title;
            private String alert_tips;
            private String model_text;
            private String url_text;
            private String link_url;
            /**
             * Holds the hotline as text, so it keeps whatever formatting the server sends and is
             * not checked as a phone number.
             */
            private String mobile_text;
            private String msg;

            public String getAlert_tips() {
                return alert_tips;
            }

            public String getAlert_title() {
                return alert_title;
            }

            public String getLink_url() {
                return link_url;
            }

            public String getMobile_text() {
                return mobile_text;
            }

            public String getModel_text() {
                return model_text;
            }

            public String getMsg() {
                return msg;
            }

            public String getUrl_text() {
                return url_text;
            }

            public void setAlert_tips(String alert_tips) {
                this.alert_tips = alert_tips;
            }

            public void setAlert_title(String alert_title) {
                this.alert_title = alert_title;
            }

            public void setLink_url(String link_url) {
                this.link_url = link_url;
            }

            public void setMobile_text(String mobile_text) {
                this.mobile_text = mobile_text;
            }

            public void setModel_text(String model_text) {
                this.model_text = model_text;
            }

            public void setMsg(String msg) {
                this.msg = msg;
            }

            public void setUrl_text(String url_text) {
                this.url_text = url_text;
            }
        }
        /**
         * Ids are strings, so matching a Brand's category_id against this category_id needs
         * equals, not ==.
         */
        public static class Category {
            /**
             * category_id :
             * category_name :
             */

            private String category_id;
            private String category_name;

            public String getCategory_id() {
                return category_id;
            }

            public String getCategory_name() {
                return category_name;
            }

            public void setCategory_id(String category_id) {
                this.category_id = category_id;
            }

            public void setCategory_name(String category_name) {
                this.category_name = category_name;
            }

            @Override
            public String toString() {
                return "Category{" +
                        "category_id='" + category_id + '\'' +
                        ", category_name='" + category_name + '\'' +
                        '}';
            }
        }

        /**
         * category_id links this brand back to a Category. toString wraps each field in quotes, so
         * a null field shows as 'null'.
         */
        public static class Brand {
            /**
             * brand_id :
             * brand_name :
             * category_id :
             */

            private String brand_id;
            private String brand_name;
            private String category_id;

            public String getBrand_id() {
                return brand_id;
            }

            public String getBrand_name() {
                return brand_name;
            }

            public String getCategory_id() {
                return category_id;
            }

            public void setBrand_id(String brand_id) {
                this.brand_id = brand_id;
            }

            public void setBrand_name(String brand_name) {
                this.brand_name = brand_name;
            }

            public void setCategory_id(String category_id) {
                this.category_id = category_id;
            }

            @Override
            public String toString() {
                return "Brand{" +
                        "brand_id='" + brand_id + '\'' +
                        ", brand_name='" + brand_name + '\'' +
                        ", category_id='" + category_id + '\'' +
                        '}';
            }
        }

        /**
         * Every model value is a String, including max_price and number, so any arithmetic or
         * comparison needs parsing first, and blank or non-numeric text must be handled at that
         * point. icon, search_pv and the three styling fields are not in the sample above and stay
         * null when the reply omits them.
         */
        public static class Model {
            /**
             * img_url :
             * model_id :
             * model_name :
             * max_price :
             * is_choose_sku :
             * number :
             * brand_id :
             */
            private String icon;
            private String img_url;
            private String model_id;
            private String model_name;
            /**
             * Stored as text, so sorting these strings directly would put "1000" before "999".
             * Parse them before ranking models by price.
             */
            private String max_price;
            private String is_choose_sku;
            private String number;
            /**
             * Refers to Brand.brand_id; compare the two with equals.
             */
            private String brand_id;
            private String search_pv;

            /**
             * The color and font size values come as raw strings, and nothing in this class turns
             * them into display units.
             */
            private String font_color;
            private String color;

            private String font_size;

            public String getBrand_id() {
                return brand_id;
            }

            public String getColor() {
                return color;
            }

            public String getFont_color() {
                return font_color;
            }

            public String getFont_size() {
                return font_size;
            }

            public String getIcon() {
                return icon;
            }

            public String getImg_url() {
                return img_url;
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

            public String getNumber() {
                return number;
            }

            public String getSearch_pv() {
                return search_pv;
            }

            public void setBrand_id(String brand_id) {
                this.brand_id = brand_id;
            }

            public void setColor(String color) {
                this.color = color;
            }

            public void setFont_color(String font_color) {
                this.font_color = font_color;
            }

            public void setFont_size(String font_size) {
                this.font_size = font_size;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }

            public void setImg_url(String img_url) {
                this.img_url = img_url;
            }

            public void setIs_choose_sku(String is_choose_sku) {
                this.is_choose_sku = is_choose_sku;
            }

            public void setMax_price(String max_price) {
                this.max_price = max_price;
            }

            public void setModel_id(String model_id) {
                this.model_id = model_id;
            }

            public void setModel_name(String model_name) {
                this.model_name = model_name;
            }

            public void setNumber(String number) {
                this.number = number;
            }

            public void setSearch_pv(String search_pv) {
                this.search_pv = search_pv;
            }
        }

    }
}
