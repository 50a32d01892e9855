/*
 * Models a shopping-cart response as a tree of plain data holders: ShopCartBean extends
 * BaseResponse with one DataBean, which holds two lists of ActiveDisactiveBean rows, a list of
 * ActiveListBean entries and a list of AccessoryListBean.DataBean.InfoBean items. Each
 * ActiveDisactiveBean row nests its own ServeInfoBean list, while DisactiveBean repeats many of
 * the row keys with int types in place of String. No method computes anything; every accessor
 * reads or writes one field directly, so parsing of string values and null checks fall to callers.
 * Each class declares a public static ChangeQuickRedirect field from the Robust library that no
 * code here touches.
 */
package com.ralbenor.module_login.entity;

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

/**
 * Response object: whatever BaseResponse supplies plus a single DataBean. data stays null until
 * setData runs or a mapper fills it, so callers of getData() must check for null before reaching
 * any of the lists.
 */
public class ShopCartBean extends BaseResponse {
    /**
     * Belongs to the class rather than to any response, so it is shared by every instance and is
     * not part of the per-response state held in data.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Replaces the whole payload reference; the previous DataBean and its lists are not merged
     * into the new one.
     */
    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Payload holder with four independent lists; nothing here fills them, keeps them in step or
     * replaces a missing list with an empty one, so each getter may return null and callers must
     * handle both null and empty.
     */
    public static class DataBean {
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * active and disactive share the element type ActiveDisactiveBean, so a row carries no
         * marker of its group; membership comes only from the list that holds it, and a row can be
         * moved from one list to the other without conversion.
         */
        private List<ActiveDisactiveBean> active;
        private List<ActiveDisactiveBean> disactive;
        /**
         * Entries of a different shape from the cart rows, built from ActiveListBean with its int
         * and float fields.
         */
        private List<ActiveListBean> activity_list;
        /**
         * Reuses the item type nested in AccessoryListBean, so changing that class changes what
         * this list carries.
         */
        private List<AccessoryListBean.DataBean.InfoBean> pat_list;

        public List<ActiveDisactiveBean> getActive() {
            return active;
        }

        /**
         * Stores the caller's list reference as is, without copying; later additions or removals
         * on that list show through getActive(), and every other list setter in this file behaves
         * the same way.
         */
        public void setActive(List<ActiveDisactiveBean> active) {
            this.active = active;
        }

        public List<ActiveDisactiveBean> getDisactive() {
            return disactive;
        }

        public void setDisactive(List<ActiveDisactiveBean> disactive) {
            this.disactive = disactive;
        }

        /**
         * Returns the stored list itself, not a copy, so a caller that sorts or filters it in
         * place changes what later callers see.
         */
        public List<ActiveListBean> getActivity_list() {
            return activity_list;
        }

        public void setActivity_list(List<ActiveListBean> activity_list) {
            this.activity_list = activity_list;
        }

        public List<AccessoryListBean.DataBean.InfoBean> getPat_list() {
            return pat_list;
        }

        public void setPat_list(List<AccessoryListBean.DataBean.InfoBean> pat_list) {
            this.pat_list = pat_list;
        }

        /**
         * One cart row. Every instance field except the four booleans and rs_serve_info is a
         * String, including price, ori_price and shopcart_price, so arithmetic needs parsing first
         * and an absent value is null rather than zero; summing two rows whose shopcart_price is
         * "12.5" and "3" means parsing them to 12.5 and 3.0 and adding to 15.5.
         */
        public static class ActiveDisactiveBean {
            public static ChangeQuickRedirect changeQuickRedirect;

            private String shopcart_value;
            private String shopcart_status;
            private String shopcart_price;
            private String shopcart_type;
            private String recommend;
            private String shopcart_services_id;
            private String shopcart_pro_num;
            private String cart_id;
            private String product_id;
            private String product_name;
            private String key_props;
            private String tag;

            /**
             * tag_id is declared further down among the fields; Java lets methods use an instance
             * field declared later in the class body, so this order has no effect on behaviour.
             */
            public String getTag_id() {
                return tag_id;
            }

            public void setTag_id(String tag_id) {
                this.tag_id = tag_id;
            }

            public String getTag() {
                return tag;
            }

            public void setTag(String tag) {
                this.tag = tag;
            }

