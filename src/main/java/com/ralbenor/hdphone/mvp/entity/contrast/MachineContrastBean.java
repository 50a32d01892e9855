/*
 * Holds a product-comparison response as plain data with no behaviour of its own.
 * MachineContrastBean adds one DataBean to the fields inherited from BaseResponse, and DataBean
 * carries two product lists whose entries hold strings, ints, doubles and a nested tag list. Every
 * accessor only reads or stores one field, so nothing is checked, copied or defaulted; a field
 * that is never set stays null, 0, 0.0 or false. ProductVsListBean has every member of
 * ProductResentListBean plus three more fields and one more flag, and each of the two nests its
 * own tag class. The ChangeQuickRedirect field on each class is static, so it belongs to the class
 * and is not part of any instance's data.
 */
package com.ralbenor.hdphone.mvp.entity.contrast;

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

/**
 * Top-level response type. getData returns null until setData has stored a DataBean, so callers
 * must check the result before they reach either product list.
 */
public class MachineContrastBean extends BaseResponse {
    public static ChangeQuickRedirect changeQuickRedirect;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Stores the given object itself, not a copy, so later changes made through that reference
     * show up in this response; passing null clears the data.
     */
    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Groups the two product lists. Both are declared with ProductVsListBean elements, so an entry
     * of product_resent_list also has banben_title, network_title, type and isResent, and one loop
     * or adapter can handle entries from either list.
     */
    public static class DataBean {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Null until setProduct_resent_list runs. After that, the getter hands back this same list
         * object, so adding or removing entries through it changes what this DataBean holds.
         */
        private List<ProductVsListBean> product_resent_list;
        private List<ProductVsListBean> product_vs_list;

        public List<ProductVsListBean> getProduct_resent_list() {
            return product_resent_list;
        }

        public List<ProductVsListBean> getProduct_vs_list() {
            return product_vs_list;
        }

        /**
         * Keeps the caller's list reference rather than copying it, so the caller and this bean
         * share one list; passing null makes the getter return null again.
         */
        public void setProduct_resent_list(List<ProductVsListBean> product_resent_list) {
            this.product_resent_list = product_resent_list;
        }

        public void setProduct_vs_list(List<ProductVsListBean> product_vs_list) {
            this.product_vs_list = product_vs_list;
        }

        /**
         * One product entry with ids and counts as int and prices as double, plus a nested
         * FeatureTagBeanX list. It has the same fields as ProductVsListBean minus banben_title,
         * network_title, type and isResent.
         */
        public static class ProductResentListBean {
            public static ChangeQuickRedirect changeQuickRedirect;

            private String activation_time;
            private String banben_name;
            private int brand_id;
            private String brief;
            private String buy_at;
            private int charge_num;
            private String check_res;
            private String created_at;
            private String delete_at;
            private String details;
            private List<FeatureTagBeanX> feature_tag;
            private String guarantee_time;
            private String key_props;
            private String main_pic;
            private int model_id;
            private String network_name;
            /**
             * Prices are binary doubles, so arithmetic on them is not exact: 0.1 + 0.2 gives
             * 0.30000000000000004. Round or format the result before showing a difference between
             * price and ori_price.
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
            /**
             * An unset status reads as 0, like every int field in this class, and cannot be told
             * apart from a real 0 received in data.
             */
            private int status;
            private String sub_title;
            private String tag;
            private String tag_str;
            private int type_id;
            private String update_at;
            private int warehouse_status;
            private int xieyi;

            /**
             * Selection flag kept next to the product data. It starts false and changes only
             * through setChecked.
             */
            private boolean isChecked;


            public String getActivation_time() {
                return activation_time;
            }

