/*
 * Holds a device-comparison list response as plain data. MachineContrastListBean adds one DataBean
 * to BaseResponse, DataBean splits entries into list and failure_list, and each ListBean carries
 * one product's fields as strings plus a tag sublist and a parameter sublist. ListBean also
 * implements MultiItemEntity, so the same objects can feed a multi-type list adapter, with
 * itemType deciding whether an entry is drawn as a normal row or a title row. DataBean and every
 * class nested in it implement Serializable with a fixed serialVersionUID, so a DataBean can go
 * through Java serialization.
 */
package com.ralbenor.hdphone.mvp.entity.contrast;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;
import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;
import java.util.List;

/**
 * @Des ：设备对比
 */
public class MachineContrastListBean extends BaseResponse {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Null until setData runs. Callers must check it before reading list or failure_list.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Both lists use ListBean as their element type, so an entry can move from list to
     * failure_list without conversion. Java serialization also writes the two List objects, so
     * they must be serializable implementations such as ArrayList; otherwise writing fails with
     * NotSerializableException.
     */
    public static class DataBean implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * A fixed UID lets streams written before a field was added or removed still be read.
         * Changing the UID makes reading older streams fail with InvalidClassException.
         */
        private static final long serialVersionUID = 2494751385228203222L;
        private List<ListBean> failure_list;
        private List<ListBean> list;