            private String product_type;
            private String tag_id;
            private String xieyi;
            private String check_res;
            private String guarantee_time;
            private String main_pic;
            private String brief;
            private String brand_id;
            private String details;
            private String ori_price;
            private String price;
            private String created_at;
            private String update_at;
            private String delete_at;
            private String sale_at;
            private String network_title;
            private String banben_title;
            private String model_id;
            private String serve_total_amount;
            private String shopcart_netword_string;
            private String shopcart_banben_string;
            private String shopcart_chajia;
            private String product_tag;
            private String warehouse_status;
            private String shopcart_peijian_guige_str;
            /**
             * Paired with isEdit() and setEdit(boolean), so bean-style introspection reports a
             * property named edit, not isEdit.
             */
            private boolean isEdit;
            private String charge_num;
            private String activation_time;
            private String buy_at;
            private String sub_title;
            private String sort_num;
            private String status;
            /**
             * Services attached to this row; each ServeInfoBean carries its price as a double,
             * unlike the row's string prices.
             */
            private List<ServeInfoBean> rs_serve_info;
            private String type_id;
            private String cart_desc;
            private String product_cell;
            private String refuse_reason;
            private String sku_id;
            private String storage;
            /**
             * isCanBuySelected and isUnBuySelected are separate fields, so nothing here stops both
             * being true at once or ties either one to isCanChecked; the explicit false matches
             * Java's default for boolean anyway.
             */
            private boolean isCanBuySelected = false;
            private boolean isUnBuySelected = false;
            private boolean isCanChecked = false;//是否能被勾选 默认为false

            /**
             * The is/set pair makes the bean property canChecked; the same pattern later yields
             * canBuySelected and unBuySelected.
             */
            public boolean isCanChecked() {
                return isCanChecked;
            }

            public void setCanChecked(boolean canChecked) {
                isCanChecked = canChecked;
            }

            public String getShopcart_peijian_guige_str() {
                return shopcart_peijian_guige_str;
            }

            public void setShopcart_peijian_guige_str(String shopcart_peijian_guige_str) {
                this.shopcart_peijian_guige_str = shopcart_peijian_guige_str;
            }

            public String getWarehouse_status() {
                return warehouse_status;
            }

            public void setWarehouse_status(String warehouse_status) {
                this.warehouse_status = warehouse_status;
            }

            public String getProduct_tag() {
                return product_tag;
            }

            public void setProduct_tag(String product_tag) {
                this.product_tag = product_tag;
            }

            /**
             * Returns the raw string, so checks against a code need equals rather than ==, and
             * must allow for null when no value was stored.
             */
            public String getProduct_type() {
                return product_type;
            }

            public void setProduct_type(String product_type) {
                this.product_type = product_type;
            }

            /**
             * String here, int on DisactiveBean; the String form can hold "" or null, which the
             * int form cannot.
             */
            public String getShopcart_value() {
                return shopcart_value;
            }

            public void setShopcart_value(String shopcart_value) {
                this.shopcart_value = shopcart_value;
            }

            public String getShopcart_status() {
                return shopcart_status;
            }

            public void setShopcart_status(String shopcart_status) {
                this.shopcart_status = shopcart_status;
            }

            /**
             * Raw string with no numeric check; Double.parseDouble on "12.50" gives 12.5, but null
             * or an empty string throws, so callers must guard before converting.
             */
            public String getShopcart_price() {
                return shopcart_price;
            }

            public void setShopcart_price(String shopcart_price) {
                this.shopcart_price = shopcart_price;
            }

            public String getShopcart_type() {
                return shopcart_type;
            }

            public void setShopcart_type(String shopcart_type) {
                this.shopcart_type = shopcart_type;
            }

            public String getRecommend() {
                return recommend;
            }

            public void setRecommend(String recommend) {
                this.recommend = recommend;
            }

            public String getShopcart_services_id() {
                return shopcart_services_id;
            }

            public void setShopcart_services_id(String shopcart_services_id) {
                this.shopcart_services_id = shopcart_services_id;
            }

            /**
             * Kept as text: Integer.parseInt("2") gives 2, while "2.0", "" or null throw, so a
             * changed number must go back through String.valueOf when stored again.
             */
            public String getShopcart_pro_num() {
                return shopcart_pro_num;
            }

            public void setShopcart_pro_num(String shopcart_pro_num) {
                this.shopcart_pro_num = shopcart_pro_num;
            }

