/*
 * Holds two recommendation groups for the accessory page, spu_data and product_data. Each group is
 * a title with a list of products, and each product is described only by Strings. An isRequest
 * flag is stored next to them. The two groups have getters but no setters here, so code outside
 * the class cannot assign them without reflection.
 */
package com.ralbenor.hdphone.choiceness.product.entity;

import java.util.List;

public class AccessoryTopRecommendBean {

    private RecommendProduct spu_data;
    private RecommendProduct product_data;
    /**
     * Starts as false. It is read through isRequest and written through setRequest, and nothing in
     * this class changes it on its own.
     */
    private boolean isRequest;

    public boolean isRequest() {
        return isRequest;
    }

    public void setRequest(boolean request) {
        isRequest = request;
    }

    /**
     * One titled group of products. Its list is returned as the stored reference and may be null
     * if it was never set.
     */
    public static class RecommendProduct {
        private String title;
        private List<ProductBean> list;

        public List<ProductBean> getList() {
            return list;
        }

        public String getTitle() {
            return title;
        }

        public void setList(List<ProductBean> list) {
            this.list = list;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        /**
         * Every field, including the price and business type, is a String and is read and written
         * only through plain accessors, with no parsing or checks.
         */
        public static class ProductBean {

            private String product_id;
            private String jump_url;
            private String img;
            private String name;
            private String price;
            private String business_type;

            public String getBusiness_type() {
                return business_type;
            }

            public String getImg() {
                return img;
            }

            public String getJump_url() {
                return jump_url;
            }

            public String getName() {
                return name;
            }

            public String getPrice() {
                return price;
            }

            public String getProduct_id() {
                return product_id;
            }

            public void setBusiness_type(String business_type) {
                this.business_type = business_type;
            }

            public void setImg(String img) {
                this.img = img;
            }

            public void setJump_url(String jump_url) {
                this.jump_url = jump_url;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public void setProduct_id(String product_id) {
                this.product_id = product_id;
            }
        }
    }

    /**
     * Returns null when no product group has been assigned.
     */
    public RecommendProduct getProduct_data() {
        return product_data;
    }

    /**
     * Returns null when no spu group has been assigned.
     */
    public RecommendProduct getSpu_data() {
        return spu_data;
    }
}
