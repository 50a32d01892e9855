/*
 * Models a paged response listing collected products. NewCollectBean inherits the shared response
 * envelope from BaseResponse and adds one DataBean payload. That payload holds three int counters
 * or flags, a sku string and the list of CollectBean rows. Each CollectBean is one product card
 * and implements MultiItemEntity from the BaseRecyclerViewAdapterHelper library, so a multi-type
 * RecyclerView adapter can pick a layout from getItemType. The small classes nested in CollectBean
 * hold styled labels, parameters, buttons and a comparison price. Field names mirror snake_case
 * payload keys such as current_count or jump_url, so renaming a field changes which key a
 * name-based mapper would fill.
 */
package com.ralbenor.hdphone.bean.jsonbean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

public class NewCollectBean extends BaseResponse {
    /**
     * Static slot for the Robust hot-patch library, declared the same way in every class of this
     * file. Being static, it belongs to the class rather than to any parsed response.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The whole payload, null until setData or another writer assigns it. Callers reaching for
     * getData().getList() must check both levels for null.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Page-level holder of three primitive ints, a String and the row list. Nothing here ties the
     * counters to the list size, so a count and list.size() can disagree.
     */
    public static class DataBean {
        public static ChangeQuickRedirect changeQuickRedirect;
        private String sku;
        /**
         * Primitive ints default to 0 when no value is assigned, so a missing count and a real
         * zero look the same to callers.
         */
        private int  current_count;
        private int  sold_count;
        /**
         * Kept as an int rather than a boolean, so callers test it by numeric value. Like the
         * counts, it reads 0 when never set.
         */
        private int  has_more_page;   // 是否有更多页

        /**
         * Null until assigned, which is a different state from an empty list. Callers should check
         * for both before iterating.
         */
        private List<CollectBean> list;

        public int getCurrent_count() {
            return current_count;
        }

        public int getHas_more_page() {
            return has_more_page;
        }

        /**
         * Returns the stored list itself, not a copy. Changing what it returns changes this bean's
         * rows.
         */
        public List<CollectBean> getList() {
            return list;
        }

        public String getSku() {
            return sku;
        }

        public int getSold_count() {
            return sold_count;
        }

        public void setCurrent_count(int current_count) {
            this.current_count = current_count;
        }

        public void setHas_more_page(int has_more_page) {
            this.has_more_page = has_more_page;
        }

        public void setList(List<CollectBean> list) {
            this.list = list;
        }

        public void setSku(String sku) {
            this.sku = sku;
        }

        public void setSold_count(int sold_count) {
            this.sold_count = sold_count;
        }
    }

    /**
     * One product row. getItemType supplies the view type a multi-item adapter uses to choose a
     * layout, and the remaining fields hold the displayed data as received.
     */
    public static class CollectBean implements MultiItemEntity {

        public static ChangeQuickRedirect changeQuickRedirect;
        private String product_name;// 商品名称
        private String product_id; // 商品id
        private String product_tag; // 商品标签
        private String product_type; // 商品类型
        private String model_name; // 型号
        private String jump_url; // 跳转链接
        /**
         * Both prices are Strings, so any arithmetic or ordering needs parsing by the caller.
         * Nothing here parses or checks them.
         */
        private String price; // 现价
        private String ori_price; // 原价
        private String main_pic; // 图片
        private String created_at; // 添加日期
        /**
         * The yes/no style fields in this class (is_vs, is_sell, is_new_product) are Strings, not
         * booleans. Checks must compare text, and null means no value was set.
         */
        private String is_vs; // 是否参加vs

        /**
         * Coupon data exists twice: this flat String and the structured coupon_info list further
         * down. They are set independently and nothing here keeps them in step.
         */
        private String coupon_info_string; // 优惠券
        /**
         * Text counterpart of the second_hand_info list. Like the coupon pair, the two are stored
         * separately and never derived from each other.
         */
        private String second_hand_info_string;
        private Activityiconurl activity_icon; // 活动图标
        private List<ParamBean> param; // 参数
        private String is_sell; // 是否可购买
        private List<FeatureTagNewBean> feature_tag_new;
        private String subtitle;
        private String imei;
        private String is_new_product;
        private String sellStatus;
        /**
         * Typed as SecondHandInfo, so it reuses that class's tag_name/color/font_color shape
         * rather than having its own type. A change to SecondHandInfo also changes what this field
         * can hold.
         */
        private SecondHandInfo coupon_button; // 消费券