            /**
             * cart_id exists only on this row type; DisactiveBean has no such field, so code keyed
             * on cart_id cannot work with that class.
             */
            public String getCart_id() {
                return cart_id;
            }

            public void setCart_id(String cart_id) {
                this.cart_id = cart_id;
            }

            /**
             * String here but int on DisactiveBean, so the same key has two Java types in this
             * file and values must be converted when moving between the classes.
             */
            public String getProduct_id() {
                return product_id;
            }

            public void setProduct_id(String product_id) {
                this.product_id = product_id;
            }

            public String getProduct_name() {
                return product_name;
            }

            public void setProduct_name(String product_name) {
                this.product_name = product_name;
            }

            public String getKey_props() {
                return key_props;
            }

            public void setKey_props(String key_props) {
                this.key_props = key_props;
            }

            public String getXieyi() {
                return xieyi;
            }

            public void setXieyi(String xieyi) {
                this.xieyi = xieyi;
            }

            public String getCheck_res() {
                return check_res;
            }

            public void setCheck_res(String check_res) {
                this.check_res = check_res;
            }

            public String getGuarantee_time() {
                return guarantee_time;
            }

            public void setGuarantee_time(String guarantee_time) {
                this.guarantee_time = guarantee_time;
            }

            /**
             * Returned as stored; no URL check or prefixing happens here.
             */
            public String getMain_pic() {
                return main_pic;
            }

            public void setMain_pic(String main_pic) {
                this.main_pic = main_pic;
            }

            public String getBrief() {
                return brief;
            }

            public void setBrief(String brief) {
                this.brief = brief;
            }

            public String getBrand_id() {
                return brand_id;
            }

            public void setBrand_id(String brand_id) {
                this.brand_id = brand_id;
            }

            public String getDetails() {
                return details;
            }

            public void setDetails(String details) {
                this.details = details;
            }

            /**
             * ori_price and price are Strings here but ints on DisactiveBean, where a value such
             * as "99.5" has no place; this class keeps it as written.
             */
            public String getOri_price() {
                return ori_price;
            }

