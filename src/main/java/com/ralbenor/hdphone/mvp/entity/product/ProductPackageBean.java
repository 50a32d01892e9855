/*
 * Describes a package response that doubles as a row in a multi-type list. getItemType returns the
 * type given to the constructor, and data holds a title, a product module and a pat module. The
 * product module lists products, each with specs whose values are SpValue entries. The pat module
 * lists Pat entries, each with its own selection flag. toString on the outer bean walks down
 * through ProductPackageData, ProductModule, Product, Spec and SpValue, because each one
 * concatenates its child objects and lists.
 */
package com.ralbenor.hdphone.mvp.entity.product;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;

import java.util.List;

public class ProductPackageBean extends BaseResponse implements MultiItemEntity {
    /**
     * The values 1 to 6 are meant for the constructor's itemType; nothing here checks that a
     * passed value is one of them.
     */
    public static final int ONE_TYPE = 1;
    public static final int TWO_TYPE = 2;
    public static final int THREE_TYPE = 3;
    public static final int FOUR_TYPE = 4;
    public static final int FIVE_TYPE = 5;
    public static final int SIX_TYPE = 6;
    /**
     * Only the constructor assigns this in the shown code, and there is no setter, so a bean keeps
     * the row type it was created with.
     */
    private int itemType;

    /**
     * Null until setData is called or the field is filled from a parsed response; the nested
     * object and list getters below can likewise return null.
     */
    private ProductPackageData data;

    /**
     * Takes only the row type, so the data has to be attached afterwards through setData.
     */
    public ProductPackageBean(int itemType) {
        this.itemType = itemType;
    }

