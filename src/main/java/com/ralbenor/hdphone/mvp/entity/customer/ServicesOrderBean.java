/*
 * Holds a parsed order-list response: the response carries one DataBean, which keeps two separate
 * ServicesOrder lists plus paging values, and each ServicesOrder may carry a goods_list of
 * ProductInfo items. The classes only store and hand back values; nothing converts, checks or
 * links fields, so every price, flag and count is a string that callers must parse themselves.
 * Unset object fields read as null and the one int field reads as 0.
 */
package com.ralbenor.hdphone.mvp.entity.customer;

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

public class ServicesOrderBean extends BaseResponse {

    /**
     * Static, so it is shared by all instances and holds no per-order data.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Distinct from ServicesAmendOrderBean.ProductInfo despite the same simple name; this one also
     * holds ids, a type, a creation time and an ori_price beside price.
     */
    public static class ProductInfo {
        public static ChangeQuickRedirect changeQuickRedirect;
        private String created_at; // 创建时间
        private String main_pic;// 商品主图链接地址
        /**
         * ori_price and price are independent strings; nothing here compares them, so a caller
         * showing both must parse each and handle null or non-numeric text itself.
         */
        private String ori_price;
        private String price;
        private String product_id;
        private String product_name;
        private String product_type;

        public String getCreated_at() {
            return created_at;
        }

        public String getMain_pic() {
            return main_pic;
        }

        public String getOri_price() {
            return ori_price;
        }

        public String getPrice() {
            return price;
        }

        public String getProduct_id() {
            return product_id;
        }

        public String getProduct_name() {
            return product_name;
        }