        public List<ListBean> getFailure_list() {
            return failure_list;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setFailure_list(List<ListBean> failure_list) {
            this.failure_list = failure_list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * Unlike the entries in MachineContrastBean, every scalar here is a String, ids and prices
         * included, so arithmetic needs parsing. Double.parseDouble("12.50") gives 12.5, but a
         * null field throws NullPointerException and an empty one throws NumberFormatException.
         */
        public static class ListBean implements MultiItemEntity, Serializable {
            /**
             * Because this field is static, Java serialization skips it. Only instance fields such
             * as the strings, the two lists, isCheck and itemType go into the stream.
             */
            public static ChangeQuickRedirect changeQuickRedirect;

            //为0代表正常，为1代表标题
            private int itemType;
            private static final long serialVersionUID = 4606325225240532533L;
            private String activation_time;
            private String aide_img;
            private String banben_name;
            private String banben_title;
            private String brand_id;
            private String brief;
            private String buy_at;
            private String charge_num;
            private String check_res;
            private String created_at;
            private String delete_at;
            private String details;
            private List<FeatureTagBean> feature_tag;
            private String group_num;
            private String guarantee_time;
            private String jump_url;
            private String key_props;
            private String main_pic;
            private String model_id;
            private String network_name;
            private String network_title;
            /**
             * ori_price and ori_price_str are separate fields. Neither is computed from the other
             * here, so each must be set on its own.
             */
            private String ori_price;
            private String ori_price_str;
            private String price;
            private String product_cell;
            private String product_id;
            private String product_name;
            private String product_tag;
            private String recommend;
            private String refuse_reason;
            private String sale_at;
            private String sk;
            private String sort_num;
            private String status;
            private String sub_title;
            private String tag;
            private String tag_str;
            private String type_id;
            private String update_at;
            private String warehouse_status;
            private String xieyi;

            /**
             * Selection flag that starts false. Its accessors are isCheck and setCheck, so bean
             * introspection sees a property named check, unlike isChecked in MachineContrastBean.
             * As a non-transient instance field, it is saved and restored along with the entry.
             */
            private boolean isCheck;

            /**
             * Parameter sublist for this entry. It is null until setParam runs, and getParam
             * returns this same list rather than a copy.
             */
            private List<ParamsBean> param;

            public boolean isCheck() {
                return isCheck;
            }

            public void setCheck(boolean check) {
                isCheck = check;
            }

            public String getActivation_time() {
                return activation_time;
            }

            public String getAide_img() {
                return aide_img;
            }

            public String getBanben_name() {
                return banben_name;
            }

            public String getBanben_title() {
                return banben_title;
            }

            public String getBrand_id() {
                return brand_id;
            }

            public String getBrief() {
                return brief;
            }

            public String getBuy_at() {
                return buy_at;
            }

            public String getCharge_num() {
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
             * Returns the stored list, or null if none was set. Entries are this class's own
             * FeatureTagBean, which has a String tag_id.
             */
            public List<FeatureTagBean> getFeature_tag() {
                return feature_tag;
            }

            public String getGroup_num() {
                return group_num;
            }

            public String getGuarantee_time() {
                return guarantee_time;
            }

            public String getJump_url() {
                return jump_url;
            }

            public String getKey_props() {
                return key_props;
            }

            public String getMain_pic() {
                return main_pic;
            }

            public String getModel_id() {
                return model_id;
            }

            public String getNetwork_name() {
                return network_name;
            }

            public String getNetwork_title() {
                return network_title;
            }

            public String getOri_price() {
                return ori_price;
            }

            public String getOri_price_str() {
                return ori_price_str;
            }

            public List<ParamsBean> getParam() {
                return param;
            }

            public String getPrice() {
                return price;
            }

            public String getProduct_cell() {
                return product_cell;
            }

            public String getProduct_id() {
                return product_id;
            }

            public String getProduct_name() {
                return product_name;
            }

            public String getProduct_tag() {
                return product_tag;
            }

            public String getRecommend() {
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

            public String getSort_num() {
                return sort_num;
            }

            public String getStatus() {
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

            public String getType_id() {
                return type_id;
            }

            public String getUpdate_at() {
                return update_at;
            }

            public String getWarehouse_status() {
                return warehouse_status;
            }

            public String getXieyi() {
                return xieyi;
            }

            public void setActivation_time(String activation_time) {
                this.activation_time = activation_time;
            }

            public void setAide_img(String aide_img) {
                this.aide_img = aide_img;
            }

            public void setBanben_name(String banben_name) {
                this.banben_name = banben_name;
            }

            public void setBanben_title(String banben_title) {
                this.banben_title = banben_title;
            }

            public void setBrand_id(String brand_id) {
                this.brand_id = brand_id;
            }

            public void setBrief(String brief) {
                this.brief = brief;
            }

            public void setBuy_at(String buy_at) {
                this.buy_at = buy_at;
            }

            public void setCharge_num(String charge_num) {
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

            public void setFeature_tag(List<FeatureTagBean> feature_tag) {
                this.feature_tag = feature_tag;
            }

            public void setGroup_num(String group_num) {
                this.group_num = group_num;
            }

            public void setGuarantee_time(String guarantee_time) {
                this.guarantee_time = guarantee_time;
            }

            public void setJump_url(String jump_url) {
                this.jump_url = jump_url;
            }

            public void setKey_props(String key_props) {
                this.key_props = key_props;
            }

            public void setMain_pic(String main_pic) {
                this.main_pic = main_pic;
            }

            public void setModel_id(String model_id) {
                this.model_id = model_id;
            }

            public void setNetwork_name(String network_name) {
                this.network_name = network_name;
            }

            public void setNetwork_title(String network_title) {
                this.network_title = network_title;
            }

            public void setOri_price(String ori_price) {
                this.ori_price = ori_price;
            }

            public void setOri_price_str(String ori_price_str) {
                this.ori_price_str = ori_price_str;
            }

            /**
             * Stores the list reference as given. Its elements must be ParamsBean, which is
             * Serializable, for the entry to serialize.
             */
            public void setParam(List<ParamsBean> param) {
                this.param = param;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public void setProduct_cell(String product_cell) {
                this.product_cell = product_cell;
            }

            public void setProduct_id(String product_id) {
                this.product_id = product_id;
            }

            public void setProduct_name(String product_name) {
                this.product_name = product_name;
            }

            public void setProduct_tag(String product_tag) {
                this.product_tag = product_tag;
            }

            public void setRecommend(String recommend) {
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

            public void setSort_num(String sort_num) {
                this.sort_num = sort_num;
            }

            public void setStatus(String status) {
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

            public void setType_id(String type_id) {
                this.type_id = type_id;
            }

            public void setUpdate_at(String update_at) {
                this.update_at = update_at;
            }

            public void setWarehouse_status(String warehouse_status) {
                this.warehouse_status = warehouse_status;
            }

            public void setXieyi(String xieyi) {
                this.xieyi = xieyi;
            }

            /**
             * Must be Serializable because ListBean's param list is written along with the entry.
             * A non-serializable element would make the whole write fail with
             * NotSerializableException.
             */
            public static class ParamsBean implements Serializable {
                public static ChangeQuickRedirect changeQuickRedirect;
                private static final long serialVersionUID = 5326400598520425406L;
                private String color;
                private String param_name;

                public String getColor() {
                    return color;
                }

                public String getParam_name() {
                    return param_name;
                }

                public void setColor(String color) {
                    this.color = color;
                }

                public void setParam_name(String param_name) {
                    this.param_name = param_name;
                }
            }

            /**
             * MultiItemEntity hook that a multi-item adapter reads to choose the layout registered
             * for the value. itemType starts at 0, ITEM_TYPE_NORMAL, so an entry becomes a title
             * row only after setItemType(ITEM_TYPE_TITLE).
             */
            @Override
            public int getItemType() {
                return itemType;
            }

            /**
             * Accepts any int. A value for which the adapter has no registered layout is not
             * rejected here.
             */
            public void setItemType(int itemType) {
                this.itemType = itemType;
            }

            /**
             * 普通数据类型
             */
            public static final int ITEM_TYPE_NORMAL = 0;

            /**
             * 标题类型
             */
            public static final int ITEM_TYPE_TITLE = 1;

            /**
             * Has the same three fields as the tag classes in MachineContrastBean, but with tag_id
             * as a String. It is a distinct type, so a list of one cannot be assigned to a
             * variable typed with the other.
             */
            public static class FeatureTagBean implements Serializable {
                public static ChangeQuickRedirect changeQuickRedirect;

                /**
                 * Each class has its own UID, so a change to this class's fields affects stream
                 * compatibility for this class alone.
                 */
                private static final long serialVersionUID = -5107241749936533120L;
                private String color;
                private String tag_id;
                private String tag_name;

                public String getColor() {
                    return color;
                }

                public String getTag_id() {
                    return tag_id;
                }

                public String getTag_name() {
                    return tag_name;
                }

                public void setColor(String color) {
                    this.color = color;
                }

                /**
                 * The id is stored as text. "7" and "07" are unequal under equals, while the int
                 * ids in MachineContrastBean would compare equal, so compare parsed values when
                 * matching tags across the two responses.
                 */
                public void setTag_id(String tag_id) {
                    this.tag_id = tag_id;
                }

                public void setTag_name(String tag_name) {
                    this.tag_name = tag_name;
                }
            }
        }
    }
}