            public void setOri_price(String ori_price) {
                this.ori_price = ori_price;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            /**
             * Timestamps like created_at are free-form strings; no format is parsed or checked
             * here, so comparing two of them as strings orders them correctly only if both use the
             * same fixed-width layout.
             */
            public String getCreated_at() {
                return created_at;
            }

            public void setCreated_at(String created_at) {
                this.created_at = created_at;
            }

            public String getUpdate_at() {
                return update_at;
            }

            public void setUpdate_at(String update_at) {
                this.update_at = update_at;
            }

            public String getDelete_at() {
                return delete_at;
            }

            public void setDelete_at(String delete_at) {
                this.delete_at = delete_at;
            }

            public String getSale_at() {
                return sale_at;
            }

            public void setSale_at(String sale_at) {
                this.sale_at = sale_at;
            }

            public String getNetwork_title() {
                return network_title;
            }

            public void setNetwork_title(String network_title) {
                this.network_title = network_title;
            }

            public String getBanben_title() {
                return banben_title;
            }

            public void setBanben_title(String banben_title) {
                this.banben_title = banben_title;
            }

            public String getModel_id() {
                return model_id;
            }

            public void setModel_id(String model_id) {
                this.model_id = model_id;
            }

            /**
             * Nothing here derives serve_total_amount from rs_serve_info; a caller that needs the
             * two consistent must sum server_price itself and compare, parsing this string first.
             */
            public String getServe_total_amount() {
                return serve_total_amount;
            }

            public void setServe_total_amount(String serve_total_amount) {
                this.serve_total_amount = serve_total_amount;
            }


            /**
             * Method names follow the field spelling netword exactly; renaming one side without
             * the other breaks the callers of these accessors.
             */
            public String getShopcart_netword_string() {
                return shopcart_netword_string;
            }

            public void setShopcart_netword_string(String shopcart_netword_string) {
                this.shopcart_netword_string = shopcart_netword_string;
            }

            public String getShopcart_banben_string() {
                return shopcart_banben_string;
            }

            public void setShopcart_banben_string(String shopcart_banben_string) {
                this.shopcart_banben_string = shopcart_banben_string;
            }

            public String getShopcart_chajia() {
                return shopcart_chajia;
            }

            public void setShopcart_chajia(String shopcart_chajia) {
                this.shopcart_chajia = shopcart_chajia;
            }

            /**
             * Returns the stored list itself, possibly null, so iterating it needs a null check
             * first.
             */
            public List<ServeInfoBean> getRs_serve_info() {
                return rs_serve_info;
            }

            public void setRs_serve_info(List<ServeInfoBean> rs_serve_info) {
                this.rs_serve_info = rs_serve_info;
            }

            /**
             * One service attached to a cart row, with an id, two names and a price; server_price
             * is the only numeric field here, so a total over a row's services can be added up
             * directly.
             */
            public static class ServeInfoBean {
                public static ChangeQuickRedirect changeQuickRedirect;

                private String server_id;
                private String server_name;
                private String server_name2;
                /**
                 * A double defaults to 0.0 when never set, so a stored 0.0 and a missing price
                 * look the same; sums add exactly only for binary-exact values, e.g. 10.5 + 20.25
                 * = 30.75.
                 */
                private double server_price;

                public String getServer_id() {
                    return server_id;
                }

                public void setServer_id(String server_id) {
                    this.server_id = server_id;
                }

                public String getServer_name() {
                    return server_name;
                }

                public void setServer_name(String server_name) {
                    this.server_name = server_name;
                }

                public String getServer_name2() {
                    return server_name2;
                }

                public void setServer_name2(String server_name2) {
                    this.server_name2 = server_name2;
                }

                public double getServer_price() {
                    return server_price;
                }

                public void setServer_price(double server_price) {
                    this.server_price = server_price;
                }
            }

            /**
             * Pair for the isEdit field; the field and the getter share the name isEdit without
             * clashing, because Java keeps field and method names in separate namespaces.
             */
            public boolean isEdit() {
                return isEdit;
            }

            public void setEdit(boolean edit) {
                isEdit = edit;
            }

            /**
             * The private flag is written only through this setter; setting it does not touch
             * isUnBuySelected or isCanChecked.
             */
            public boolean isCanBuySelected() {
                return isCanBuySelected;
            }

            public void setCanBuySelected(boolean flag) {
                isCanBuySelected = flag;
            }

            public boolean isUnBuySelected() {
                return isUnBuySelected;
            }

            public void setUnBuySelected(boolean flag) {
                isUnBuySelected = flag;
            }


            /**
             * String here but int on DisactiveBean, so a value "3" must become 3 when copied
             * across.
             */
            public String getCharge_num() {
                return charge_num;
            }

            public void setCharge_num(String charge_num) {
                this.charge_num = charge_num;
            }

            public String getActivation_time() {
                return activation_time;
            }

            public void setActivation_time(String activation_time) {
                this.activation_time = activation_time;
            }

            public String getBuy_at() {
                return buy_at;
            }

            public void setBuy_at(String buy_at) {
                this.buy_at = buy_at;
            }

            public String getSub_title() {
                return sub_title;
            }

            public void setSub_title(String sub_title) {
                this.sub_title = sub_title;
            }

            /**
             * Kept as text, so sorting rows on the raw value puts "10" before "9"; parse with
             * Integer.parseInt before comparing to get numeric order.
             */
            public String getSort_num() {
                return sort_num;
            }

            public void setSort_num(String sort_num) {
                this.sort_num = sort_num;
            }

            /**
             * String here, int on DisactiveBean; comparing the two needs String.valueOf or
             * Integer.parseInt on one side.
             */
            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public String getType_id() {
                return type_id;
            }

            public void setType_id(String type_id) {
                this.type_id = type_id;
            }

            public String getCart_desc() {
                return cart_desc;
            }

            public void setCart_desc(String cart_desc) {
                this.cart_desc = cart_desc;
            }

            /**
             * A String on this class and an int on DisactiveBean, so "5" here corresponds to 5
             * there.
             */
            public String getProduct_cell() {
                return product_cell;
            }

            public void setProduct_cell(String product_cell) {
                this.product_cell = product_cell;
            }

            public String getRefuse_reason() {
                return refuse_reason;
            }

            public void setRefuse_reason(String refuse_reason) {
                this.refuse_reason = refuse_reason;
            }

            /**
             * Plain string as stored; nothing here ties it to product_id.
             */
            public String getSku_id() {
                return sku_id;
            }

            public void setSku_id(String sku_id) {
                this.sku_id = sku_id;
            }

            public String getStorage() {
                return storage;
            }

            public void setStorage(String storage) {
                this.storage = storage;
            }
        }