        public String getProduct_type() {
            return product_type;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

        public void setMain_pic(String main_pic) {
            this.main_pic = main_pic;
        }

        public void setOri_price(String ori_price) {
            this.ori_price = ori_price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setProduct_id(String product_id) {
            this.product_id = product_id;
        }

        public void setProduct_name(String product_name) {
            this.product_name = product_name;
        }

        public void setProduct_type(String product_type) {
            this.product_type = product_type;
        }
    }

    public static class ServicesOrder {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * A primitive int, so an order that never had it set reports 0 rather than null, and
         * callers cannot tell an absent value from an explicit 0.
         */
        private int choose_type;
        /**
         * create_at and created_at are two separate fields with separate accessors; setting one
         * leaves the other unchanged, so a reader must use whichever is filled or fall back from
         * one to the other.
         */
        private String create_at; // 创建时间
        private String created_at; // 创建时间
        /**
         * Per-order products; null when absent, and each ProductInfo carries its own created_at
         * that is not tied to this order's time fields.
         */
        private List<ProductInfo> goods_list; // 商品信息
        private String img_url;
        private String jump_url;
        private String model_name;
        private String model_url;
        /**
         * money, money_txt, month_price, order_price and sku_price are all kept as plain strings
         * with no shared format, and none is derived from another here.
         */
        private String money;
        private String money_txt;
        private String month_price;
        private String order_no;
        private String order_price;// 订单金额
        /**
         * order_status, order_status_desc and order_status_text are stored independently, so
         * changing the status does not update either text field.
         */
        private String order_status;// 订单状态
        private String order_status_desc;// 订单文字描述
        private String order_status_text;
        private String product_detail_url;
        private String product_id;
        private String product_name;
        /**
         * re_order_id and re_order_no sit apart from order_no and product_id and are never checked
         * against them.
         */
        private String re_order_id;
        private String re_order_no;
        private String sku_price;
        private String user_id;

        public int getChoose_type() {
            return choose_type;
        }

        public String getCreate_at() {
            return create_at;
        }

        public String getCreated_at() {
            return created_at;
        }

        /**
         * Returns the stored list itself, so changes a caller makes to it are seen by every later
         * reader of this order.
         */
        public List<ProductInfo> getGoods_list() {
            return goods_list;
        }

        public String getImg_url() {
            return img_url;
        }

        public String getJump_url() {
            return jump_url;
        }

        public String getModel_name() {
            return model_name;
        }

        public String getModel_url() {
            return model_url;
        }

        public String getMoney() {
            return money;
        }

        public String getMoney_txt() {
            return money_txt;
        }

        public String getMonth_price() {
            return month_price;
        }

        public String getOrder_no() {
            return order_no;
        }

        public String getOrder_price() {
            return order_price;
        }

        public String getOrder_status() {
            return order_status;
        }

        public String getOrder_status_desc() {
            return order_status_desc;
        }

        public String getOrder_status_text() {
            return order_status_text;
        }

        public String getProduct_detail_url() {
            return product_detail_url;
        }

        public String getProduct_id() {
            return product_id;
        }

        public String getProduct_name() {
            return product_name;
        }

        public String getRe_order_id() {
            return re_order_id;
        }

        public String getRe_order_no() {
            return re_order_no;
        }

        public String getSku_price() {
            return sku_price;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setChoose_type(int choose_type) {
            this.choose_type = choose_type;
        }

        public void setCreate_at(String create_at) {
            this.create_at = create_at;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

        public void setGoods_list(List<ProductInfo> goods_list) {
            this.goods_list = goods_list;
        }

        public void setImg_url(String img_url) {
            this.img_url = img_url;
        }

        public void setJump_url(String jump_url) {
            this.jump_url = jump_url;
        }

        public void setModel_name(String model_name) {
            this.model_name = model_name;
        }

        public void setModel_url(String model_url) {
            this.model_url = model_url;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public void setMoney_txt(String money_txt) {
            this.money_txt = money_txt;
        }

        public void setMonth_price(String month_price) {
            this.month_price = month_price;
        }

        public void setOrder_no(String order_no) {
            this.order_no = order_no;
        }

        public void setOrder_price(String order_price) {
            this.order_price = order_price;
        }

        public void setOrder_status(String order_status) {
            this.order_status = order_status;
        }

        public void setOrder_status_desc(String order_status_desc) {
            this.order_status_desc = order_status_desc;
        }

        public void setOrder_status_text(String order_status_text) {
            this.order_status_text = order_status_text;
        }

        public void setProduct_detail_url(String product_detail_url) {
            this.product_detail_url = product_detail_url;
        }

        public void setProduct_id(String product_id) {
            this.product_id = product_id;
        }

        public void setProduct_name(String product_name) {
            this.product_name = product_name;
        }

        public void setRe_order_id(String re_order_id) {
            this.re_order_id = re_order_id;
        }

        public void setRe_order_no(String re_order_no) {
            this.re_order_no = re_order_no;
        }

        public void setSku_price(String sku_price) {
            this.sku_price = sku_price;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }
    }

    public static class DataBean {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * A string, not a boolean, so a paging check must compare its text; it reads as null when
         * never set.
         */
        private String has_more_page;
        /**
         * list and order_list are two independent lists of the same element type; neither setter
         * copies into the other, so a reader must check which one was filled.
         */
        private List<ServicesOrder> list;
        /**
         * Kept as text and never checked against the size of either list, so it can say "20" while
         * list holds 10 entries; any numeric use needs parsing.
         */
        private String list_count;
        private List<ServicesOrder> order_list;

        public String getHas_more_page() {
            return has_more_page;
        }

        public List<ServicesOrder> getList() {
            return list;
        }

        public String getList_count() {
            return list_count;
        }

        public List<ServicesOrder> getOrder_list() {
            return order_list;
        }

        public void setHas_more_page(String has_more_page) {
            this.has_more_page = has_more_page;
        }

        public void setList(List<ServicesOrder> list) {
            this.list = list;
        }

        public void setList_count(String list_count) {
            this.list_count = list_count;
        }

        public void setOrder_list(List<ServicesOrder> order_list) {
            this.order_list = order_list;
        }
    }
}
