/*
 * Holds one response payload for the product detail page: bid texts, prices, flags, live data,
 * marketing lines and several recommendation lists. ProductDetailDynamicBean wraps a single
 * DataBean. DataBean holds mostly String fields, plus objects typed from
 * CommodityDetailBean.DataBean, ProductDetailMarketingBean and ProductSearchResultBean, so changes
 * to those types reshape this one. No getter parses, copies or defaults anything. Callers get
 * exactly what was stored, null included, and must convert text such as prices or flags
 * themselves.
 */
package com.ralbenor.hdphone.mvp.entity.product;

import com.ralbenor.hdphone.bean.jsonbean.CommodityDetailBean;
import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

/**
 * Extends BaseResponse and adds only the data member; anything else a response carries comes from
 * that base type.
 */
public class ProductDetailDynamicBean extends BaseResponse {
    /**
     * Static hook field of the Robust patch library. No method of this class passes it to
     * PatchProxy, so the getters and setters here run as written.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Null until setData is called or the field is filled directly. getData returns it unchecked,
     * so callers must handle a response without data.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * An inner class, not a static one, so Java code can only create an instance with an enclosing
     * ProductDetailDynamicBean. Its values are read through getters, and DataBean keeps one of
     * them as status_off_rec_new_product.
     */
    public class StatusProductBean {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Separate from DataBean's own display_status. The two values can differ, and neither
         * getter falls back to the other.
         */
        private String display_status;

        public String getDisplay_status() {
            return display_status;
        }

        public String getJump_url() {
            return jump_url;
        }

        /**
         * Returns the stored list itself, so adding or removing items through it changes this
         * bean; the result can be null.
         */
        public List<ProductSearchResultBean.ProductSearchResult> getList() {
            return list;
        }

        public String getList_type() {
            return list_type;
        }

        private String jump_url;
        //展示的数据
        private List<ProductSearchResultBean.ProductSearchResult> list;
        /**
         * Distinct from DataBean.list_type; setting one leaves the other unchanged.
         */
        private String list_type;

    }

    /**
     * A static nested class, so unlike StatusProductBean it can be created without an enclosing
     * response. Numbers, times and yes/no flags are all held as String. For example, a price of
     * "199.00" must be parsed by the caller, and a missing value stays null rather than becoming
     * zero or false.
     */
    public static class DataBean {
        public static ChangeQuickRedirect changeQuickRedirect;
        private String product_status;
        private String bid_btn_str;
        private String isnt_bid_str;
        /**
         * offer_price, renew_price and the price texts are kept as raw text; this class does no
         * arithmetic or formatting on them.
         */
        private String offer_price;
        private String is_notice_click;
        private String create_order_url;
        private String list_type;
        private String renew_price;

        /**
         * Returns this, so it chains with setList_type, as in new
         * DataBean().setList_type(t).setStatus_off_rec_new_product(s). The other setters return
         * void and end a chain.
         */
        public DataBean setStatus_off_rec_new_product(StatusProductBean status_off_rec_new_product) {
            this.status_off_rec_new_product = status_off_rec_new_product;
            return this;
        }

        /**
         * Fluent like setStatus_off_rec_new_product; it stores the value as given, null included.
         */
        public DataBean setList_type(String list_type) {
            this.list_type = list_type;
            return this;
        }

