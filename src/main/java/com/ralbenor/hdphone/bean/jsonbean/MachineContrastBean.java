/*
 * Models a machine-comparison response as plain mutable objects: a top-level code and msg, plus a
 * DataBean carrying two product lists whose elements each hold their own list of feature tags. No
 * method here computes anything. Every getter returns the stored field and every setter overwrites
 * it, so each object holds whatever was last written and checks nothing. The two product types
 * declare the same fields and methods, differing only in the element type of their tag lists. They
 * are still separate classes, as are the two tag classes, so a change to one shape has to be
 * repeated on its twin to keep them alike.
 */
package com.ralbenor.hdphone.bean.jsonbean;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

public class MachineContrastBean {
    /**
     * Static, so this class and all its instances share one value; each nested class declares its
     * own separate field of the same Robust type rather than sharing this one.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Kept as a String, not a number, so any caller check on it is a text comparison: "1" and "01"
     * are different values here.
     */
    private String code;
    /**
     * Null until setData is called. getData hands back this same reference, so callers must
     * null-check it before reading either product list.
     */
    private DataBean data;
    private String msg;

    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * Returned exactly as stored, null when never set; nothing here substitutes a default message.
     */
    public String getMsg() {
        return msg;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Wraps the two lists and holds no other state. Either list may be null on its own, so a
     * caller that reads both needs two separate checks.
     */
    public static class DataBean {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Elements are ProductResentListBean records, and the list object is the one passed to the
         * setter, not a copy of it.
         */
        private List<ProductResentListBean> product_resent_list;
        /**
         * Elements are ProductVsListBean records, a separate type with the same fields, so this
         * list cannot be assigned from or to the other list without converting each element.
         */
        private List<ProductVsListBean> product_vs_list;

        /**
         * Returns the live list, so adding, removing or reordering through the result changes what
         * every other holder of this DataBean sees.
         */
        public List<ProductResentListBean> getProduct_resent_list() {
            return product_resent_list;
        }

        public List<ProductVsListBean> getProduct_vs_list() {
            return product_vs_list;
        }

        /**
         * Stores the caller's list by reference: later changes the caller makes to that list show
         * up here too, and passing null clears it.
         */
        public void setProduct_resent_list(List<ProductResentListBean> product_resent_list) {
            this.product_resent_list = product_resent_list;
        }

        /**
         * Same by-reference rule as the other list setter; no element type conversion or null
         * check happens.
         */
        public void setProduct_vs_list(List<ProductVsListBean> product_vs_list) {
            this.product_vs_list = product_vs_list;
        }

        /**
         * One product record in the first list. Besides the received fields it carries the
         * isChecked flag, which starts false and which, within this class, only setChecked writes.
         */
        public static class ProductResentListBean {
            public static ChangeQuickRedirect changeQuickRedirect;

            /**
             * This and the other time-like fields, such as buy_at, created_at, delete_at, sale_at
             * and update_at, are raw Strings. Nothing here parses or validates them, so any format
             * check or date arithmetic belongs to the caller.
             */
            private String activation_time;
            private String banben_name;
            private String banben_title;
            /**
             * Numeric ids and counters like this one are primitive ints, so a value never set
             * reads as 0 and cannot be told apart from a real 0.
             */
            private int brand_id;
            private String brief;
            private String buy_at;
            private int charge_num;
            private String check_res;
            private String created_at;
            private String delete_at;
            private String details;
            private String guarantee_time;
            private String key_props;
            private String main_pic;
            private int model_id;
            private String network_name;
            private String network_title;
            /**
             * Both prices are doubles, so arithmetic carries binary rounding: 0.1 + 0.2 gives
             * 0.30000000000000004. A two-decimal display therefore has to format the value rather
             * than print it raw.
             */
            private double ori_price;
            private double price;
            private int product_cell;
            /**
             * An int; an id above Integer.MAX_VALUE (2147483647) cannot be held here without
             * changing the type.
             */
            private int product_id;
            private String product_name;
            private String product_tag;
            private int recommend;
            private String refuse_reason;
            private String sale_at;
            private int sort_num;
            /**
             * Plain int with no range check; whatever the setter stores, including negative
             * values, is returned unchanged.
             */
            private int status;
            private String sub_title;
            private String tag;
            private String tag_str;
            private int type_id;
            private String update_at;
            private int warehouse_status;
            private int xieyi;
            private String sk = "";
            /**
             * Tags use FeatureTagBeanX, nested below, not the FeatureTagBean of the other product
             * class, so a tag list cannot be moved between the two product types as is.
             */
            private List<FeatureTagBeanX> feature_tag;
            //是否选中
            private boolean isChecked;

            public String getActivation_time() {
                return activation_time;
            }

            public String getBanben_name() {
                return banben_name;
            }

            public String getBanben_title() {
                return banben_title;
            }

            public int getBrand_id() {
                return brand_id;
            }

            public String getBrief() {
                return brief;
            }

            public String getBuy_at() {
                return buy_at;
            }

            public int getCharge_num() {
                return charge_num;
            }

            public String getCheck_res() {
                return check_res;
            }

            public String getCreated_at() {
                return created_at;
            }

            public String getDelete_at() {
                return delete_at;
            }

            public String getDetails() {
                return details;
            }

            public String getGuarantee_time() {
                return guarantee_time;
            }

            public String getKey_props() {
                return key_props;
            }

            public String getMain_pic() {
                return main_pic;
            }

            public int getModel_id() {
                return model_id;
            }

            public String getNetwork_name() {
                return network_name;
            }

            public String getNetwork_title() {
                return network_title;
            }

            public double getOri_price() {
                return ori_price;
            }

            /**
             * Returns the double unchanged; for example, three items at 0.1 summed by a caller
             * give 0.30000000000000004, not 0.3.
             */
            public double getPrice() {
                return price;
            }

            public int getProduct_cell() {
                return product_cell;
            }

            public int getProduct_id() {
                return product_id;
            }

            public String getProduct_name() {
                return product_name;
            }

            public String getProduct_tag() {
                return product_tag;
            }

            public int getRecommend() {
                return recommend;
            }

            public String getRefuse_reason() {
                return refuse_reason;
            }

            public String getSale_at() {
                return sale_at;
            }

            public String getSk() {
                return sk;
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

            public String getTag() {
                return tag;
            }

            public String getTag_str() {
                return tag_str;
            }

            public int getType_id() {
                return type_id;
            }

            public String getUpdate_at() {
                return update_at;
            }

            public int getWarehouse_status() {
                return warehouse_status;
            }

            public int getXieyi() {
                return xieyi;
            }

            /**
             * Returns the held list reference, null until setFeature_tag stores one, so code
             * iterating tags must guard against null.
             */
            public List<FeatureTagBeanX> getFeature_tag() {
                return feature_tag;
            }

            /**
             * Paired with setChecked rather than setIsChecked, so tools following JavaBean naming
             * see a boolean property named checked. It reads false until set.
             */
            public boolean isChecked() {
                return isChecked;
            }

            public void setActivation_time(String activation_time) {
                this.activation_time = activation_time;
            }

            public void setBanben_name(String banben_name) {
                this.banben_name = banben_name;
            }

            public void setBanben_title(String banben_title) {
                this.banben_title = banben_title;
            }

            public void setBrand_id(int brand_id) {
                this.brand_id = brand_id;
            }

            public void setBrief(String brief) {
                this.brief = brief;
            }

            public void setBuy_at(String buy_at) {
                this.buy_at = buy_at;
            }

            public void setCharge_num(int charge_num) {
                this.charge_num = charge_num;
            }

            public void setCheck_res(String check_res) {
                this.check_res = check_res;
            }

            /**
             * Overwrites the selection flag in place. The record is shared by reference through
             * the list getters, so every view of the same list sees the new value.
             */
            public void setChecked(boolean checked) {
                isChecked = checked;
            }

            public void setCreated_at(String created_at) {
                this.created_at = created_at;
            }

            public void setDelete_at(String delete_at) {
                this.delete_at = delete_at;
            }

            public void setDetails(String details) {
                this.details = details;
            }

            /**
             * Keeps the passed list by reference, with no copy and no null check.
             */
            public void setFeature_tag(List<FeatureTagBeanX> feature_tag) {
                this.feature_tag = feature_tag;
            }

            public void setGuarantee_time(String guarantee_time) {
                this.guarantee_time = guarantee_time;
            }

            public void setKey_props(String key_props) {
                this.key_props = key_props;
            }

            public void setMain_pic(String main_pic) {
                this.main_pic = main_pic;
            }

            public void setModel_id(int model_id) {
                this.model_id = model_id;
            }

            public void setNetwork_name(String network_name) {
                this.network_name = network_name;
            }

            public void setNetwork_title(String network_title) {
                this.network_title = network_title;
            }

            /**
             * Accepts any double, including negative values, NaN or infinity. No relation to price
             * is enforced, so ori_price may end up below price.
             */
            public void setOri_price(double ori_price) {
                this.ori_price = ori_price;
            }

            public void setPrice(double price) {
                this.price = price;
            }

            public void setProduct_cell(int product_cell) {
                this.product_cell = product_cell;
            }

            public void setProduct_id(int product_id) {
                this.product_id = product_id;
            }

            public void setProduct_name(String product_name) {
                this.product_name = product_name;
            }

            public void setProduct_tag(String product_tag) {
                this.product_tag = product_tag;
            }

            public void setRecommend(int recommend) {
                this.recommend = recommend;
            }

            public void setRefuse_reason(String refuse_reason) {
                this.refuse_reason = refuse_reason;
            }

            public void setSale_at(String sale_at) {
                this.sale_at = sale_at;
            }

            public void setSk(String sk) {
                this.sk = sk;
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

            public void setTag(String tag) {
                this.tag = tag;
            }

            public void setTag_str(String tag_str) {
                this.tag_str = tag_str;
            }

            public void setType_id(int type_id) {
                this.type_id = type_id;
            }

            public void setUpdate_at(String update_at) {
                this.update_at = update_at;
            }

            public void setWarehouse_status(int warehouse_status) {
                this.warehouse_status = warehouse_status;
            }

            public void setXieyi(int xieyi) {
                this.xieyi = xieyi;
            }

            /**
             * Tag entry for the first product type: a color string, an int id and a name, each set
             * independently with no validation.
             */
            public static class FeatureTagBeanX {
                public static ChangeQuickRedirect changeQuickRedirect;

                /**
                 * Held as text; nothing here turns it into a color value, so a malformed string
                 * surfaces only where a caller converts it.
                 */
                private String color;
                private int tag_id;
                private String tag_name;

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

        /**
         * Same fields, defaults and accessors as ProductResentListBean, but a distinct class. Code
         * that handles both has to be written twice or copy one into the other field by field.
         */
        public static class ProductVsListBean {
            public static ChangeQuickRedirect changeQuickRedirect;

            private String activation_time;
            private String banben_name;
            private String banben_title;
            private int brand_id;
            private String brief;
            private String buy_at;
            private int charge_num;
            private String check_res;
            private String created_at;
            private String delete_at;
            private String details;
            private String guarantee_time;
            private String key_props;
            private String main_pic;
            private int model_id;
            private String network_name;
            private String network_title;
            /**
             * As in the other product type, both prices are doubles with the same rounding
             * behavior, for example 0.1 * 3 gives 0.30000000000000004.
             */
            private double ori_price;
            private double price;
            private int product_cell;
            private int product_id;
            private String product_name;
            private String product_tag;
            private int recommend;
            private String refuse_reason;
            private String sale_at;
            private int sort_num;
            private int status;
            private String sub_title;
            private String tag;
            private String tag_str;
            private int type_id;
            private String update_at;
            private int warehouse_status;
            private int xieyi;
            private String sk = "";
            /**
             * Uses FeatureTagBean, the twin of FeatureTagBeanX. The two tag classes share no
             * supertype other than Object, so a helper typed to one will not accept the other.
             */
            private List<FeatureTagBean> feature_tag;
            //是否选中
            private boolean isChecked;

            public String getActivation_time() {
                return activation_time;
            }

            public String getBanben_name() {
                return banben_name;
            }

            public String getBanben_title() {
                return banben_title;
            }

            public int getBrand_id() {
                return brand_id;
            }

            public String getBrief() {
                return brief;
            }

            public String getBuy_at() {
                return buy_at;
            }

            public int getCharge_num() {
                return charge_num;
            }

            public String getCheck_res() {
                return check_res;
            }

            public String getCreated_at() {
                return created_at;
            }

            public String getDelete_at() {
                return delete_at;
            }

            public String getDetails() {
                return details;
            }

            public String getGuarantee_time() {
                return guarantee_time;
            }

            public String getKey_props() {
                return key_props;
            }

            public String getMain_pic() {
                return main_pic;
            }

            public int getModel_id() {
                return model_id;
            }

            public String getNetwork_name() {
                return network_name;
            }

            public String getNetwork_title() {
                return network_title;
            }

            public double getOri_price() {
                return ori_price;
            }

            /**
             * Returned unchanged; no rounding or currency scaling is applied here.
             */
            public double getPrice() {
                return price;
            }

            public int getProduct_cell() {
                return product_cell;
            }

            public int getProduct_id() {
                return product_id;
            }

            public String getProduct_name() {
                return product_name;
            }

            public String getProduct_tag() {
                return product_tag;
            }

            public int getRecommend() {
                return recommend;
            }

            public String getRefuse_reason() {
                return refuse_reason;
            }

            public String getSale_at() {
                return sale_at;
            }

            public String getSk() {
                return sk;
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

            public String getTag() {
                return tag;
            }

            public String getTag_str() {
                return tag_str;
            }

            public int getType_id() {
                return type_id;
            }

            public String getUpdate_at() {
                return update_at;
            }

            public int getWarehouse_status() {
                return warehouse_status;
            }

            public int getXieyi() {
                return xieyi;
            }

            /**
             * Returns the stored reference without copying, or null when never set.
             */
            public List<FeatureTagBean> getFeature_tag() {
                return feature_tag;
            }

            public boolean isChecked() {
                return isChecked;
            }

            public void setActivation_time(String activation_time) {
                this.activation_time = activation_time;
            }

            public void setBanben_name(String banben_name) {
                this.banben_name = banben_name;
            }

            public void setBanben_title(String banben_title) {
                this.banben_title = banben_title;
            }

            public void setBrand_id(int brand_id) {
                this.brand_id = brand_id;
            }

            public void setBrief(String brief) {
                this.brief = brief;
            }

            public void setBuy_at(String buy_at) {
                this.buy_at = buy_at;
            }

            public void setCharge_num(int charge_num) {
                this.charge_num = charge_num;
            }

            public void setCheck_res(String check_res) {
                this.check_res = check_res;
            }

            /**
             * Writes only this record's flag. Keeping one or many records checked across the list
             * is up to the caller, since nothing here clears the others.
             */
            public void setChecked(boolean checked) {
                isChecked = checked;
            }

            public void setCreated_at(String created_at) {
                this.created_at = created_at;
            }

            public void setDelete_at(String delete_at) {
                this.delete_at = delete_at;
            }

            public void setDetails(String details) {
                this.details = details;
            }

            /**
             * Stores the reference as given; a later change to the caller's list is visible
             * through getFeature_tag.
             */
            public void setFeature_tag(List<FeatureTagBean> feature_tag) {
                this.feature_tag = feature_tag;
            }

            public void setGuarantee_time(String guarantee_time) {
                this.guarantee_time = guarantee_time;
            }

            public void setKey_props(String key_props) {
                this.key_props = key_props;
            }

            public void setMain_pic(String main_pic) {
                this.main_pic = main_pic;
            }

            public void setModel_id(int model_id) {
                this.model_id = model_id;
            }

            public void setNetwork_name(String network_name) {
                this.network_name = network_name;
            }

            public void setNetwork_title(String network_title) {
                this.network_title = network_title;
            }

            public void setOri_price(double ori_price) {
                this.ori_price = ori_price;
            }

            public void setPrice(double price) {
                this.price = price;
            }

            public void setProduct_cell(int product_cell) {
                this.product_cell = product_cell;
            }

            public void setProduct_id(int product_id) {
                this.product_id = product_id;
            }

            public void setProduct_name(String product_name) {
                this.product_name = product_name;
            }

            public void setProduct_tag(String product_tag) {
                this.product_tag = product_tag;
            }

            public void setRecommend(int recommend) {
                this.recommend = recommend;
            }

            public void setRefuse_reason(String refuse_reason) {
                this.refuse_reason = refuse_reason;
            }

            public void setSale_at(String sale_at) {
                this.sale_at = sale_at;
            }

            public void setSk(String sk) {
                this.sk = sk;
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

            public void setTag(String tag) {
                this.tag = tag;
            }

            public void setTag_str(String tag_str) {
                this.tag_str = tag_str;
            }

            public void setType_id(int type_id) {
                this.type_id = type_id;
            }

            public void setUpdate_at(String update_at) {
                this.update_at = update_at;
            }

            public void setWarehouse_status(int warehouse_status) {
                this.warehouse_status = warehouse_status;
            }

            public void setXieyi(int xieyi) {
                this.xieyi = xieyi;
            }

            /**
             * Tag entry for ProductVsListBean; its fields start as null, 0 and null until their
             * setters run.
             */
            public static class FeatureTagBean {
                public static ChangeQuickRedirect changeQuickRedirect;

                private String color;
                private int tag_id;
                private String tag_name;

                public String getColor() {
                    return color;
                }

                public int getTag_id() {
                    return tag_id;
                }

                public String getTag_name() {
                    return tag_name;
                }

                /**
                 * Stores the string as given with no format check, so an empty or malformed color
                 * passes through unchanged.
                 */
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
