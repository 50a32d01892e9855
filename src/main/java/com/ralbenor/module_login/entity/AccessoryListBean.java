/*
 * Models a response whose payload is a three-level tree: the top object holds a list of category
 * entries, each category holds a list of product entries, and each product holds a list of tag
 * entries. Apart from the fields inherited from BaseResponse, everything here is plain storage
 * with getters and setters. Callers fill the tree from outside and read it back by walking data,
 * then info, then product_tag. No field has a default, so any list or string that is never set
 * stays null and any int stays 0, and readers must allow for that at every level.
 */
package com.ralbenor.module_login.entity;

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

/**
 * 配件列表entity
 */

public class AccessoryListBean extends BaseResponse {

    /**
     * Static hook of the Robust hot-patch library; nothing in this class reads it, and each nested
     * class declares its own.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Top-level sk string, kept apart from the sk that each product entry carries.
     */
    private String sk;
    /**
     * Categories in the order they were set; null until set, so callers should check before
     * iterating.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public String getSk() {
        return sk;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public void setSk(String sk) {
        this.sk = sk;
    }

    /**
     * One category: its id, name, image URL, status, subtitle and sort number, plus the products
     * under it.
     */
    public static class DataBean {
        public static ChangeQuickRedirect changeQuickRedirect;

        private int category_id;
        private String category_name;
        private String category_img_url;
        private int status;
        private String sub_title;
        /**
         * Only stored; nothing here reorders data by this value, so any sorting happens where the
         * list is used.
         */
        private int sort_num;
        /**
         * Products of this category; null if never set.
         */
        private List<InfoBean> info;

        public int getCategory_id() {
            return category_id;
        }

        public String getCategory_img_url() {
            return category_img_url;
        }

        public String getCategory_name() {
            return category_name;
        }

        public List<InfoBean> getInfo() {
            return info;
        }

        public int getSort_num() {
            return sort_num;
        }

        public int getStatus() {
            return status;
        }

        public String getSub_title() {
            return sub_title;
        }

        public void setCategory_id(int category_id) {
            this.category_id = category_id;
        }

        public void setCategory_img_url(String category_img_url) {
            this.category_img_url = category_img_url;
        }

        public void setCategory_name(String category_name) {
            this.category_name = category_name;
        }

        public void setInfo(List<InfoBean> info) {
            this.info = info;
        }

        public void setSort_num(int sort_num) {
            this.sort_num = sort_num;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setSub_title(String sub_title) {
            this.sub_title = sub_title;
        }

        /**
         * One product within a category; category_id repeats the owning category's id as a
         * separate field, and nothing here checks that the two agree.
         */
        public static class InfoBean {
            public static ChangeQuickRedirect changeQuickRedirect;

            private int product_id;
            private int category_id;
            private String product_name;
            private String main_pic;
            /**
             * price is a double while original_price is a String, so comparing them, for example
             * 9.9 against "12.00", needs the string parsed first.
             */
            private double price;
            private String original_price;
            private String sub_title;
            /**
             * Tags attached to this product; null if never set.
             */
            private List<ProductTagBean> product_tag;
            private String sk;

            public int getCategory_id() {
                return category_id;
            }

            public String getMain_pic() {
                return main_pic;
            }

            public String getOriginal_price() {
                return original_price;
            }

            public double getPrice() {
                return price;
            }

            public int getProduct_id() {
                return product_id;
            }

            public String getProduct_name() {
                return product_name;
            }

            public List<ProductTagBean> getProduct_tag() {
                return product_tag;
            }

            public String getSk() {
                return sk;
            }

            public String getSub_title() {
                return sub_title;
            }

            public void setCategory_id(int category_id) {
                this.category_id = category_id;
            }

            public void setMain_pic(String main_pic) {
                this.main_pic = main_pic;
            }

            public void setOriginal_price(String original_price) {
                this.original_price = original_price;
            }

            public void setPrice(double price) {
                this.price = price;
            }

            public void setProduct_id(int product_id) {
                this.product_id = product_id;
            }

            public void setProduct_name(String product_name) {
                this.product_name = product_name;
            }

            public void setProduct_tag(List<ProductTagBean> product_tag) {
                this.product_tag = product_tag;
            }

            public void setSk(String sk) {
                this.sk = sk;
            }

            public void setSub_title(String sub_title) {
                this.sub_title = sub_title;
            }

            /**
             * One tag: a numeric id, a display name and a colour kept as raw text, with no parsing
             * or validation here.
             */
            public static class ProductTagBean {
                public static ChangeQuickRedirect changeQuickRedirect;

                private int tag_id;
                private String tag_name;
                private String color;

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
    }
}