        /**
         * Entry in activity_list. Mixed types: text fields are Strings, banner_proportion a float
         * and the id and time fields ints, which stay 0 when never set.
         */
        public static class ActiveListBean {
            public static ChangeQuickRedirect changeQuickRedirect;

            private String title;
            private String activity_title;
            private String jump_url;
            private String banner_url;
            /**
             * Defaults to 0.0f; a caller that divides by it must guard against that zero.
             */
            private float banner_proportion;
            private int activity_id;
            /**
             * start_time, end_time and remaining_time are ints that default to 0, so 0 cannot be
             * told apart from an absent value; remaining_day, a String, stays null instead.
             * Nothing here checks that remaining_time agrees with end_time minus start_time.
             */
            private int start_time;
            private int end_time;
            private int remaining_time;
            private String remaining_day;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getActivity_title() {
                return activity_title;
            }

            public void setActivity_title(String activity_title) {
                this.activity_title = activity_title;
            }

            /**
             * Plain strings; nothing here validates or resolves banner_url or jump_url before a
             * caller uses them.
             */
            public String getBanner_url() {
                return banner_url;
            }

            public void setBanner_url(String banner_url) {
                this.banner_url = banner_url;
            }

            public String getJump_url() {
                return jump_url;
            }

            public void setJump_url(String jump_url) {
                this.jump_url = jump_url;
            }

            public float getBanner_proportion() {
                return banner_proportion;
            }

            public void setBanner_proportion(float banner_proportion) {
                this.banner_proportion = banner_proportion;
            }

            public int getActivity_id() {
                return activity_id;
            }

            public void setActivity_id(int activity_id) {
                this.activity_id = activity_id;
            }

            /**
             * Returns the stored int unchanged; no unit conversion or range check happens here.
             */
            public int getStart_time() {
                return start_time;
            }

            public void setStart_time(int start_time) {
                this.start_time = start_time;
            }

            public int getEnd_time() {
                return end_time;
            }

            public void setEnd_time(int end_time) {
                this.end_time = end_time;
            }

            public int getRemaining_time() {
                return remaining_time;
            }

            public void setRemaining_time(int remaining_time) {
                this.remaining_time = remaining_time;
            }

            public String getRemaining_day() {
                return remaining_day;
            }

            public void setRemaining_day(String remaining_day) {
                this.remaining_day = remaining_day;
            }
        }

        /**
         * A row shape that shares many keys with ActiveDisactiveBean but types most
         * numeric-looking keys as int, and has no cart_id, tag_id, rs_serve_info or selection
         * flags.
         */
        public static class DisactiveBean {
            public static ChangeQuickRedirect changeQuickRedirect;

            /**
             * One of the keys whose type matches ActiveDisactiveBean (String in both), unlike
             * product_cell just below, which is int here.
             */
            private String warehouse_status;
            private int product_cell;
            private String tag;
            private String product_tag;
            private String buy_at;
            private int charge_num;
            private String activation_time;
            private String check_res;
            private String sub_title;
            private int sort_num;
            private int status;
            private String refuse_reason;
            private int xieyi;
            private String shopcart_services_id;
            private int product_id;
            private String product_name;
            private String main_pic;
            private int brand_id;
            private int type_id;
            private String brief;
            private String details;
            /**
             * price and ori_price are whole-number ints while shopcart_price below stays a String,
             * so comparing them requires converting one side, e.g. Integer.parseInt("120") == 120.
             */
            private int price;
            private int ori_price;
            private String guarantee_time;
            private String created_at;
            private String update_at;
            private String delete_at;
            private String sale_at;
            /**
             * Kept as a String even here, unlike the neighbouring int fields, so a value such as
             * "12.5" survives unchanged.
             */
            private String shopcart_price;
            private int shopcart_value;
            private int shopcart_status;
            private int shopcart_type;
            private int recommend;
            private String key_props;
            private int model_id;

            public String getWarehouse_status() {
                return warehouse_status;
            }

            public void setWarehouse_status(String warehouse_status) {
                this.warehouse_status = warehouse_status;
            }

            public int getProduct_cell() {
                return product_cell;
            }