        /**
         * The field this accessor reads is declared a few lines below. Java does not care about
         * member order, so moving either is harmless.
         */
        public CompareNewProductInfo getCompare_new_product_info() {
            return compare_new_product_info;
        }

        public void setCompare_new_product_info(CompareNewProductInfo compare_new_product_info) {
            this.compare_new_product_info = compare_new_product_info;
        }

        /**
         * Optional comparison block with a price string and tips text. It is null when absent, so
         * guard before calling its getters.
         */
        private CompareNewProductInfo compare_new_product_info;
        private List<SecondHandInfo> second_hand_info; // 二手信息
        private ProductKindInfo product_kind_info;
        private List<CouponInfo> coupon_info; // 优惠券
        /**
         * feature_tag and feature_tag_new are separate lists with different element types.
         * FeatureTagNewBean carries a font_color that FeatureTagBean lacks.
         */
        private List<FeatureTagBean> feature_tag;
        private List<ButtonList> button_list;

        /**
         * Stored alongside ori_price but set independently. Neither String is computed from the
         * other.
         */
        private String ori_price_str;


        /**
         * Starts as the empty string rather than null, so getSk returns non-null until setSk or
         * another writer stores null.
         */
        private String sk = "";

        /**
         * Defaults to 0 until setItemType assigns a view type. The adapter reads it back through
         * getItemType, so it should be set before the row reaches the adapter.
         */
        private int itemType;

        /**
         * Implements MultiItemEntity by returning the stored value unchanged. Rows with equal
         * itemType therefore get the same layout.
         */
        public int getItemType() {
            return itemType;
        }

        public void setItemType(int itemType) {
            this.itemType = itemType;
        }

        public String getSk() {
            return sk;
        }

        public void setSk(String sk) {
            this.sk = sk;
        }

        public Activityiconurl getActivity_icon() {
            return activity_icon;
        }

        public List<ButtonList> getButton_list() {
            return button_list;
        }

        public SecondHandInfo getCoupon_button() {
            return coupon_button;
        }

        public List<CouponInfo> getCoupon_info() {
            return coupon_info;
        }

        public String getCoupon_info_string() {
            return coupon_info_string;
        }

        public String getCreated_at() {
            return created_at;
        }

        public String getImei() {
            return imei;
        }

        public String getIs_new_product() {
            return is_new_product;
        }

        public List<FeatureTagBean> getFeature_tag() {
            return feature_tag;
        }

        public List<FeatureTagNewBean> getFeature_tag_new() {
            return feature_tag_new;
        }

        public String getIs_sell() {
            return is_sell;
        }

        public String getIs_vs() {
            return is_vs;
        }

        public String getJump_url() {
            return jump_url;
        }

        public String getMain_pic() {
            return main_pic;
        }

        public String getModel_name() {
            return model_name;
        }

        public String getSellStatus() {
            return sellStatus;
        }

        public String getOri_price() {
            return ori_price;
        }

        public String getOri_price_str() {
            return ori_price_str;
        }

        public List<ParamBean> getParam() {
            return param;
        }

        /**
         * Stores the given list reference itself. Later changes the caller makes to that list show
         * through getParam.
         */
        public void setParam(List<ParamBean> param) {
            this.param = param;
        }

        public String getPrice() {
            return price;
        }

        public String getProduct_id() {
            return product_id;
        }

        public ProductKindInfo getProduct_kind_info() {
            return product_kind_info;
        }

        public String getProduct_name() {
            return product_name;
        }

        public String getProduct_tag() {
            return product_tag;
        }

        public String getProduct_type() {
            return product_type;
        }

        public List<SecondHandInfo> getSecond_hand_info() {
            return second_hand_info;
        }