        private String renew_price_text;
        private String price_text;
        private String live_json;
        private String can_add_to_shop_cart;
        private String display_status;
        /**
         * Typed as ProductDetailMarketingBean, whose ListBean items carry their own view_num and
         * timestamp, apart from this bean's view_num and server_time.
         */
        private ProductDetailMarketingBean business_sms;
        /**
         * Server time is kept as text. ProductDetailMarketingBean.timestamp is an int and its list
         * items keep timestamp as a String, so comparing any of these needs conversion.
         */
        private String server_time;
        private String live_explain;
        /**
         * Same element type as ProductDetailProductRecommendBean.recommend_product, so the list
         * can be passed across without mapping.
         */
        private List<CommodityDetailBean.DataBean.ProductChildBean> recommend_product;
        private String is_vs;
        private CommodityDetailBean.DataBean.BottomAB bottom_ab;
        private String is_show_bonus_price;
        private String after_bonus_price;
        private String trade_user;
        private String view_num;
        /**
         * Holds CommodityDetailBean product children. status_off_rec_new_product below is instead
         * a StatusProductBean whose list holds ProductSearchResultBean items, so the two need
         * different item handling.
         */
        private List<CommodityDetailBean.DataBean.ProductChildBean> status_off_rec_product;
        private String isnt_top_bid_str;
        private CommodityDetailBean.DataBean.LeaseEntranceBean lease_entrance_info;
        private StatusProductBean status_off_rec_new_product;
        private CommodityDetailBean.DataBean.ActivityBean activity_lease_entrance;
        private String is_favorite;
        private String is_show_activity_banner;
        private String is_bargain;
        private CommodityDetailBean.DataBean.SmRenewInfo sm_renew_info;
        private CommodityDetailBean.DataBean.HuiShouModule huishou_bonus_module;
        private String bonus_str;
        private CommodityDetailBean.DataBean.ActivityBean huishou_replace_arr;


        /**
         * Each getter below returns its field unchanged, with lists and nested beans returned by
         * reference and no null check.
         */
        public CommodityDetailBean.DataBean.ActivityBean getActivity_lease_entrance() {
            return activity_lease_entrance;
        }

        public String getAfter_bonus_price() {
            return after_bonus_price;
        }

        public String getBid_btn_str() {
            return bid_btn_str;
        }

        public String getBonus_str() {
            return bonus_str;
        }

        public CommodityDetailBean.DataBean.BottomAB getBottom_ab() {
            return bottom_ab;
        }

        public ProductDetailMarketingBean getBusiness_sms() {
            return business_sms;
        }

        public String getCan_add_to_shop_cart() {
            return can_add_to_shop_cart;
        }

        public String getCreate_order_url() {
            return create_order_url;
        }

        public String getDisplay_status() {
            return display_status;
        }

        public CommodityDetailBean.DataBean.HuiShouModule getHuishou_bonus_module() {
            return huishou_bonus_module;
        }

        public CommodityDetailBean.DataBean.ActivityBean getHuishou_replace_arr() {
            return huishou_replace_arr;
        }

        public String getIs_bargain() {
            return is_bargain;
        }

        public String getIs_favorite() {
            return is_favorite;
        }

        public String getIs_notice_click() {
            return is_notice_click;
        }

        public String getIs_show_activity_banner() {
            return is_show_activity_banner;
        }

        public String getIs_show_bonus_price() {
            return is_show_bonus_price;
        }

        public String getIs_vs() {
            return is_vs;
        }

        public String getIsnt_bid_str() {
            return isnt_bid_str;
        }

        public String getIsnt_top_bid_str() {
            return isnt_top_bid_str;
        }

        public CommodityDetailBean.DataBean.LeaseEntranceBean getLease_entrance_info() {
            return lease_entrance_info;
        }

        public String getList_type() {
            return list_type;
        }

        public String getLive_explain() {
            return live_explain;
        }

        public String getLive_json() {
            return live_json;
        }

        public String getOffer_price() {
            return offer_price;
        }

        public String getPrice_text() {
            return price_text;
        }

        public String getProduct_status() {
            return product_status;
        }

        public List<CommodityDetailBean.DataBean.ProductChildBean> getRecommend_product() {
            return recommend_product;
        }

        public String getRenew_price() {
            return renew_price;
        }

        public String getRenew_price_text() {
            return renew_price_text;
        }

        public String getServer_time() {
            return server_time;
        }

        public CommodityDetailBean.DataBean.SmRenewInfo getSm_renew_info() {
            return sm_renew_info;
        }

        public StatusProductBean getStatus_off_rec_new_product() {
            return status_off_rec_new_product;
        }

        public List<CommodityDetailBean.DataBean.ProductChildBean> getStatus_off_rec_product() {
            return status_off_rec_product;
        }

