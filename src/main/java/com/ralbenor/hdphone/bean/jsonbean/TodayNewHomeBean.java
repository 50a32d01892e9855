/*
 * Holds one parsed product-list response: the fields inherited from BaseResponse plus a data
 * object whose list holds product entries. Each product carries ids, prices, timestamps kept as
 * strings, integer flags and three nested lists of tag, newer tag and parameter entries. Every
 * type here is a plain holder whose getters and setters only read and write a field, so values are
 * whatever the deserializer or a caller stored. Until set, primitive fields read 0 and object and
 * list fields read null. Consumers therefore walk getData(), then getProduct_list(), checking each
 * step for null.
 */
package com.ralbenor.hdphone.bean.jsonbean;

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

public class TodayNewHomeBean extends BaseResponse {

    /**
     * Static per-class hook of the Robust library; a loaded patch is assigned here so that
     * instrumented methods can be redirected. No method in this class reads it, and because it is
     * static it belongs to no response instance.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The whole payload hangs off this one reference; getData() returns it as stored, and a
     * response without it yields null.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Wraps the product list. Its one field is named list but is reached through getProduct_list
     * and setProduct_list, so a mapper that binds by field name and one that binds by accessor
     * name look for different keys. Renaming either side changes that binding.
     */
    public static class DataBean {
        /**
         * Each nested class declares its own static redirect field, so a patch can target the
         * members of this class separately from the outer one.
         */
        public static ChangeQuickRedirect changeQuickRedirect;

        private List<ProductListBean> list;

        public List<ProductListBean> getProduct_list() {
            return list;
        }

        /**
         * Stores the caller's list reference without copying, so later changes to that list, or to
         * the one returned by the getter, are shared with this bean.
         */
        public void setProduct_list(List<ProductListBean> list) {
            this.list = list;
        }

        /**
         * One product entry. Numeric fields are primitives, so a key missing from the payload
         * leaves them at zero. For example, a product with no price reads getPrice() as 0.0, and
         * one with no product_id reads 0, which cannot be told apart from a real zero.
         */
        public static class ProductListBean {
            public static ChangeQuickRedirect changeQuickRedirect;

            private int product_id;
            private String product_name;
            /**
             * update_at, buy_at, sale_at, created_at, delete_at, guarantee_time and
             * activation_time are all raw strings; nothing here parses them or checks their
             * format.
             */
            private String update_at;
            private int type_id;
            private int model_id;
            private int brand_id;
            /**
             * price is a double while ori_price is an int, with ori_price_str as a separate
             * string. The two numeric prices therefore differ in precision: 1299.5 fits in price,
             * but ori_price holds only whole numbers. The string form is not derived from either
             * number here.
             */
            private double price;
            private int ori_price;
            private int charge_num;
            private String buy_at;
            private String sale_at;
            /**
             * status, warehouse_status, product_cell and sort_num are unchecked ints; any value in
             * the payload is kept as is, including negatives.
             */
            private int status;
            private String refuse_reason;
            private String key_props;
            private String tag;
            private String product_tag;
            private String product_type;
            private String details;
            private String brief;
            private String main_pic;
            private String created_at;
            private String delete_at;
            private String guarantee_time;
            private String activation_time;
            /**
             * is_bao, xieyi, recommend and is_favorite are ints rather than booleans, so callers
             * compare them against numbers; is_vs, by contrast, is a string.
             */
            private int is_bao;
            private String check_res;
            private int xieyi;
            private int recommend;
            private String is_vs;
            private String ori_price_str;
            private int product_cell;
            private String sub_title;
            private String proc;
            private int warehouse_status;
            private int sort_num;
            private int is_favorite;
            /**
             * label_proc, feature_tag, feature_tag_new and param stay null, not empty, when
             * absent, so any loop over them needs a null check first.
             */
            private List<String> label_proc;
            private List<FeatureTagBean> feature_tag;
            private List<FeatureTagNewBean> feature_tag_new;

            private List<ParamBean> param;

