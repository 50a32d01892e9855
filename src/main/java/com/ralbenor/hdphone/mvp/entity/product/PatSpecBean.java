/*
 * Models a product spec response. data carries the product's id, name, main picture, base price
 * and pat_cw, a list of spec groups each with named values, and a flat list of SKUs. Each SKU has
 * its own tag id, stock count, price and image. Only getters and setters move data in and out. The
 * toString methods nest, so printing a PatSpecBean walks down through PatSpecData into its spec
 * and SKU lists.
 */
package com.ralbenor.hdphone.mvp.entity.product;

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;

import java.util.List;

public class PatSpecBean extends BaseResponse {
    /**
     * Null until set; toString then prints data=null rather than failing.
     */
    private PatSpecData data;

    public PatSpecData getData() {
        return data;
    }

    public void setData(PatSpecData data) {
        this.data = data;
    }

    public static class PatSpecData {

        private String product_id;
        private String main_pic;
        /**
         * Base price, read independently of each SkuList.price; string concatenation prints a
         * double with a decimal, so 8563 shows as 8563.0.
         */
        private double price;
        private String product_name;
        private String pat_cw;
        /**
         * Spec groups, each an id and name with its list of selectable values.
         */
        private List<ProductSpec> product_spec;
        /**
         * Flat SKU list; nothing in these classes links a SKU to a spec value, so any matching is
         * done by callers.
         */
        private List<SkuList> sku_list;

        public String getMain_pic() {
            return main_pic;
        }

        public void setMain_pic(String main_pic) {
            this.main_pic = main_pic;
        }

        public String getPat_cw() {
            return pat_cw;
        }

        public void setPat_cw(String pat_cw) {
            this.pat_cw = pat_cw;
        }

        public List<ProductSpec> getProduct_spec() {
            return product_spec;
        }

        public void setProduct_spec(List<ProductSpec> product_spec) {
            this.product_spec = product_spec;
        }

        public List<SkuList> getSku_list() {
            return sku_list;
        }

        public void setSku_list(List<SkuList> sku_list) {
            this.sku_list = sku_list;
        }

        public String getProduct_id() {
            return product_id;
        }

        public void setProduct_id(String product_id) {
            this.product_id = product_id;
        }

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public String getProduct_name() {
            return product_name;
        }

        public void setProduct_name(String product_name) {
            this.product_name = product_name;
        }

        @Override
        public String toString() {
            // Lists are concatenated through their own toString, which with standard list types
            // prints each element's toString. ProductSpec has no override, so its entries print as
            // class name and hash code, while SkuList entries print their fields.
            return "PatSpecData{" +
                    "product_id='" + product_id + '\'' +
                    ", main_pic='" + main_pic + '\'' +
                    ", price=" + price +
                    ", product_name='" + product_name + '\'' +
                    ", pat_cw='" + pat_cw + '\'' +
                    ", product_spec=" + product_spec +
                    ", sku_list=" + sku_list +
                    '}';
        }

        /**
         * Spec group whose value list holds ProductSpecValue entries, each an id and a display
         * name.
         */
        public static class ProductSpec {
            private String sp_id;
            private String sp_name;
            private List<ProductSpecValue> value;

            public String getSp_id() {
                return sp_id;
            }

            public void setSp_id(String sp_id) {
                this.sp_id = sp_id;
            }

            public String getSp_name() {
                return sp_name;
            }

            public void setSp_name(String sp_name) {
                this.sp_name = sp_name;
            }

            public List<ProductSpecValue> getValue() {
                return value;
            }

            public void setValue(List<ProductSpecValue> value) {
                this.value = value;
            }

            public static class ProductSpecValue {
                /**
                 * sp_value_id : 102
                 * sp_value_name : 32GB
                 */

                private String sp_value_id;
                private String sp_value_name;

                public String getSp_value_id() {
                    return sp_value_id;
                }

                public void setSp_value_id(String sp_value_id) {
                    this.sp_value_id = sp_value_id;
                }

                public String getSp_value_name() {
                    return sp_value_name;
                }

                public void setSp_value_name(String sp_value_name) {
                    this.sp_value_name = sp_value_name;
                }

                @Override
                public String toString() {
                    return "ProductSpecValue{" +
                            "sp_value_id='" + sp_value_id + '\'' +
                            ", sp_value_name='" + sp_value_name + '\'' +
                            '}';
                }
            }
        }

        public static class SkuList {
            /**
             * tag_id : 102
             * sku_id : 51111
             * storage : 0
             * price : 8563
             * sku_img :
             */

            private String tag_id;
            private String sku_id;
            /**
             * Stock count as an int; an unset field reads as 0, which looks the same as a real
             * zero.
             */
            private int storage;
            /**
             * Per-SKU price, separate from PatSpecData.price; a whole value such as 8563 prints as
             * 8563.0 in toString.
             */
            private double price;
            /**
             * May be empty, as the sample above shows, so callers cannot count on an image being
             * present.
             */
            private String sku_img;

            public String getTag_id() {
                return tag_id;
            }

            public void setTag_id(String tag_id) {
                this.tag_id = tag_id;
            }

            public String getSku_id() {
                return sku_id;
            }

            public void setSku_id(String sku_id) {
                this.sku_id = sku_id;
            }

            public int getStorage() {
                return storage;
            }

            public void setStorage(int storage) {
                this.storage = storage;
            }

            public double getPrice() {
                return price;
            }

            public void setPrice(double price) {
                this.price = price;
            }

            public String getSku_img() {
                return sku_img;
            }

            public void setSku_img(String sku_img) {
                this.sku_img = sku_img;
            }

            @Override
            public String toString() {
                return "SkuList{" +
                        "tag_id='" + tag_id + '\'' +
                        ", sku_id='" + sku_id + '\'' +
                        ", storage=" + storage +
                        ", price=" + price +
                        ", sku_img='" + sku_img + '\'' +
                        '}';
            }
        }
    }

    @Override
    public String toString() {
        // Delegates to data's toString, which in turn prints the spec and SKU lists.
        return "PatSpecBean{" +
                "data=" + data +
                '}';
    }
}