        public String getTrade_user() {
            return trade_user;
        }

        public String getView_num() {
            return view_num;
        }

        /**
         * These setters return void, so they cannot be chained like the two fluent setters above.
         */
        public void setActivity_lease_entrance(CommodityDetailBean.DataBean.ActivityBean activity_lease_entrance) {
            this.activity_lease_entrance = activity_lease_entrance;
        }

        public void setAfter_bonus_price(String after_bonus_price) {
            this.after_bonus_price = after_bonus_price;
        }

        public void setBonus_str(String bonus_str) {
            this.bonus_str = bonus_str;
        }

        public void setBottom_ab(CommodityDetailBean.DataBean.BottomAB bottom_ab) {
            this.bottom_ab = bottom_ab;
        }

        public void setCan_add_to_shop_cart(String can_add_to_shop_cart) {
            this.can_add_to_shop_cart = can_add_to_shop_cart;
        }

        public void setCreate_order_url(String create_order_url) {
            this.create_order_url = create_order_url;
        }

        public void setHuishou_bonus_module(CommodityDetailBean.DataBean.HuiShouModule huishou_bonus_module) {
            this.huishou_bonus_module = huishou_bonus_module;
        }

        public void setHuishou_replace_arr(CommodityDetailBean.DataBean.ActivityBean huishou_replace_arr) {
            this.huishou_replace_arr = huishou_replace_arr;
        }


        public void setIs_favorite(String is_favorite) {
            this.is_favorite = is_favorite;
        }

        public void setIs_notice_click(String is_notice_click) {
            this.is_notice_click = is_notice_click;
        }

        public void setIs_show_activity_banner(String is_show_activity_banner) {
            this.is_show_activity_banner = is_show_activity_banner;
        }

        public void setIs_show_bonus_price(String is_show_bonus_price) {
            this.is_show_bonus_price = is_show_bonus_price;
        }

        public void setIs_vs(String is_vs) {
            this.is_vs = is_vs;
        }

        public void setIsnt_top_bid_str(String isnt_top_bid_str) {
            this.isnt_top_bid_str = isnt_top_bid_str;
        }

        public void setLease_entrance_info(CommodityDetailBean.DataBean.LeaseEntranceBean lease_entrance_info) {
            this.lease_entrance_info = lease_entrance_info;
        }

        public void setLive_explain(String live_explain) {
            this.live_explain = live_explain;
        }

        public void setLive_json(String live_json) {
            this.live_json = live_json;
        }

        public void setOffer_price(String offer_price) {
            this.offer_price = offer_price;
        }

        public void setPrice_text(String price_text) {
            this.price_text = price_text;
        }

        public void setProduct_status(String product_status) {
            this.product_status = product_status;
        }

        /**
         * Keeps the caller's list reference, so later changes to that list show through
         * getRecommend_product.
         */
        public void setRecommend_product(List<CommodityDetailBean.DataBean.ProductChildBean> recommend_product) {
            this.recommend_product = recommend_product;
        }

        public void setRenew_price(String renew_price) {
            this.renew_price = renew_price;
        }

        public void setRenew_price_text(String renew_price_text) {
            this.renew_price_text = renew_price_text;
        }

        public void setServer_time(String server_time) {
            this.server_time = server_time;
        }

        public void setSm_renew_info(CommodityDetailBean.DataBean.SmRenewInfo sm_renew_info) {
            this.sm_renew_info = sm_renew_info;
        }


        /**
         * Same by-reference rule as setRecommend_product.
         */
        public void setStatus_off_rec_product(List<CommodityDetailBean.DataBean.ProductChildBean> status_off_rec_product) {
            this.status_off_rec_product = status_off_rec_product;
        }

        public void setTrade_user(String trade_user) {
            this.trade_user = trade_user;
        }

        /**
         * view_num here is independent of ProductDetailMarketingBean.ListBean.view_num.
         */
        public void setView_num(String view_num) {
            this.view_num = view_num;
        }
    }
}