            public void setProduct_cell(int product_cell) {
                this.product_cell = product_cell;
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

            public String getBuy_at() {
                return buy_at;
            }

            public void setBuy_at(String buy_at) {
                this.buy_at = buy_at;
            }

            public int getCharge_num() {
                return charge_num;
            }

            public void setCharge_num(int charge_num) {
                this.charge_num = charge_num;
            }

            public String getActivation_time() {
                return activation_time;
            }

            public void setActivation_time(String activation_time) {
                this.activation_time = activation_time;
            }

            public String getCheck_res() {
                return check_res;
            }

            public void setCheck_res(String check_res) {
                this.check_res = check_res;
            }

            public String getSub_title() {
                return sub_title;
            }

            public void setSub_title(String sub_title) {
                this.sub_title = sub_title;
            }

            public int getSort_num() {
                return sort_num;
            }

            public void setSort_num(int sort_num) {
                this.sort_num = sort_num;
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

            public int getXieyi() {
                return xieyi;
            }

            public void setXieyi(int xieyi) {
                this.xieyi = xieyi;
            }

            public String getShopcart_services_id() {
                return shopcart_services_id;
            }

            public void setShopcart_services_id(String shopcart_services_id) {
                this.shopcart_services_id = shopcart_services_id;
            }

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

            public String getMain_pic() {
                return main_pic;
            }

            public void setMain_pic(String main_pic) {
                this.main_pic = main_pic;
            }

            public int getBrand_id() {
                return brand_id;
            }

            public void setBrand_id(int brand_id) {
                this.brand_id = brand_id;
            }

            public int getType_id() {
                return type_id;
            }

            public void setType_id(int type_id) {
                this.type_id = type_id;
            }

            public String getBrief() {
                return brief;
            }

            public void setBrief(String brief) {
                this.brief = brief;
            }

            public String getDetails() {
                return details;
            }

            public void setDetails(String details) {
                this.details = details;
            }

            public int getPrice() {
                return price;
            }

            public void setPrice(int price) {
                this.price = price;
            }

            public int getOri_price() {
                return ori_price;
            }

            public void setOri_price(int ori_price) {
                this.ori_price = ori_price;
            }

            public String getGuarantee_time() {
                return guarantee_time;
            }

            public void setGuarantee_time(String guarantee_time) {
                this.guarantee_time = guarantee_time;
            }

            public String getCreated_at() {
                return created_at;
            }

            public void setCreated_at(String created_at) {
                this.created_at = created_at;
            }

            public String getUpdate_at() {
                return update_at;
            }

            public void setUpdate_at(String update_at) {
                this.update_at = update_at;
            }

            public String getDelete_at() {
                return delete_at;
            }

            public void setDelete_at(String delete_at) {
                this.delete_at = delete_at;
            }

            public String getSale_at() {
                return sale_at;
            }

            public void setSale_at(String sale_at) {
                this.sale_at = sale_at;
            }

            public String getShopcart_price() {
                return shopcart_price;
            }

            public void setShopcart_price(String shopcart_price) {
                this.shopcart_price = shopcart_price;
            }

            /**
             * shopcart_value, shopcart_status and shopcart_type return 0 when never set,
             * indistinguishable from a stored 0; on ActiveDisactiveBean the same keys are Strings
             * and stay null.
             */
            public int getShopcart_value() {
                return shopcart_value;
            }

            public void setShopcart_value(int shopcart_value) {
                this.shopcart_value = shopcart_value;
            }

            public int getShopcart_status() {
                return shopcart_status;
            }

            public void setShopcart_status(int shopcart_status) {
                this.shopcart_status = shopcart_status;
            }

            public int getShopcart_type() {
                return shopcart_type;
            }

            public void setShopcart_type(int shopcart_type) {
                this.shopcart_type = shopcart_type;
            }

            public int getRecommend() {
                return recommend;
            }

            public void setRecommend(int recommend) {
                this.recommend = recommend;
            }

            public String getKey_props() {
                return key_props;
            }

            public void setKey_props(String key_props) {
                this.key_props = key_props;
            }

            /**
             * model_id is an int here but a String on ActiveDisactiveBean; copying between them
             * needs Integer.parseInt one way and String.valueOf the other, e.g. "42" to 42 and
             * back.
             */
            public int getModel_id() {
                return model_id;
            }

            public void setModel_id(int model_id) {
                this.model_id = model_id;
            }
        }
    }
}