            public int getProduct_id() {
                return product_id;
            }

            public void setProduct_id(int product_id) {
                this.product_id = product_id;
            }

            public String getProduct_name() {
                return product_name;
            }

            public void setProduct_name(String product_name) {
                this.product_name = product_name;
            }

            public String getUpdate_at() {
                return update_at;
            }

            public void setUpdate_at(String update_at) {
                this.update_at = update_at;
            }

            public int getType_id() {
                return type_id;
            }

            public void setType_id(int type_id) {
                this.type_id = type_id;
            }

            public int getModel_id() {
                return model_id;
            }

            public void setModel_id(int model_id) {
                this.model_id = model_id;
            }

            public int getBrand_id() {
                return brand_id;
            }

            public void setBrand_id(int brand_id) {
                this.brand_id = brand_id;
            }

            /**
             * Returns the stored double unrounded; formatting it for display is left to the
             * caller.
             */
            public double getPrice() {
                return price;
            }

            public void setPrice(double price) {
                this.price = price;
            }

            public int getOri_price() {
                return ori_price;
            }

            public void setOri_price(int ori_price) {
                this.ori_price = ori_price;
            }

            public int getCharge_num() {
                return charge_num;
            }

            public void setCharge_num(int charge_num) {
                this.charge_num = charge_num;
            }

            public String getBuy_at() {
                return buy_at;
            }

            public void setBuy_at(String buy_at) {
                this.buy_at = buy_at;
            }

            public String getSale_at() {
                return sale_at;
            }

