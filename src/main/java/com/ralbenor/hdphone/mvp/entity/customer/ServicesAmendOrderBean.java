/*
 * Holds a parsed response that nests three levels: the response carries one DataBean, its list
 * holds ServicesAmendOrder entries, and each entry's goods_list holds ProductInfo items. Every
 * class only stores and returns what it is given, with no checks or conversion, so prices and
 * times stay strings and any unset field or list reads as null.
 */
package com.ralbenor.hdphone.mvp.entity.customer;

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

public class ServicesAmendOrderBean extends BaseResponse {
    /**
     * Static, so one value is shared by every instance and is not part of any single response's
     * data.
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
     * Separate from ServicesOrderBean.ProductInfo in the same package and holds only three of its
     * fields; code that uses both must qualify them by their outer class.
     */
    public static class ProductInfo {
        public static ChangeQuickRedirect changeQuickRedirect;
        private String main_pic;// 商品主图链接地址
        private String price;
        private String product_name;

        public String getMain_pic() {
            return main_pic;
        }

        public String getPrice() {
            return price;
        }

        public String getProduct_name() {
            return product_name;
        }

        public void setMain_pic(String main_pic) {
            this.main_pic = main_pic;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setProduct_name(String product_name) {
            this.product_name = product_name;
        }
    }

    public static class ServicesAmendOrder {
        public static ChangeQuickRedirect changeQuickRedirect;
        private String created_at; // 创建时间
        private List<ProductInfo> goods_list; // 商品信息
        private String order_price;// 订单金额
        private String order_status_desc;// 订单文字描述

        public String getCreated_at() {
            return created_at;
        }

        public List<ProductInfo> getGoods_list() {
            return goods_list;
        }

        public String getOrder_price() {
            return order_price;
        }

        public String getOrder_status_desc() {
            return order_status_desc;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

        public void setGoods_list(List<ProductInfo> goods_list) {
            this.goods_list = goods_list;
        }

        public void setOrder_price(String order_price) {
            this.order_price = order_price;
        }

        public void setOrder_status_desc(String order_status_desc) {
            this.order_status_desc = order_status_desc;
        }
    }

    public static class DataBean {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Null rather than empty when never set, so iterate it only after a null check.
         */
        private List<ServicesAmendOrder> list;

        public List<ServicesAmendOrder> getList() {
            return list;
        }

        public void setList(List<ServicesAmendOrder> list) {
            this.list = list;
        }
    }
}
