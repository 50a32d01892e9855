/*
 * Holds a page of after-sale records. The base response wraps a DataBean whose list holds
 * AfterSaleItemBean entries. Each entry points to ProductInfoBean data, once as a single
 * product_info and once as a product_info_list. Status, type, amounts, ids, jump URLs, button
 * flags and both time fields are all strings, so parsing and comparison fall to the caller. Every
 * field is a plain mutable value with a getter and setter, and any of them may be null when not
 * supplied.
 */
package com.ralbenor.hdphone.mvp.entity.order;

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;
import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;
import java.util.List;

public class AfterSaleListBean extends BaseResponse implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Null until set; callers go through getData and then getAftersale_list, and each of these may
     * return null.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * The setter stores the list itself, so anyone holding the same list sees later edits. An
         * empty list and a null list are distinct states here.
         */
        private List<AfterSaleItemBean> aftersale_list;

        public List<AfterSaleItemBean> getAftersale_list() {
            return aftersale_list;
        }

        public void setAftersale_list(List<AfterSaleItemBean> aftersale_list) {
            this.aftersale_list = aftersale_list;
        }
    }

    /**
     * AfterSaleItemBean is nested in AfterSaleListBean, not in DataBean, so it is written
     * AfterSaleListBean.AfterSaleItemBean; one instance is one after-sale record.
     */
    public static class AfterSaleItemBean {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * product_info and product_info_list are independent fields with no link kept between
         * them, so setting one leaves the other as it was. An entry can carry one product, a list,
         * both or neither.
         */
        private ProductInfoBean product_info;
        private List<ProductInfoBean> product_info_list;

        /**
         * status_name and status are separate strings, and nothing here keeps them in step, so a
         * setter call changes only one of them.
         */
        private String status_name;
        private String cancel_aftersale_remark;
        private String status;
        private String type;
        private String after_id;
        private String order_no;
        private String product_id;
        private String total_amount;
        /**
         * The two URL fields, after_sale_jump_url and jump_url, are stored apart, and neither is
         * checked for format.
         */
        private String after_sale_jump_url;
        private String jump_url;
        private String repair_price;
        /**
         * can_cancel_aftersale and show_repeat_aftersale_button are strings rather than booleans,
         * so their flag values must be compared as text.
         */
        private String can_cancel_aftersale;
        private String show_repeat_aftersale_button;
        /**
         * create_at and created_at are two separate fields with their own getters and setters; a
         * value set on one is not visible through the other.
         */
        private String create_at;
        private String created_at;
        /**
         * total_amount, repair_price and server_amount are strings, so a sum or comparison needs
         * parsing that can fail on null, empty or non-numeric text.
         */
        private String server_amount;

        public ProductInfoBean getProduct_info() {
            return product_info;
        }

        public void setProduct_info(ProductInfoBean product_info) {
            this.product_info = product_info;
        }

        public String getStatus_name() {
            return status_name;
        }

        public void setStatus_name(String status_name) {
            this.status_name = status_name;
        }

        public String getCancel_aftersale_remark() {
            return cancel_aftersale_remark;
        }

        public void setCancel_aftersale_remark(String cancel_aftersale_remark) {
            this.cancel_aftersale_remark = cancel_aftersale_remark;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getAfter_id() {
            return after_id;
        }

        public void setAfter_id(String after_id) {
            this.after_id = after_id;
        }

        public String getOrder_no() {
            return order_no;
        }

        public void setOrder_no(String order_no) {
            this.order_no = order_no;
        }

        public String getProduct_id() {
            return product_id;
        }

        public void setProduct_id(String product_id) {
            this.product_id = product_id;
        }

        public String getTotal_amount() {
            return total_amount;
        }

        public void setTotal_amount(String total_amount) {
            this.total_amount = total_amount;
        }

        public String getAfter_sale_jump_url() {
            return after_sale_jump_url;
        }

        public void setAfter_sale_jump_url(String after_sale_jump_url) {
            this.after_sale_jump_url = after_sale_jump_url;
        }

        public String getJump_url() {
            return jump_url;
        }

        public void setJump_url(String jump_url) {
            this.jump_url = jump_url;
        }

        public String getRepair_price() {
            return repair_price;
        }

        public void setRepair_price(String repair_price) {
            this.repair_price = repair_price;
        }

        public String getCan_cancel_aftersale() {
            return can_cancel_aftersale;
        }

        public void setCan_cancel_aftersale(String can_cancel_aftersale) {
            this.can_cancel_aftersale = can_cancel_aftersale;
        }

        public String getShow_repeat_aftersale_button() {
            return show_repeat_aftersale_button;
        }

        public void setShow_repeat_aftersale_button(String show_repeat_aftersale_button) {
            this.show_repeat_aftersale_button = show_repeat_aftersale_button;
        }

        public String getCreate_at() {
            return create_at;
        }

        public void setCreate_at(String create_at) {
            this.create_at = create_at;
        }

        public String getCreated_at() {
            return created_at;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

        public String getServer_amount() {
            return server_amount;
        }

        public void setServer_amount(String server_amount) {
            this.server_amount = server_amount;
        }

        public List<ProductInfoBean> getProduct_info_list() {
            return product_info_list;
        }

        public void setProduct_info_list(List<ProductInfoBean> product_info_list) {
            this.product_info_list = product_info_list;
        }
    }

    /**
     * One product line, used both by the single product_info and by each entry of
     * product_info_list.
     */
    public static class ProductInfoBean {
        public static ChangeQuickRedirect changeQuickRedirect;

        private String main_pic;
        private String product_name;
        /**
         * price, ori_price and service_price are three separate strings with no relation enforced.
         * buy_num is also a string, so a line total means parsing both the price and the count.
         */
        private String price;
        private String buy_num;
        /**
         * The type, brand, model and product ids are strings, not numbers, so matching them is a
         * text comparison in which "01" and "1" differ.
         */
        private String type_id;
        private String brand_id;
        private String model_id;
        private String product_id;
        private String ori_price;
        private String service_price;

        public String getMain_pic() {
            return main_pic;
        }

        public void setMain_pic(String main_pic) {
            this.main_pic = main_pic;
        }

        public String getProduct_name() {
            return product_name;
        }

        public void setProduct_name(String product_name) {
            this.product_name = product_name;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getBuy_num() {
            return buy_num;
        }

        public void setBuy_num(String buy_num) {
            this.buy_num = buy_num;
        }

        public String getType_id() {
            return type_id;
        }

        public void setType_id(String type_id) {
            this.type_id = type_id;
        }

        public String getBrand_id() {
            return brand_id;
        }

        public void setBrand_id(String brand_id) {
            this.brand_id = brand_id;
        }

        public String getModel_id() {
            return model_id;
        }

        public void setModel_id(String model_id) {
            this.model_id = model_id;
        }

        public String getProduct_id() {
            return product_id;
        }

        public void setProduct_id(String product_id) {
            this.product_id = product_id;
        }

        public String getOri_price() {
            return ori_price;
        }

        public void setOri_price(String ori_price) {
            this.ori_price = ori_price;
        }

        public String getService_price() {
            return service_price;
        }

        public void setService_price(String service_price) {
            this.service_price = service_price;
        }
    }
}
