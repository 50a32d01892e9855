/*
 * Read-only model of an aggregation block: a head describing one product, a title, a jump URL, a
 * more-pages flag and a list of items that reuse the content feed's ListBean type. The outer class
 * has no setters or constructors, so its fields can only be filled by reflection-based binding
 * such as JSON parsing.
 */
package com.ralbenor.module_content.entity;

import com.ralbenor.module_content.mvp.entity.ContentStremDataBean;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

public class ContentAggregationBean {

    /**
     * title : 还是分手了几块
     * jump_url : ht
     * list : []
     * has_more_page : 0
     */

    public static ChangeQuickRedirect changeQuickRedirect;

    private AggregationHead product_list_head;
    private String title;
    private String jump_url;
    /**
     * Kept as a String such as "0", so callers compare text rather than a number.
     */
    private String has_more_page;
    private List<ContentStremDataBean.DataBean.ListBean> list;

    /**
     * Returns product_list_head even though the getter says model. A field-based binder matches
     * the field name, so renaming the field changes what is parsed, while renaming the getter does
     * not.
     */
    public AggregationHead getModel_list_head() {
        return product_list_head;
    }

    public String getTitle() {
        return title;
    }

    public String getJump_url() {
        return jump_url;
    }

    public String getHas_more_page() {
        return has_more_page;
    }

    public List<ContentStremDataBean.DataBean.ListBean> getList() {
        return list;
    }

    public static class AggregationHead {
        /**
         * model_id : 2
         * model_name : iPhone X
         * price : ￥90
         * product_name :
         */

        public static ChangeQuickRedirect changeQuickRedirect;

        private String main_pic;
        private String product_name;
        private String model_id;
        private String price;
        private String model_name;

        public String getMain_pic() {
            return main_pic;
        }

        public void setMain_pic(String main_pic) {
            this.main_pic = main_pic;
        }

        public String getModel_id() {
            return model_id;
        }

        public void setModel_id(String model_id) {
            this.model_id = model_id;
        }

        public String getModel_name() {
            return model_name;
        }

        public void setModel_name(String model_name) {
            this.model_name = model_name;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }


        /**
         * Returns product_name, the same value as getProduct_name below, not model_name.
         */
        public String getModel_name_str() {
            return product_name;
        }

        public String getProduct_name() {
            return product_name;
        }

        public void setProduct_name(String product_name) {
            this.product_name = product_name;
        }
    }





}
