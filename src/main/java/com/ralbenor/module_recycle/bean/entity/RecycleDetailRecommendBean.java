/*
 * Holds recommended products for a detail page. The response wraps a Databean with a list of
 * DetailNewProductItem entries and a list-level fallback link. Each item carries its own id,
 * picture, name, two prices and two links, all as strings. DetailNewProductItem is a sibling
 * nested class, not nested inside Databean, so it is referenced as
 * RecycleDetailRecommendBean.DetailNewProductItem.
 */
package com.ralbenor.module_recycle.bean.entity;

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;

import java.util.List;

public class RecycleDetailRecommendBean extends BaseResponse {


    /**
     * data :
     * {
     * "list":[{"product_id":"100000","main_pic":"","product_name":"名称","price":"","recovery_jump_url":"名称","recovery_more_link":"名称","recovery_new_price":"名称"}],
     * "recovery_more_link":"list为空或者出错时跳回收首页",
     * }
     */
    private Databean data;

    public Databean getData() {
        return data;
    }

    public void setData(Databean data) {
        this.data = data;
    }

    /**
     * Callers should test list for null as well as for empty before choosing between the items and
     * recovery_more_link.
     */
    public static class Databean {
        /**
         * list :
         * [{"product_id":"100000","main_pic":"","product_name":"名称","price":"","recovery_jump_url":"名称","recovery_more_link":"名称","recovery_new_price":"名称"}]
         * recovery_more_link :
         */

        private List<DetailNewProductItem> list;
        /**
         * Stored separately from each item's own recovery_more_link field, so reading one does not
         * give the other.
         */
        private String recovery_more_link;

        /**
         * Returns the stored list itself, so removing items through it changes this Databean.
         */
        public List<DetailNewProductItem> getList() {
            return list;
        }


        public String getRecovery_more_link() {
            return recovery_more_link;
        }

        public void setList(List<DetailNewProductItem> list) {
            this.list = list;
        }

        public void setRecovery_more_link(String recovery_more_link) {
            this.recovery_more_link = recovery_more_link;
        }
    }

    /**
     * Both price fields are strings, so comparing price with recovery_new_price needs parsing
     * first, with a fallback for the empty value shown in the sample.
     */
    public static class DetailNewProductItem {

        //        "product_id": "100000",
        private String product_id;
        //        "main_pic": "",
        private String main_pic;
        //        "product_name": "名称",
        private String product_name;
        //        "price": "",
        private String price;
        //        "recovery_jump_url": "名称",
        private String recovery_jump_url;
        //        "recovery_more_link": "",
        private String recovery_more_link;
        //        "recovery_new_price": "名称"

        private String recovery_new_price;

        public String getMain_pic() {
            return main_pic;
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

        public String getRecovery_jump_url() {
            return recovery_jump_url;
        }

        public String getRecovery_more_link() {
            return recovery_more_link;
        }

        public String getRecovery_new_price() {
            return recovery_new_price;
        }

        public void setMain_pic(String main_pic) {
            this.main_pic = main_pic;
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

        public void setRecovery_jump_url(String recovery_jump_url) {
            this.recovery_jump_url = recovery_jump_url;
        }

        public void setRecovery_more_link(String recovery_more_link) {
            this.recovery_more_link = recovery_more_link;
        }

        public void setRecovery_new_price(String recovery_new_price) {
            this.recovery_new_price = recovery_new_price;
        }
    }
}
