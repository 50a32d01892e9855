/*
 * Holds a response whose data carries a text sku and a list of FooterBean items, each item with
 * its own lists of new-style feature tags, older feature tags and parameters. MyFooterBean adds
 * only the data field to what it inherits from BaseResponse, so any status fields come from that
 * parent. All nested classes are plain getter and setter holders with no validation, so unset
 * references read as null and unset numbers as 0. Each class also carries a public static
 * ChangeQuickRedirect field from the Meituan Robust library.
 */
package com.ralbenor.hdphone.bean.jsonbean;

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;
import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;
import java.util.List;

/**
 * Declared Serializable and extending BaseResponse; the only state added at this level is data.
 */
public class MyFooterBean extends BaseResponse implements Serializable {
    /**
     * Robust hook shared at class level; nothing here reads or assigns it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Null until setData is called, so getData().getList() on a fresh instance throws before any
     * item is reached.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }


    /**
     * Static nested, so it is created without an enclosing MyFooterBean; sku and list are set
     * independently and either may be null.
     */
    public static class DataBean {
        public static ChangeQuickRedirect changeQuickRedirect;
        private String sku;
        /**
         * Null unless set; setList stores the caller's list object, so later changes to it show
         * through getList.
         */
        private List<FooterBean> list;

        public String getSku() {
            return sku;
        }

        public void setSku(String sku) {
            this.sku = sku;
        }

        public List<FooterBean> getList() {
            return list;
        }

        public void setList(List<FooterBean> list) {
            this.list = list;
        }
    }

    /**
     * One item in the list, declared alongside DataBean rather than inside it, so it is created
     * and used on its own.
     */
    public static class FooterBean {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * The only field here with an initializer, so getSk returns a non-null String until setSk
         * replaces it; every other reference field in FooterBean starts null.
         */
        private String sk = "";
        private String tag;
        private String type;
        private String sub_title;
        private String jump_url;
        private String network_name;
        private String model_name;
        /**
         * Stored as a String while is_favorite below is an int, so the two flags are tested
         * differently: one by text comparison, the other by number, where an unset is_favorite
         * reads as 0.
         */
        private String is_vs;
        private int is_favorite;
        private String date;
        private String imei;
        private String product_id;
        private String product_name;
        private String product_type;
        private String product_tag;
        private String main_pic;
        private int status;
        /**
         * Held as doubles, so binary rounding applies; 0.1 plus 0.2 gives 0.30000000000000004, and
         * an unset price reads as 0.0, which cannot be told apart from a stored zero.
         */
        private double price;
        private double ori_price;
        /**
         * A text price kept alongside the numeric ori_price; neither is derived from the other, so
         * they can differ.
         */
        private String ori_price_str;


        /**
         * All three lists start null and are stored by reference when set, so each needs its own
         * null check before iterating.
         */
        private List<FeatureTagNewBean> feature_tag_new;
        private List<FeatureTagBean> feature_tag;
        private List<ParamBean> param;

        public String getSk() {
            return sk;
        }

        public void setSk(String sk) {
            this.sk = sk;
        }

        public String getImei() {
            return imei;
        }

        public void setImei(String imei) {
            this.imei = imei;
        }

        public int getIs_favorite() {
            return is_favorite;
        }

        public void setIs_favorite(int is_favorite) {
            this.is_favorite = is_favorite;
        }

        public String getTag() {
            return tag;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public String getIs_vs() {
            return is_vs;
        }

        public void setIs_vs(String is_vs) {
            this.is_vs = is_vs;
        }

        public String getNetwork_name() {
            return network_name;
        }

        public void setNetwork_name(String network_name) {
            this.network_name = network_name;
        }

        public String getProduct_tag() {
            return product_tag;
        }

        public void setProduct_tag(String product_tag) {
            this.product_tag = product_tag;
        }

        public String getOri_price_str() {
            return ori_price_str;
        }

        public void setOri_price_str(String ori_price_str) {
            this.ori_price_str = ori_price_str;
        }


        public List<FeatureTagNewBean> getFeature_tag_new() {
            return feature_tag_new;
        }

        public void setFeature_tag_new(List<FeatureTagNewBean> feature_tag_new) {
            this.feature_tag_new = feature_tag_new;
        }

        public List<FeatureTagBean> getFeature_tag() {
            return feature_tag;
        }

        public void setFeature_tag(List<FeatureTagBean> feature_tag) {
            this.feature_tag = feature_tag;
        }

        public List<ParamBean> getParam() {
            return param;
        }

        public void setParam(List<ParamBean> param) {
            this.param = param;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getProduct_id() {
            return product_id;
        }

        public void setProduct_id(String product_id) {
            this.product_id = product_id;
        }

        public String getProduct_type() {
            return product_type;
        }

        public void setProduct_type(String product_type) {
            this.product_type = product_type;
        }

        public String getJump_url() {
            return jump_url;
        }

        public void setJump_url(String jump_url) {
            this.jump_url = jump_url;
        }

        public String getProduct_name() {
            return product_name;
        }

        public void setProduct_name(String product_name) {
            this.product_name = product_name;
        }

        public String getMain_pic() {
            return main_pic;
        }

        public void setMain_pic(String main_pic) {
            this.main_pic = main_pic;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public double getOri_price() {
            return ori_price;
        }

        public void setOri_price(double ori_price) {
            this.ori_price = ori_price;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getModel_name() {
            return model_name;
        }

        public void setModel_name(String model_name) {
            this.model_name = model_name;
        }

        public String getSub_title() {
            return sub_title;
        }

        public void setSub_title(String sub_title) {
            this.sub_title = sub_title;
        }

        /**
         * Its tag_id is an int, whereas FeatureTagBean below holds tag_id as a String, so ids from
         * the two lists cannot be compared directly without converting one side.
         */
        public static class FeatureTagNewBean {
            public static ChangeQuickRedirect changeQuickRedirect;

            private int tag_id;
            private String tag_name;
            private String color;
            private String font_color;

            public int getTag_id() {
                return tag_id;
            }

            public void setTag_id(int tag_id) {
                this.tag_id = tag_id;
            }

            public String getTag_name() {
                return tag_name;
            }

            public void setTag_name(String tag_name) {
                this.tag_name = tag_name;
            }

            public String getColor() {
                return color;
            }

            public void setColor(String color) {
                this.color = color;
            }

            public String getFont_color() {
                return font_color;
            }

            public void setFont_color(String font_color) {
                this.font_color = font_color;
            }
        }

        /**
         * Older tag shape with a String id and no font_color; it shares no type with
         * FeatureTagNewBean, so a list of one cannot be stored in the other's field.
         */
        public static class FeatureTagBean {
            public static ChangeQuickRedirect changeQuickRedirect;

            private String tag_id;
            private String tag_name;
            private String color;

            public String getTag_id() {
                return tag_id;
            }

            public void setTag_id(String tag_id) {
                this.tag_id = tag_id;
            }

            public String getTag_name() {
                return tag_name;
            }

            public void setTag_name(String tag_name) {
                this.tag_name = tag_name;
            }

            public String getColor() {
                return color;
            }

            public void setColor(String color) {
                this.color = color;
            }
        }

        /**
         * A parameter label paired with a color String; the color is stored as text and never
         * checked or parsed here.
         */
        public static class ParamBean {
            public static ChangeQuickRedirect changeQuickRedirect;

            private String param_name;
            private String color;

            public String getParam_name() {
                return param_name;
            }

            public void setParam_name(String param_name) {
                this.param_name = param_name;
            }

            public String getColor() {
                return color;
            }

            public void setColor(String color) {
                this.color = color;
            }
        }
    }
}