            public void setSale_at(String sale_at) {
                this.sale_at = sale_at;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public String getRefuse_reason() {
                return refuse_reason;
            }

            public void setRefuse_reason(String refuse_reason) {
                this.refuse_reason = refuse_reason;
            }

            public String getKey_props() {
                return key_props;
            }

            public void setKey_props(String key_props) {
                this.key_props = key_props;
            }

            public String getTag() {
                return tag;
            }

            public void setTag(String tag) {
                this.tag = tag;
            }

            public String getProduct_tag() {
                return product_tag;
            }

            public void setProduct_tag(String product_tag) {
                this.product_tag = product_tag;
            }

            public String getProduct_type() {
                return product_type;
            }

            public void setProduct_type(String product_type) {
                this.product_type = product_type;
            }

            public String getDetails() {
                return details;
            }

            public void setDetails(String details) {
                this.details = details;
            }

            public String getBrief() {
                return brief;
            }

            public void setBrief(String brief) {
                this.brief = brief;
            }

            public String getMain_pic() {
                return main_pic;
            }

            public void setMain_pic(String main_pic) {
                this.main_pic = main_pic;
            }

            public String getCreated_at() {
                return created_at;
            }

            public void setCreated_at(String created_at) {
                this.created_at = created_at;
            }

            public String getDelete_at() {
                return delete_at;
            }

            public void setDelete_at(String delete_at) {
                this.delete_at = delete_at;
            }

            public String getGuarantee_time() {
                return guarantee_time;
            }

            public void setGuarantee_time(String guarantee_time) {
                this.guarantee_time = guarantee_time;
            }

            public String getActivation_time() {
                return activation_time;
            }

            public void setActivation_time(String activation_time) {
                this.activation_time = activation_time;
            }

            public int getIs_bao() {
                return is_bao;
            }

            public void setIs_bao(int is_bao) {
                this.is_bao = is_bao;
            }

            public String getCheck_res() {
                return check_res;
            }

            public void setCheck_res(String check_res) {
                this.check_res = check_res;
            }

            public int getXieyi() {
                return xieyi;
            }

            public void setXieyi(int xieyi) {
                this.xieyi = xieyi;
            }

            public int getRecommend() {
                return recommend;
            }

            public void setRecommend(int recommend) {
                this.recommend = recommend;
            }

            public String getIs_vs() {
                return is_vs;
            }

            public void setIs_vs(String is_vs) {
                this.is_vs = is_vs;
            }

            public String getOri_price_str() {
                return ori_price_str;
            }

            public void setOri_price_str(String ori_price_str) {
                this.ori_price_str = ori_price_str;
            }

            public int getProduct_cell() {
                return product_cell;
            }

            public void setProduct_cell(int product_cell) {
                this.product_cell = product_cell;
            }

            public String getSub_title() {
                return sub_title;
            }

            public void setSub_title(String sub_title) {
                this.sub_title = sub_title;
            }

            public String getProc() {
                return proc;
            }

            public void setProc(String proc) {
                this.proc = proc;
            }

            public int getWarehouse_status() {
                return warehouse_status;
            }

            public void setWarehouse_status(int warehouse_status) {
                this.warehouse_status = warehouse_status;
            }

            public int getSort_num() {
                return sort_num;
            }

            public void setSort_num(int sort_num) {
                this.sort_num = sort_num;
            }

            /**
             * Returns the int flag as stored; 0 is also what an absent key yields.
             */
            public int getIs_favorite() {
                return is_favorite;
            }

            public void setIs_favorite(int is_favorite) {
                this.is_favorite = is_favorite;
            }

            public List<String> getLabel_proc() {
                return label_proc;
            }

            public void setLabel_proc(List<String> label_proc) {
                this.label_proc = label_proc;
            }

            /**
             * Returns the stored list itself or null; edits to the returned list change this
             * bean's contents.
             */
            public List<ParamBean> getParam() {
                return param;
            }

            public void setParam(List<ParamBean> param) {
                this.param = param;
            }

            public List<FeatureTagBean> getFeature_tag() {
                return feature_tag;
            }

            public void setFeature_tag(List<FeatureTagBean> feature_tag) {
                this.feature_tag = feature_tag;
            }

            public List<FeatureTagNewBean> getFeature_tag_new() {
                return feature_tag_new;
            }

            public void setFeature_tag_new(List<FeatureTagNewBean> feature_tag_new) {
                this.feature_tag_new = feature_tag_new;
            }

            /**
             * Tag entry with a name, a color string and an id; the color is stored as sent, with
             * no format check.
             */
            public static class FeatureTagBean {
                public static ChangeQuickRedirect changeQuickRedirect;

                private String tag_name;
                private String color;
                private int tag_id;

                public String getTag_name() {
                    return tag_name;
                }

                public void setTag_name(String tag_name) {
                    this.tag_name = tag_name;
                }

                public String getColor() {
                    return color;
                }

                public void setColor(String color) {
                    this.color = color;
                }

                public int getTag_id() {
                    return tag_id;
                }

                public void setTag_id(int tag_id) {
                    this.tag_id = tag_id;
                }
            }
            /**
             * Carries the same name, color and id as FeatureTagBean plus a separate font_color
             * string. A product holds both kinds of tag in separate lists, each read through its
             * own getter.
             */
            public static class FeatureTagNewBean {
                public static ChangeQuickRedirect changeQuickRedirect;

                private int tag_id;
                private String tag_name;
                private String color;
                private String font_color;

                public int getTag_id() {
                    return tag_id;
                }

                public void setTag_id(int tag_id) {
                    this.tag_id = tag_id;
                }

                public String getTag_name() {
                    return tag_name;
                }

                public void setTag_name(String tag_name) {
                    this.tag_name = tag_name;
                }

                public String getColor() {
                    return color;
                }

                public void setColor(String color) {
                    this.color = color;
                }

                public String getFont_color() {
                    return font_color;
                }

                public void setFont_color(String font_color) {
                    this.font_color = font_color;
                }
            }
            /**
             * Parameter entry pairing a name with a color string; both are null until set.
             */
            public static class ParamBean {
                public static ChangeQuickRedirect changeQuickRedirect;

                private String param_name;
                private String color;

                public String getParam_name() {
                    return param_name;
                }

                public void setParam_name(String param_name) {
                    this.param_name = param_name;
                }

                public String getColor() {
                    return color;
                }

                public void setColor(String color) {
                    this.color = color;
                }
            }
        }
    }
}