        public String getSecond_hand_info_string() {
            return second_hand_info_string;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public void setActivity_icon(Activityiconurl activity_icon) {
            this.activity_icon = activity_icon;
        }

        public void setButton_list(List<ButtonList> button_list) {
            this.button_list = button_list;
        }

        public void setCoupon_button(SecondHandInfo coupon_button) {
            this.coupon_button = coupon_button;
        }

        public void setCoupon_info(List<CouponInfo> coupon_info) {
            this.coupon_info = coupon_info;
        }

        public void setCoupon_info_string(String coupon_info_string) {
            this.coupon_info_string = coupon_info_string;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

        public void setImei(String imei) {
            this.imei = imei;
        }

        public void setIs_new_product(String is_new_product) {
            this.is_new_product = is_new_product;
        }


        public void setFeature_tag(List<FeatureTagBean> feature_tag) {
            this.feature_tag = feature_tag;
        }

        public void setFeature_tag_new(List<FeatureTagNewBean> feature_tag_new) {
            this.feature_tag_new = feature_tag_new;
        }

        public void setIs_sell(String is_sell) {
            this.is_sell = is_sell;
        }

        public void setIs_vs(String is_vs) {
            this.is_vs = is_vs;
        }

        public void setJump_url(String jump_url) {
            this.jump_url = jump_url;
        }

        public void setMain_pic(String main_pic) {
            this.main_pic = main_pic;
        }

        public void setModel_name(String model_name) {
            this.model_name = model_name;
        }

        public void setOri_price(String ori_price) {
            this.ori_price = ori_price;
        }

        public void setOri_price_str(String ori_price_str) {
            this.ori_price_str = ori_price_str;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setProduct_id(String product_id) {
            this.product_id = product_id;
        }

        public void setProduct_kind_info(ProductKindInfo product_kind_info) {
            this.product_kind_info = product_kind_info;
        }

        public void setProduct_name(String product_name) {
            this.product_name = product_name;
        }

        public void setProduct_tag(String product_tag) {
            this.product_tag = product_tag;
        }

        public void setProduct_type(String product_type) {
            this.product_type = product_type;
        }

        public void setSecond_hand_info(List<SecondHandInfo> second_hand_info) {
            this.second_hand_info = second_hand_info;
        }

        public void setSecond_hand_info_string(String second_hand_info_string) {
            this.second_hand_info_string = second_hand_info_string;
        }

        public void setSellStatus(String sellStatus) {
            this.sellStatus = sellStatus;
        }

        public void setSubtitle(String subtitle) {
            this.subtitle = subtitle;
        }

        /**
         * Styled activity badge made of label text, background color, font color and end_color.
         * The values are opaque strings; nothing here parses or validates colors.
         */
        public static class Activityiconurl {

            public static ChangeQuickRedirect changeQuickRedirect;
            // 活动图标
            private String tag_name; // 标签名称
            private String color; // 颜色
            private String font_color; // 字色
            /**
             * The only field beyond the shared name/color/font_color trio, and it appears only in
             * this class.
             */
            private String end_color;

            public String getColor() {
                return color;
            }

            public String getEnd_color() {
                return end_color;
            }

            public String getFont_color() {
                return font_color;
            }

            public String getTag_name() {
                return tag_name;
            }

            public void setColor(String color) {
                this.color = color;
            }

            public void setEnd_color(String end_color) {
                this.end_color = end_color;
            }

            public void setFont_color(String font_color) {
                this.font_color = font_color;
            }

            public void setTag_name(String tag_name) {
                this.tag_name = tag_name;
            }

        }

        /**
         * Coupon label that adds tag_id and is_cutdown to the label trio. Unlike the feature tag
         * classes, tag_id here is a String, not an int.
         */
        public static class CouponInfo {

            public static ChangeQuickRedirect changeQuickRedirect;
            // 优惠券信息
            private String tag_name; // 标签名称
            private String color; // 颜色
            private String font_color; // 字色
            private String tag_id; // 标签串id
            /**
             * A String flag compared as text, null when absent.
             */
            private String is_cutdown;

            public String getColor() {
                return color;
            }

            public String getFont_color() {
                return font_color;
            }

            public String getIs_cutdown() {
                return is_cutdown;
            }

            public String getTag_id() {
                return tag_id;
            }

            public String getTag_name() {
                return tag_name;

            }

            public void setColor(String color) {
                this.color = color;
            }

            public void setFont_color(String font_color) {
                this.font_color = font_color;
            }

            public void setIs_cutdown(String is_cutdown) {
                this.is_cutdown = is_cutdown;
            }

            public void setTag_id(String tag_id) {
                this.tag_id = tag_id;
            }

            public void setTag_name(String tag_name) {
                this.tag_name = tag_name;
            }
        }

        /**
         * Bare label trio of name, color and font color. It also serves as the type of
         * CollectBean.coupon_button.
         */
        public static class SecondHandInfo {

            public static ChangeQuickRedirect changeQuickRedirect;
            private String tag_name; // 标签名称
            private String color; // 颜色
            private String font_color; // 字色


            public String getColor() {
                return color;
            }

            public String getFont_color() {
                return font_color;
            }

            public String getTag_name() {
                return tag_name;
            }

            public void setColor(String color) {
                this.color = color;
            }

            public void setFont_color(String font_color) {
                this.font_color = font_color;
            }

            public void setTag_name(String tag_name) {
                this.tag_name = tag_name;
            }
        }

        /**
         * Same three fields as SecondHandInfo but a separate type, so editing one leaves the other
         * unchanged.
         */
        public static class ProductKindInfo {

            public static ChangeQuickRedirect changeQuickRedirect;
            private String tag_name; // 标签名称
            private String color; // 颜色
            private String font_color; // 字色


            public String getColor() {
                return color;
            }

            public String getFont_color() {
                return font_color;
            }

            public String getTag_name() {
                return tag_name;
            }

            public void setColor(String color) {
                this.color = color;
            }

            public void setFont_color(String font_color) {
                this.font_color = font_color;
            }

            public void setTag_name(String tag_name) {
                this.tag_name = tag_name;
            }
        }

        /**
         * One parameter entry with only a name and a color, no font color.
         */
        public static class ParamBean {

            public static ChangeQuickRedirect changeQuickRedirect;
            private String param_name; // 参数名称
            private String color; // 颜色

            public String getColor() {
                return color;
            }

            public String getParam_name() {
                return param_name;
            }

            public void setColor(String color) {
                this.color = color;
            }

            public void setParam_name(String param_name) {
                this.param_name = param_name;
            }
        }
        /**
         * price is a String like the card's own price fields, and tips is plain text. Both are
         * null until set.
         */
        public static class CompareNewProductInfo {

            public static ChangeQuickRedirect changeQuickRedirect;
            private String price;
            private String tips;

            public String getPrice() {
                return price;
            }

            public String getTips() {
                return tips;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public void setTips(String tips) {
                this.tips = tips;
            }
        }

        /**
         * Action button: the label trio plus its own jump_url and border_color. This jump_url is
         * independent of the card-level jump_url.
         */
        public static class ButtonList  {

            public static ChangeQuickRedirect changeQuickRedirect;

            private String tag_name; // 标签名称
            private String color; // 颜色
            private String font_color; // 字色
            private String jump_url; // jump链接
            private String border_color; // 边框色

            public String getBorder_color() {
                return border_color;
            }

            public String getColor() {
                return color;
            }

            public String getFont_color() {
                return font_color;
            }

            public String getJump_url() {
                return jump_url;
            }

            public String getTag_name() {
                return tag_name;
            }

            public void setBorder_color(String border_color) {
                this.border_color = border_color;
            }

            public void setColor(String color) {
                this.color = color;
            }

            public void setFont_color(String font_color) {
                this.font_color = font_color;
            }

            public void setJump_url(String jump_url) {
                this.jump_url = jump_url;
            }

            public void setTag_name(String tag_name) {
                this.tag_name = tag_name;
            }
        }

        /**
         * tag_id is a primitive int here, so a missing id reads as 0 and cannot be told apart from
         * an explicit 0.
         */
        public static class FeatureTagNewBean  {

            public static ChangeQuickRedirect changeQuickRedirect;

            private int tag_id; // 标签ID/功能类型
            private String tag_name; // 标签名称
            private String color; // 颜色
            private String font_color; // 字色

            public String getColor() {
                return color;
            }

            public String getFont_color() {
                return font_color;
            }

            public int getTag_id() {
                return tag_id;
            }

            public String getTag_name() {
                return tag_name;
            }

            public void setColor(String color) {
                this.color = color;
            }

            public void setFont_color(String font_color) {
                this.font_color = font_color;
            }

            public void setTag_id(int tag_id) {
                this.tag_id = tag_id;
            }

            public void setTag_name(String tag_name) {
                this.tag_name = tag_name;
            }
        }

        /**
         * Same as FeatureTagNewBean except it has no font_color. It likewise holds tag_id as an
         * int that defaults to 0.
         */
        public static class FeatureTagBean  {

            public static ChangeQuickRedirect changeQuickRedirect;

            private int tag_id; // 标签ID/功能类型
            private String tag_name; // 标签名称
            private String color; // 颜色

            public String getColor() {
                return color;
            }

            public int getTag_id() {
                return tag_id;
            }

            public String getTag_name() {
                return tag_name;
            }

            public void setColor(String color) {
                this.color = color;
            }

            public void setTag_id(int tag_id) {
                this.tag_id = tag_id;
            }

            public void setTag_name(String tag_name) {
                this.tag_name = tag_name;
            }
        }
    }

    /**
     * Two distinct int codes, 2 and 1. As compile-time constants they are inlined into any class
     * that reads them, so changing a value means recompiling those readers too.
     */
    public static final int NOT_SOLD_PRODUCT = 2;
    public static final int IS_SOLD_PRODUCT = 1;
}
