/*
 * Holds two recommendation blocks for a product. product_data is a titled list of products, each
 * with image, business type, price, name, id, jump URL, a Metric and a free-form property map.
 * spu_data is a titled list of entries, each with image, name, proportion and jump URL. Each block
 * carries its own recommend_flag, and all values are stored as received, with nothing checked,
 * parsed or defaulted.
 */
package com.ralbenor.hdphone.mvp.entity.product;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;
import java.util.Map;

/**
 * The two blocks are independent; each getter returns null for a block that was never set.
 */
public class ProductDetailProductRecommend2Bean {
    public static ChangeQuickRedirect changeQuickRedirect;
    private ProductDataBean product_data;
    private ProductSpuDataBean spu_data;

    public ProductDataBean getProduct_data() {
        return product_data;
    }

    public ProductSpuDataBean getSpu_data() {
        return spu_data;
    }

    public void setProduct_data(ProductDataBean product_data) {
        this.product_data = product_data;
    }

    public void setSpu_data(ProductSpuDataBean spu_data) {
        this.spu_data = spu_data;
    }

    /**
     * A titled list of ProductSpuItemBean entries with a recommend_flag. The flag is kept as text
     * and is separate from ProductDataBean.recommend_flag.
     */
    public static class ProductSpuDataBean {
        public static ChangeQuickRedirect changeQuickRedirect;

        private String title;
        private String recommend_flag;
        private List<ProductSpuItemBean> list;

        public String getTitle() {
            return title;
        }

        public String getRecommend_flag() {
            return recommend_flag;
        }

        /**
         * Returns the stored list itself, so changes made through it alter this bean.
         */
        public List<ProductSpuItemBean> getList() {
            return list;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setRecommend_flag(String recommend_flag) {
            this.recommend_flag = recommend_flag;
        }

        public void setList(List<ProductSpuItemBean> list) {
            this.list = list;
        }

        /**
         * One entry of the spu block. Unlike ProductItemBean it has no price or product id, only
         * image, name, proportion and jump URL.
         */
        public static class ProductSpuItemBean {
            public static ChangeQuickRedirect changeQuickRedirect;

            private String img;
            private String name;
            /**
             * Proportion is kept as text, so any numeric use needs parsing by the caller.
             */
            private String proportion;
            private String jump_url;

            public String getImg() {
                return img;
            }

            public String getName() {
                return name;
            }

            public String getProportion() {
                return proportion;
            }

            public String getJump_url() {
                return jump_url;
            }

            public void setImg(String img) {
                this.img = img;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setProportion(String proportion) {
                this.proportion = proportion;
            }

            public void setJump_url(String jump_url) {
                this.jump_url = jump_url;
            }
        }
    }

    /**
     * A titled product list with its own recommend_flag; its ProductItemBean entries carry more
     * fields than the spu entries.
     */
    public static class ProductDataBean {
        public static ChangeQuickRedirect changeQuickRedirect;

        private String recommend_flag;
        private String title;
        private List<ProductItemBean> list;

        public String getRecommend_flag() {
            return recommend_flag;
        }

        public String getTitle() {
            return title;
        }

        public List<ProductItemBean> getList() {
            return list;
        }

        public void setRecommend_flag(String recommend_flag) {
            this.recommend_flag = recommend_flag;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setList(List<ProductItemBean> list) {
            this.list = list;
        }

        /**
         * One recommended product. price and product_id are strings, so a value such as "1299"
         * needs parsing before any arithmetic.
         */
        public static class ProductItemBean {
            public static ChangeQuickRedirect changeQuickRedirect;

            private String img;
            private String business_type;
            private String price;
            private String name;
            private String product_id;
            private String jump_url;
            /**
             * Metric wrapper holding an md5 string for this product; it may be null.
             */
            private Metric zz_metrict;
            /**
             * Maps a property name to an untyped value. Callers must cast each value, and the
             * getter returns the map itself.
             */
            private Map<String, Object> goods_properties;

            public String getImg() {
                return img;
            }

            public String getBusiness_type() {
                return business_type;
            }

            public String getPrice() {
                return price;
            }

            public String getName() {
                return name;
            }

            public String getProduct_id() {
                return product_id;
            }

            public String getJump_url() {
                return jump_url;
            }

            public Metric getZz_metrict() {
                return zz_metrict;
            }

            public Map<String, Object> getGoods_properties() {
                return goods_properties;
            }

            public void setImg(String img) {
                this.img = img;
            }

            public void setBusiness_type(String business_type) {
                this.business_type = business_type;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setProduct_id(String product_id) {
                this.product_id = product_id;
            }

            public void setJump_url(String jump_url) {
                this.jump_url = jump_url;
            }
        }

        /**
         * Declared inside ProductDataBean and used by ProductItemBean; it holds only an md5 text,
         * read through getMd5.
         */
        public static class Metric {
            public static ChangeQuickRedirect changeQuickRedirect;
            private String md5;

            public String getMd5() {
                return md5;
            }
        }
    }
}