    public ProductPackageData getData() {
        return data;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    /**
     * Replaces data wholesale; the previous ProductPackageData is dropped, not merged.
     */
    public void setData(ProductPackageData data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "ProductPackageBean{" +
                "itemType=" + itemType +
                ", data=" + data +
                '}';
    }

    /**
     * Payload of the response: a title plus the two modules, each of which may be absent.
     */
    public static class ProductPackageData {
        private String title;
        private PatModule pat_module;
        private ProductModule product_module;

        public PatModule getPat_module() {
            return pat_module;
        }

        public ProductModule getProduct_module() {
            return product_module;
        }

        public String getTitle() {
            return title;
        }

        public void setPat_module(PatModule pat_module) {
            this.pat_module = pat_module;
        }

        public void setProduct_module(ProductModule product_module) {
            this.product_module = product_module;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        @Override
        public String toString() {
            return "ProductPackageData{" +
                    "title='" + title + '\'' +
                    ", pat_module=" + pat_module +
                    ", product_module=" + product_module +
                    '}';
        }

        /**
         * Groups products under a cw name and value; product_list is printed element by element
         * through Product.toString.
         */
        public static class ProductModule {
            private String product_cw_value;
            private String product_cw_name;
            private List<Product> product_list;

            public String getProduct_cw_name() {
                return product_cw_name;
            }

            public String getProduct_cw_value() {
                return product_cw_value;
            }

            public List<Product> getProduct_list() {
                return product_list;
            }

            public void setProduct_cw_name(String product_cw_name) {
                this.product_cw_name = product_cw_name;
            }

            public void setProduct_cw_value(String product_cw_value) {
                this.product_cw_value = product_cw_value;
            }

            /**
             * Stores the given list reference as is, so later changes to that list show through
             * getProduct_list.
             */
            public void setProduct_list(List<Product> product_list) {
                this.product_list = product_list;
            }

            @Override
            public String toString() {
                return "ProductModule{" +
                        "product_cw_name='" + product_cw_name + '\'' +
                        ", product_cw_value='" + product_cw_value + '\'' +
                        ", product_list=" + product_list +
                        '}';
            }

            /**
             * One product row. price is a double while ori_price is a String, so the two cannot be
             * compared or subtracted without parsing ori_price first.
             */
            public static class Product {
                private String main_pic;
                private String product_name;
                private double price;
                private String bao_str;
                private String server_id_str;
                private String server_str;
                private String product_id;
                private String ori_price;
                /**
                 * Starts true, so a product counts as selected until setSelect(false) is called;
                 * Pat below starts false instead.
                 */
                private boolean isSelect = true;

                /**
                 * Each Spec names one specification and lists its possible values.
                 */
                private List<Spec> spec_list;

                public String getBao_str() {
                    return bao_str;
                }

                public String getMain_pic() {
                    return main_pic;
                }

                public String getOri_price() {
                    return ori_price;
                }

                /**
                 * Returns 0.0 when no price was set, since a double field defaults to zero, unlike
                 * the String fields, which default to null.
                 */
                public double getPrice() {
                    return price;
                }

                public String getProduct_id() {
                    return product_id;
                }

                public String getProduct_name() {
                    return product_name;
                }

                public String getServer_id_str() {
                    return server_id_str;
                }

                public String getServer_str() {
                    return server_str;
                }

                public List<Spec> getSpec_list() {
                    return spec_list;
                }

                public boolean isSelect() {
                    return isSelect;
                }

                public void setBao_str(String bao_str) {
                    this.bao_str = bao_str;
                }

                public void setMain_pic(String main_pic) {
                    this.main_pic = main_pic;
                }

                public void setOri_price(String ori_price) {
                    this.ori_price = ori_price;
                }

                public void setPrice(double price) {
                    this.price = price;
                }

                public void setProduct_id(String product_id) {
                    this.product_id = product_id;
                }

                public void setProduct_name(String product_name) {
                    this.product_name = product_name;
                }

                public void setSelect(boolean select) {
                    isSelect = select;
                }

                public void setServer_id_str(String server_id_str) {
                    this.server_id_str = server_id_str;
                }

                public void setServer_str(String server_str) {
                    this.server_str = server_str;
                }

                public void setSpec_list(List<Spec> spec_list) {
                    this.spec_list = spec_list;
                }

                @Override
                public String toString() {
                    // Includes spec_list, so printing one product also prints each Spec and its
                    // SpValue entries.
                    return "Product{" +
                            "main_pic='" + main_pic + '\'' +
                            ", product_name='" + product_name + '\'' +
                            ", price=" + price +
                            ", bao_str='" + bao_str + '\'' +
                            ", server_id_str='" + server_id_str + '\'' +
                            ", server_str='" + server_str + '\'' +
                            ", product_id='" + product_id + '\'' +
                            ", ori_price='" + ori_price + '\'' +
                            ", spec_list=" + spec_list +
                            ", isSelect=" + isSelect +
                            '}';
                }

                /**
                 * A named specification; value is a list of SpValue, each holding only a display
                 * name.
                 */
                public static class Spec {
                    private String sp_name;
                    private List<SpValue> value;

                    public String getSp_name() {
                        return sp_name;
                    }

                    public List<SpValue> getValue() {
                        return value;
                    }

                    public void setSp_name(String sp_name) {
                        this.sp_name = sp_name;
                    }

                    public void setValue(List<SpValue> value) {
                        this.value = value;
                    }

                    @Override
                    public String toString() {
                        return "Spec{" +
                                "sp_name='" + sp_name + '\'' +
                                ", value=" + value +
                                '}';
                    }

                    /**
                     * Wraps a single spec value name; its toString is the innermost step of the
                     * chain started by ProductPackageBean.toString.
                     */
                    public static class SpValue {
                        private String sp_value_name;

                        public String getSp_value_name() {
                            return sp_value_name;
                        }

                        public void setSp_value_name(String sp_value_name) {
                            this.sp_value_name = sp_value_name;
                        }

                        @Override
                        public String toString() {
                            return "SpValue{" +
                                    "sp_value_name='" + sp_value_name + '\'' +
                                    '}';
                        }
                    }
                }
            }
        }

        /**
         * Lists Pat entries under a cw name; unlike ProductModule, it has no value field and no
         * toString.
         */
        public static class PatModule {
            private String product_cw_name;
            private List<Pat> pat_list;

            public List<Pat> getPat_list() {
                return pat_list;
            }

            public String getProduct_cw_name() {
                return product_cw_name;
            }

            /**
             * Stores the caller's list reference, so the setter and getter share one list with the
             * caller.
             */
            public void setPat_list(List<Pat> pat_list) {
                this.pat_list = pat_list;
            }

            public void setProduct_cw_name(String product_cw_name) {
                this.product_cw_name = product_cw_name;
            }

            /**
             * One Pat entry. Here price and number are Strings, unlike Product.price, so any
             * arithmetic on them needs parsing first.
             */
            public static class Pat {
                private String main_pic;
                private String product_name;
                private String price;
                /**
                 * default_spec_value is a single String, not a Spec list like Product's spec_list.
                 */
                private String default_spec_value;
                private String number;
                private String product_id;
                private String sku_id;
                /**
                 * Starts false, the opposite of Product.isSelect, so a Pat is unselected until
                 * setSelect(true) is called.
                 */
                private boolean isSelect;

                public String getDefault_spec_value() {
                    return default_spec_value;
                }

                public String getMain_pic() {
                    return main_pic;
                }

                public String getNumber() {
                    return number;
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

                public String getSku_id() {
                    return sku_id;
                }

                public boolean isSelect() {
                    return isSelect;
                }

                public void setDefault_spec_value(String default_spec_value) {
                    this.default_spec_value = default_spec_value;
                }

                public void setMain_pic(String main_pic) {
                    this.main_pic = main_pic;
                }

                public void setNumber(String number) {
                    this.number = number;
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

                public void setSelect(boolean select) {
                    isSelect = select;
                }

                public void setSku_id(String sku_id) {
                    this.sku_id = sku_id;
                }
            }
        }
    }
}