            public String getBanben_name() {
                return banben_name;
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

            /**
             * Returns the stored list itself, which is null if it was never set, so callers
             * iterating it must handle null. Changes made through the returned list alter this
             * entry.
             */
            public List<FeatureTagBeanX> getFeature_tag() {
                return feature_tag;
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

            public double getOri_price() {
                return ori_price;
            }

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
             * Because the getter is isChecked and the setter is setChecked, bean introspection
             * sees a boolean property named checked, not isChecked.
             */
            public boolean isChecked() {
                return isChecked;
            }

            public void setChecked(boolean checked) {
                isChecked = checked;
            }

            public void setActivation_time(String activation_time) {
                this.activation_time = activation_time;
            }

            public void setBanben_name(String banben_name) {
                this.banben_name = banben_name;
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

            public void setCreated_at(String created_at) {
                this.created_at = created_at;
            }

            public void setDelete_at(String delete_at) {
                this.delete_at = delete_at;
            }

            public void setDetails(String details) {
                this.details = details;
            }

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

            /**
             * Stores the value as given. Nothing here keeps ori_price at or above price, so a
             * computed saving such as ori_price - price can come out negative.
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

            /**
             * Accepts any int, negatives included. No ordering between entries is kept here, so
             * sorting by sort_num is left to the caller.
             */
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
             * Has the same three fields as ProductVsListBean.FeatureTagBean but is a separate
             * class. A List<FeatureTagBeanX> cannot be passed where a List<FeatureTagBean> is
             * expected, so tag code written for one type needs a conversion for the other.
             */
            public static class FeatureTagBeanX {
                public static ChangeQuickRedirect changeQuickRedirect;

                private String color;
                /**
                 * Int id that defaults to 0 when never set, unlike the String tag_id in
                 * MachineContrastListBean.
                 */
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
         * Element type of both DataBean lists. On top of ProductResentListBean's members it has
         * banben_title, network_title, an int type kept apart from type_id, and the isResent flag
         * next to isChecked.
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
            /**
             * Element type is this class's own nested FeatureTagBean, not
             * ProductResentListBean.FeatureTagBeanX, even though both have the same fields.
             */
            private List<FeatureTagBean> feature_tag;
            private String guarantee_time;
            private String key_props;
            private String main_pic;
            private int model_id;
            private String network_name;
            private String network_title;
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
            private int type;
            private int type_id;
            private String update_at;
            private int warehouse_status;
            private int xieyi;

            private boolean isChecked;
            /**
             * Second local flag. It starts false, is set only through setResent and does not
             * depend on isChecked, so an entry can have both flags set, either one, or neither.
             */
            private boolean isResent;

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

            public List<FeatureTagBean> getFeature_tag() {
                return feature_tag;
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

            /**
             * Returns type, which is stored and set separately from type_id. The two can hold
             * different values, and neither is derived from the other here.
             */
            public int getType() {
                return type;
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

            public boolean isChecked() {
                return isChecked;
            }

            public void setChecked(boolean checked) {
                isChecked = checked;
            }

            /**
             * Together with setResent, bean introspection sees this as a boolean property named
             * resent.
             */
            public boolean isResent() {
                return isResent;
            }

            public void setResent(boolean resent) {
                isResent = resent;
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
             * Stores the caller's list without copying or checking it. A null list or null
             * elements pass through unchanged to getFeature_tag.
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

            public void setSort_num(int sort_num) {
                this.sort_num = sort_num;
            }

            /**
             * Any int is stored as given. No allowed range of status values is enforced in this
             * class.
             */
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

            public void setType(int type) {
                this.type = type;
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
             * Nested inside ProductVsListBean, so its full name is
             * MachineContrastBean.DataBean.ProductVsListBean.FeatureTagBean.
             * MachineContrastListBean has another FeatureTagBean with a String tag_id, so an
             * import or qualified name must pick the right one.
             */
            public static class FeatureTagBean {
                public static ChangeQuickRedirect changeQuickRedirect;

                /**
                 * Color and tag_name are kept as plain strings. Nothing here validates their
                 * format, so code that uses color must cope with null or malformed values.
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

                /**
                 * Int id; a tag whose id was never set reads as 0.
                 */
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
