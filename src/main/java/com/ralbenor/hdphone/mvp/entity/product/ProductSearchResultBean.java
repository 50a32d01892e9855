/*
 * Models a product search response: the outer class extends BaseResponse and carries one DataBean,
 * whose filterData list holds ProductSearchResult rows that a multi-type list adapter can render
 * by the integer codes declared at the top. DataBean also holds type, brand and model ids, paging
 * state, labels, brand and activity-filter data and an ErrorCorrectionBean. Each row bundles
 * prices, names, tags and the nested card beans defined further down. Many of the beans give value
 * equality through field-by-field equals and a matching hashCode. Each proxied method first offers
 * its call to PatchProxy through its class's static changeQuickRedirect, returns the patched
 * result when one is supported, and otherwise runs its own body.
 */
package com.ralbenor.hdphone.mvp.entity.product;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.ralbenor.hdphone.mvp.entity.home.HomeFilterInfoBean;
import com.ralbenor.hdphone.mvp.entity.home.NewUnderRecBean;
import com.ralbenor.hdphone.mvp.view.product.BaseProductCardChain;
import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;
import com.ralbenor.platformsdk.util.Objects;
import com.ralbenor.zljuicommentmodule.component.card.bean.params.ProductCardViewAction;
import com.ralbenor.zljuicommentmodule.component.card.bean.params.ProductCardViewProperty;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.HashSet;
import java.util.List;
import java.util.Map;

/**
 * The whole container is marked deprecated, but the nested types carry no deprecation of their
 * own, so code can keep referring to ProductSearchResultBean.ProductSearchResult and its siblings
 * without warnings from those names.
 */
@Deprecated
public class ProductSearchResultBean extends BaseResponse {
    /**
     * The three deprecated card codes still hold their values in the numbering, so reusing 1, 8 or
     * 9 for a new card type would make rows built with the old code indistinguishable from the new
     * type.
     */
    @Deprecated
    public static final int PRODUCT_LIST_CARD_ONE_TYPE = 1;
    @Deprecated
    public static final int PRODUCT_LIST_CARD_TWO_TYPE = 8;
    @Deprecated
    public static final int PRODUCT_LIST_CARD_THREE_TYPE = 9;
    /**
     * These values are what ProductSearchResult.getItemType hands to the adapter, so each must
     * stay unique across all constants here. Two constants with the same number would send two
     * kinds of row to one layout.
     */
    public static final int PRODUCT_LIST_CARD_FOUR_TYPE = 10;
    public static final int PRODUCT_WATER_FALL_NO_VIDEO_TYPE = 11;     //源于瀑布流无视频
    public static final int PRODUCT_WATER_FALL_VIDEO_TYPE = 12;        //源于瀑布流有视频
    public static final int ACCESSORY_WATER_FAIL_TYPE = 13;            //配件瀑布流
    public static final int SCANTLING_WATER_FAIL_TYPE = 14;
    public static final int ARRIVAL_NOTICE_TYPE = 15;                //到货通知
    public static final int CHOICENESS_TYPE = 16;                    //精选推荐
    public static final int FEW_OR_NOT_RESULT_TYPE = 17;             //搜索商品很少
    public static final int GUESS_LIKE_TYPE = 18;
    public static final int NON_STANDARD_TYPE = 19;                  //非标商品
    public static final int RECOMMENDED_WORD_EXPOSURE_TYPE = 21;     //推荐词曝光
    public static final int STANDARD_TYPE = 22;                      //普通商品
    public static final int COUPON_HINT = 23;                        //优惠券
    public static final int TOP_BANNER = 24;
    public static final int SUB_TITLE_LIST = 25;                     //副标题
    public static final int NEW_ARRIVAL_NOTICE_TYPE = 26;           //新版本"到货通知"卡片
    public static final int NEW_CHOICENESS_SEARCH_SINGLE_A = 27;
    public static final int NEW_CHOICENESS_SEARCH_SINGLE_B = 28;
    public static final int NEW_CHOICENESS_SEARCH_DOUBLE_A = 29;
    public static final int NEW_FOOTER_TIMES = 30;
    public static final int NEW_FOOTER_NO_DATA = 31;
    public static final int NEW_FOOTER_LIKE_TITLE = 32;
    public static final int NEW_FOOTER_LEST = 33;
    public static final int NEW_RECYCLE_ITEM_CARD = 34;
    public static final int GUESS_LIKE_TYPE_TITLE = 35;
    public static final int TYPE_CARD_V5 = 36;
    public static final int TYPE_CARD_V6 = 37;
    /**
     * These lower codes complete the set: together with the block above, the values 1 through 37
     * each appear exactly once. No constant uses 0, which is the value a row reports until
     * setItemType is called, because itemType is a plain int field.
     */
    public static final int LOAD_MORE_TYPE = 5;
    public static final int EMPTY_TYPE = 6;
    public static final int BRAND_RECOMMEND = 7;
    public static final int PRODUCT_FALLS_TYPE = 3;
    public static final int ACCESSORY_LIST_TYPE = 2;
    public static final int ACCESSORY_FALLS_TYPE = 4;
    public static final int NOT_MORE_TYPE = 20;
    /**
     * Hook slot read by PatchProxy. The outer class's own accessors never consult it, and every
     * nested class declares a separate field of the same name that its own proxied methods pass
     * instead.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The only instance state of the response. It stays null until setData is called or the object
     * is populated by whatever builds it, and getData returns it unchanged, so callers must handle
     * a null payload.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Search payload with seventeen fields. The result rows sit in filterData, next to type, brand
     * and model ids, sk, the search string, list_type, has_more_page, label and brand data, an
     * activity filter, an id set, an ErrorCorrectionBean and a BonusText. Thirteen of the fields
     * take part in equals and hashCode.
     */
    public static class DataBean {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Paging flag kept as a String rather than a boolean. It has a getter but no setter in
         * this class, so nothing in this file assigns it.
         */
        private String has_more_page;
        private String type_id;
        private String brand_id;
        private String model_id;
        private String sk;
        /**
         * Result rows. The list is stored and returned by reference, so a caller that mutates the
         * returned list changes this payload and its equality as well.
         */
        private List<ProductSearchResult> filterData;
        private List<HomeFilterInfoBean.DataBean.ListBean> searchLabelList;
        /**
         * Reached through getBrandBean and setBrandBean, not accessors named after the field. It
         * is one of the four fields left out of equals and hashCode, along with is_clean,
         * no_data_status and app_infos.
         */
        private ProductSearchResultBrandBean mBrandInfoBean;
        private ProductSearchResultBrandBean.ListActivityFilter list_activity_filter_v1;
        /**
         * Id set held as a HashSet and compared as a whole in equals. Two payloads with identical
         * rows but different sets are therefore unequal.
         */
        private HashSet<String> mUserVsProductIdSet;
        private String search_string;
        private ErrorCorrectionBean error_correction;
        private String list_type;
        private String is_clean;
        private String no_data_status;
        private String app_infos;
        private BonusText product_list_bonus_text;

        /**
         * Returns the raw string with no default. A missing value comes back as null, unlike
         * getList_ab on the row type, which substitutes a value.
         */
        public String getHas_more_page() {
            return has_more_page;
        }

        public String getType_id() {
            return type_id;
        }

        public void setType_id(String type_id) {
            this.type_id = type_id;
        }

        public String getBrand_id() {
            return brand_id;
        }

        public void setBrand_id(String brand_id) {
            this.brand_id = brand_id;
        }

        public String getModel_id() {
            return model_id;
        }

        public void setModel_id(String model_id) {
            this.model_id = model_id;
        }

        public String getSk() {
            return sk;
        }

        public void setSk(String sk) {
            this.sk = sk;
        }

        public List<ProductSearchResult> getFilterData() {
            return filterData;
        }

        public void setFilterData(List<ProductSearchResult> filterData) {
            this.filterData = filterData;
        }

        /**
         * The accessor name differs from the field name mBrandInfoBean. Changing the brand bean
         * never alters equals or hashCode of the payload.
         */
        public ProductSearchResultBrandBean getBrandBean() {
            return mBrandInfoBean;
        }

        public void setBrandBean(ProductSearchResultBrandBean bean) {
            this.mBrandInfoBean = bean;
        }

        public HashSet<String> getmUserVsProductIdSet() {
            return mUserVsProductIdSet;
        }

        public void setmUserVsProductIdSet(HashSet<String> mUserVsProductIdSet) {
            this.mUserVsProductIdSet = mUserVsProductIdSet;
        }

        public String getSearch_string() {
            return search_string;
        }

        public void setSearch_string(String search_string) {
            this.search_string = search_string;
        }

        public ErrorCorrectionBean getError_correction() {
            return error_correction;
        }

        public void setError_correction(ErrorCorrectionBean error_correction) {
            this.error_correction = error_correction;
        }

        public String getList_type() {
            return list_type;
        }

        public void setList_type(String list_type) {
            this.list_type = list_type;
        }

        public List<HomeFilterInfoBean.DataBean.ListBean> getSearchLabelList() {
            return searchLabelList;
        }

        public void setSearchLabelList(List<HomeFilterInfoBean.DataBean.ListBean> searchLabelList) {
            this.searchLabelList = searchLabelList;
        }

        public ProductSearchResultBrandBean.ListActivityFilter getList_activity_filter_v1() {
            return list_activity_filter_v1;
        }

        public void setList_activity_filter_v1(ProductSearchResultBrandBean.ListActivityFilter list_activity_filter_v1) {
            this.list_activity_filter_v1 = list_activity_filter_v1;
        }

        public String getApp_infos() {
            return app_infos;
        }

        public void setApp_infos(String app_infos) {
            this.app_infos = app_infos;
        }

        /**
         * Getter without a setter. is_clean can only be read here, and equality ignores it.
         */
        public String getIs_clean() {
            return is_clean;
        }


        public String getNo_data_status() {
            return no_data_status;
        }

        public void setNo_data_status(String no_data_status) {
            this.no_data_status = no_data_status;
        }

        public BonusText getProduct_list_bonus_text() {
            return product_list_bonus_text;
        }

        public void setProduct_list_bonus_text(BonusText product_list_bonus_text) {
            this.product_list_bonus_text = product_list_bonus_text;
        }

        /**
         * Value equality over thirteen fields: type_id, brand_id, model_id, the id set, sk,
         * filterData, searchLabelList, search_string, error_correction, list_type, the bonus text,
         * the activity filter and has_more_page. Payloads that differ only in brand bean,
         * is_clean, no_data_status or app_infos compare equal.
         */
        @Override
        public boolean equals(Object obj) {
            // PatchProxy receives the argument array, the receiver, this class's
            // changeQuickRedirect and the parameter and return types. When the returned result
            // reports isSupported, its boxed value replaces the whole body below, so local edits
            // to the comparison have no effect while such a patch is active.
            PatchProxyResult result = PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 6316,
                    new Class[]{Object.class}, boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
            // The identity check returns early, so comparing a payload with itself skips all
            // thirteen field comparisons.
            if (this == obj) return true;

            // instanceof is false for null, so equals(null) returns false here. A subclass
            // instance passes the check and is compared field by field.
            if (!(obj instanceof DataBean)) return false;

            DataBean bean = (DataBean) obj;

            // Written as "any field differs ? false : true", which is the same as requiring every
            // listed field to match. Evaluation stops at the first mismatch. For example, two
            // payloads identical except for sk "a" versus "b" fail at the fifth test, after the id
            // set, and return false.
            return !Objects.equals(type_id, bean.type_id)
                    || !Objects.equals(brand_id, bean.brand_id)
                    || !Objects.equals(model_id, bean.model_id)
                    || !Objects.equals(mUserVsProductIdSet, bean.mUserVsProductIdSet)
                    || !Objects.equals(sk, bean.sk)
                    || !Objects.equals(filterData, bean.filterData)
                    || !Objects.equals(searchLabelList, bean.searchLabelList)
                    || !Objects.equals(search_string, bean.search_string)
                    || !Objects.equals(error_correction, bean.error_correction)
                    || !Objects.equals(list_type, bean.list_type)
                    || !Objects.equals(product_list_bonus_text, bean.product_list_bonus_text)
                    || !Objects.equals(list_activity_filter_v1, bean.list_activity_filter_v1)
                    || !Objects.equals(has_more_page, bean.has_more_page) ? false : true;
        }

        /**
         * Hashes the same thirteen fields that equals compares, in a different order, which keeps
         * equal payloads hashing alike. Adding a field to one of the two methods without the other
         * breaks lookups in hash-based collections holding these beans.
         */
        @Override
        public int hashCode() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6317,
                    new Class[0], int.class);
            if (result.isSupported) {
                return (Integer) result.result;
            }
            // The argument order fixes the hash value. Reordering keeps the contract but changes
            // any hash already stored elsewhere.
            return Objects.hash(has_more_page, type_id, brand_id, model_id,
                    mUserVsProductIdSet, sk, filterData, searchLabelList,
                    list_activity_filter_v1, search_string, error_correction,
                    list_type, product_list_bonus_text);
        }
    }

    /**
     * One search row and also the unit a multi-type adapter renders. getItemType returns the code
     * chosen from the outer constants, and recommendItemType stores a second code. Besides
     * response fields, it carries client-side state: read flags, a background Drawable,
     * itemHeight, footer_status and connection and recommendation flags. Equality includes
     * footer_status, both read flags and both type codes, but not the Drawable, itemHeight,
     * isInternetOk, isRecommend or isNewGuessLike.
     */
    public static class ProductSearchResult implements MultiItemEntity, BaseProductCardChain.OnProductResultType {
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * Returns whatever setItemType last stored. With no call it returns 0, which matches none
         * of the outer type constants.
         */
        @Override
        public int getItemType() {
            return itemType;
        }

        public void setItemType(int itemType) {
            this.itemType = itemType;
        }

        /**
         * Prints only ori_price_str, gap_price, main_pic and product_name_new. Two rows with
         * different ids or types can therefore log identically, so log output is not a guide to
         * equality.
         */
        @Override
        public String toString() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6340,
                    new Class[0], String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
            return "ProductSearchResult{" +
                    "ori_price_str='" + ori_price_str + '\'' +
                    ", gap_price='" + gap_price + '\'' +
                    ", main_pic='" + main_pic + '\'' +
                    ", product_name_new='" + product_name_new + '\'' +
                    '}';
        }

        /**
         * Second type code kept apart from itemType. Both equals and hashCode include it, so
         * changing it makes a row unequal to its previous state.
         */
        public int getRecommendItemType() {
            return recommendItemType;
        }

        public void setRecommendItemType(int recommendItemType) {
            this.recommendItemType = recommendItemType;
        }

        /**
         * Both type codes default to 0 and are only changed through their setters. Nothing in this
         * class derives them from the response fields.
         */
        private int itemType;
        private int recommendItemType;
        /**
         * Client-side read state as two booleans defaulting to false. Both take part in equals and
         * hashCode, so toggling either one makes an otherwise unchanged row compare unequal.
         */
        private boolean isShowReadLabel;
        private boolean hasRead;
        private String ori_price_str;
        private String gap_price;
        private String str_gap_price;
        private String ds_price;
        private String coupon_tag;
        private String sort_num;
        private String product_tag;
        private String sub_title;
        private String price;
        private String product_id;
        private String product_name;
        private String product_name_new;
        private String main_pic;
        private String is_favorite;
        private String type_id;
        private String is_vs;
        private String model_name;
        private String bonus_str;
        private String pretty_str;
        private String tag_pic;
        private String activity_id;
        private String product_status;
        private String network_name;
        private String imei;                      //商品imei码
        private String sk;
        private String ori_price;
        private String del_scan;
        private String brand_id;
        private String suppiler_tag;
        private String product_type;
        private String sourceAction;
        private String version_name;
        private String degree_name;
        private String degree_desc;
        private String live_logo; // 直播角标
        private List<FeatureTag> feature_tag; //特色标签
        private List<ParamBean> param; //参数
        /**
         * Exposed through getCombination and setCombination rather than accessors named after the
         * field. The list is compared in equals and hashCode.
         */
        private List<Combination> combination_param; //参数
        private String show_difference_info;
        private List<ProductSearchResultBean.DifferenceInfoTag> difference_info_tag;
        private NewActionTag new_activity_tag;
        private String show_type;
        private String activity_icon_url;
        private List<ProductSearchResultBrandBean.RecommendBrandInfo> brandRecommend;
        private ProductSearchResultBrandBean.ListActivityFilter listActivityFilter;
        private String certified_icon_url;
        private String model_tag;
        private FenqiBean fenqi_data; //分期
        private String list_ab;
        private List<NewUnderRecBean.SubList> mSubList;
        /**
         * Drawable kept on the data row, written by setBg and read by getBgDrawable. It is outside
         * equals and hashCode, so swapping backgrounds never changes row equality.
         */
        private Drawable bgDrawable;
        /**
         * Plain int defaulting to 0. It is both compared and hashed, so updating footer state
         * alone makes a row unequal to its earlier copy.
         */
        private int footer_status;
        private BonusText product_list_bonus_text;
        private String device_info_name;
        /**
         * tag_list and card_list both hold CardItemBean entries. Only card_list takes part in
         * equality, so a row whose tag_list changes still equals its previous state.
         */
        private List<ProductSearchResultBean.CardItemBean> tag_list; //标签列表信息
        private String jump_name;
        private String content;
        private FindSimilarBean find_similar;
        private RecLikeBean rec_like; //推荐中的商品信息
        private PriceContentBean price_new_obj;
        private String show_diff;
        private String webp_url;
        private String is_video; // 是否为视频
        private Metric zz_metrict;
        private String business_type;
        private String img_tag_price;
        private RecycleModelData model_data;
        /**
         * Compared and hashed as a list, together with card_list's CardItemBean elements, whose
         * own equals covers type, content and both colours.
         */
        private List<CardItemBean> card_list;
        private String home_jump_url;
        private RecycleModelData default_data;
        private OutCardData out_card_data;
        /**
         * desList and propertyList hold card view actions and properties from the card component
         * module. They have getters and setters but are left out of equals and hashCode.
         */
        private List<ProductCardViewAction> desList;
        private List<ProductCardViewProperty> propertyList;
        private List<CertifiedIconURLARR> certified_icon_url_arr;
        private ActLogoBean act_logo;
        private String right_activity_icon;
        private String product_name_ab;
        private CardInfoBean bottom_label_info;
        /**
         * Defaults to true, so a row reports a working connection until setInternetOk(false) is
         * called. It is not part of equality.
         */
        private boolean isInternetOk = true;
        /**
         * Map with a getter only. Nothing in this class assigns it, and equality ignores it.
         */
        private Map<String, Object> goods_properties;
        /**
         * Public and mutable field that starts at -1. Apart from its initializer, no method of
         * this class reads or writes it, and equality ignores it.
         */
        public int itemHeight = -1;
        private String jump_url;
        /**
         * The two flags start with opposite defaults: isRecommend false and isNewGuessLike true.
         * Neither is compared or hashed, so flipping them leaves equality unchanged.
         */
        private boolean isRecommend = false;
        private boolean isNewGuessLike = true;

        public void setNewGuessLike(boolean isNewGuessLike) {
            this.isNewGuessLike = isNewGuessLike;
        }

        public boolean isNewGuessLike() {
            return isNewGuessLike;
        }

        public void setRecommend(boolean recommend) {
            isRecommend = recommend;
        }

        public boolean isRecommend() {
            return isRecommend;
        }

        public String getJump_url() {
            return jump_url;
        }

        public void setJump_url(String jump_url) {
            this.jump_url = jump_url;
        }

        public Map<String, Object> getGoods_properties() {
            return goods_properties;
        }

        public CardInfoBean getBottom_label_info() {
            return bottom_label_info;
        }

        public void setBottom_label_info(CardInfoBean bottom_label_info) {
            this.bottom_label_info = bottom_label_info;
        }

        /**
         * Never returns null, because a missing product_name_ab comes back as an empty string.
         * equals still compares the raw field, so null and "" count as different there, although
         * this getter returns "" for both.
         */
        public String getProduct_name_ab() {
            return product_name_ab == null ? "" : product_name_ab;
        }

        public void setProduct_name_ab(String product_name_ab) {
            this.product_name_ab = product_name_ab;
        }

        public void setRight_activity_icon(String right_activity_icon) {
            this.right_activity_icon = right_activity_icon;
        }

        public String getRight_activity_icon() {
            return right_activity_icon;
        }

        public String getLive_logo() {
            return live_logo;
        }

        public void setLive_logo(String live_logo) {
            this.live_logo = live_logo;
        }

        public ActLogoBean getAct_logo() {
            return act_logo;
        }

        public List<CertifiedIconURLARR> getCertified_icon_url_arr() {
            return certified_icon_url_arr;
        }

        public void setCertified_icon_url_arr(List<CertifiedIconURLARR> certified_icon_url_arr) {
            this.certified_icon_url_arr = certified_icon_url_arr;
        }

        public OutCardData getOut_card_data() {
            return out_card_data;
        }

        public void setOut_card_data(OutCardData out_card_data) {
            this.out_card_data = out_card_data;
        }

        public List<ProductCardViewAction> getDesList() {
            return desList;
        }

        public void setDesList(List<ProductCardViewAction> desList) {
            this.desList = desList;
        }

        public List<ProductCardViewProperty> getPropertyList() {
            return propertyList;
        }

        public void setPropertyList(List<ProductCardViewProperty> propertyList) {
            this.propertyList = propertyList;
        }

        public RecycleModelData getDefault_data() {
            return default_data;
        }

        public void setDefault_data(RecycleModelData default_data) {
            this.default_data = default_data;
        }

        public RecycleModelData getModel_data() {
            return model_data;
        }

        public void setModel_data(RecycleModelData model_data) {
            this.model_data = model_data;
        }

        public String getHome_jump_url() {
            return home_jump_url;
        }

        public List<CardItemBean> getCard_list() {
            return card_list;
        }

        public void setCard_list(List<CardItemBean> card_list) {
            this.card_list = card_list;
        }

        public String getImg_tag_price() {
            return img_tag_price;
        }

        public String getModel_tag() {
            return model_tag;
        }

        public String getIs_video() {
            return is_video;
        }

        public void setIs_video(String is_video) {
            this.is_video = is_video;
        }

        public String getBusiness_type() {
            return business_type;
        }

        public String getShow_diff() {
            return show_diff;
        }

        public void setShow_diff(String show_diff) {
            this.show_diff = show_diff;
        }

        public String getWebp_url() {
            return webp_url;
        }

        public String getCertified_icon_url() {
            return certified_icon_url;
        }

        public void setCertified_icon_url(String certified_icon_url) {
            this.certified_icon_url = certified_icon_url;
        }

        public PriceContentBean getPrice_new_obj() {
            return price_new_obj;
        }

        public RecLikeBean getRecLike() {
            return rec_like;
        }

        public FindSimilarBean getFind_similar() {
            return find_similar;
        }

        public String getJump_name() {
            return jump_name;
        }

        /**
         * Returns this so that calls can be chained, for example
         * row.setJump_name(a).setContent(b). setContent, setSort_num and setProduct_status follow
         * the same pattern, while the other setters of this class return void.
         */
        public ProductSearchResult setJump_name(String jump_name) {
            this.jump_name = jump_name;
            return this;
        }

        public String getContent() {
            return content;
        }

        public ProductSearchResult setContent(String content) {
            this.content = content;
            return this;
        }

        public List<ProductSearchResultBean.CardItemBean> getTag_list() {
            return tag_list;
        }

        public String getDevice_info_name() {
            return device_info_name;
        }

        public void setDevice_info_name(String device_info_name) {
            this.device_info_name = device_info_name;
        }

        public List<Combination> getCombination() {
            return combination_param;
        }

        public void setCombination(List<Combination> list) {
            this.combination_param=list;
        }

        public FenqiBean getFenqi_data() {
            return fenqi_data;
        }

        public void setFenqi_data(FenqiBean fenqi_data) {
            this.fenqi_data = fenqi_data;
        }

        public List<NewUnderRecBean.SubList> getmSubList() {
            return mSubList;
        }

        public void setmSubList(List<NewUnderRecBean.SubList> mSubList) {
            this.mSubList = mSubList;
        }

        public String getDegree_desc() {
            return degree_desc;
        }

        public void setDegree_desc(String degree_desc) {
            this.degree_desc = degree_desc;
        }


        public String getVersion_name() {
            return version_name;
        }

        public void setVersion_name(String version_name) {
            this.version_name = version_name;
        }

        public String getDegree_name() {
            return degree_name;
        }

        public void setDegree_name(String degree_name) {
            this.degree_name = degree_name;
        }

        public void setModel_tag(String model_tag) {
            this.model_tag = model_tag;
        }

        public String getStr_gap_price() {
            return str_gap_price;
        }

        public void setStr_gap_price(String str_gap_price) {
            this.str_gap_price = str_gap_price;
        }

        public ProductSearchResultBrandBean.ListActivityFilter getListActivityFilter() {
            return listActivityFilter;
        }

        public void setListActivityFilter(ProductSearchResultBrandBean.ListActivityFilter listActivityFilter) {
            this.listActivityFilter = listActivityFilter;
        }

        public List<ProductSearchResultBrandBean.RecommendBrandInfo> getBrandRecommend() {
            return brandRecommend;
        }

        public void setBrandRecommend(List<ProductSearchResultBrandBean.RecommendBrandInfo> brandRecommend) {
            this.brandRecommend = brandRecommend;
        }

        public String getActivity_icon_url() {
            return activity_icon_url;
        }

        public void setActivity_icon_url(String activity_icon_url) {
            this.activity_icon_url = activity_icon_url;
        }

        public String getActivity_id() {
            return activity_id;
        }

        public void setActivity_id(String activity_id) {
            this.activity_id = activity_id;
        }

        public String getShow_type() {
            return show_type;
        }

        public void setShow_type(String show_type) {
            this.show_type = show_type;
        }

        public List<FeatureTag> getFeature_tag() {
            return feature_tag;
        }

        public void setFeature_tag(List<FeatureTag> featuretags) {
            this.feature_tag = featuretags;
        }

        public NewActionTag getNew_activity_tag() {
            return new_activity_tag;
        }

        public void setNew_activity_tag(NewActionTag new_activity_tag) {
            this.new_activity_tag = new_activity_tag;
        }

        public List<ProductSearchResultBean.DifferenceInfoTag> getDifference_info_tag() {
            return difference_info_tag;
        }

        public void setDifference_info_tag(List<ProductSearchResultBean.DifferenceInfoTag> difference_info_tag) {
            this.difference_info_tag = difference_info_tag;
        }

        public String getShow_difference_info() {
            return show_difference_info;
        }

        public void setShow_difference_info(String show_difference_info) {
            this.show_difference_info = show_difference_info;
        }

        public List<ParamBean> getParam() {
            return param;
        }

        public void setParam(List<ParamBean> params) {
            this.param = params;
        }

        public boolean isShowReadLabel() {
            return isShowReadLabel;
        }


        public void setShowReadLabel(boolean showReadLabel) {
            isShowReadLabel = showReadLabel;
        }

        public boolean isHasRead() {
            return hasRead;
        }

        public void setHasRead(boolean hasRead) {
            this.hasRead = hasRead;
        }

        /**
         * Replaces a null or empty list_ab with "1". Null gives "1", "" gives "1", and "2" is
         * returned unchanged. The proxied call runs first, and a supported patch result is
         * returned instead of this default.
         */
        public String getList_ab() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6335,
                    new Class[0], String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
            return TextUtils.isEmpty(list_ab) ? "1" : list_ab;
        }


        /**
         * Reports whether the raw field is null or empty, which getList_ab hides by substituting
         * "1". Use it to tell a real "1" from a missing value. equals compares the raw field too,
         * so a null list_ab and an explicit "1" are unequal.
         */
        public boolean isListAbEmpty() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6336,
                    new Class[0], boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
            return TextUtils.isEmpty(list_ab);
        }

        public void setList_ab(String list_ab) {
            this.list_ab = list_ab;
        }

        public int getFooter_status() {
            return footer_status;
        }

        public void setFooter_status(int footer_status) {
            this.footer_status = footer_status;
        }

        public String getPretty_str() {
            return pretty_str;
        }

        public void setPretty_str(String pretty_str) {
            this.pretty_str = pretty_str;
        }

        /**
         * Nested list of rows of the same type, stored by reference. It takes no part in equals or
         * hashCode, so the rows inside it are never compared when the outer row is.
         */
        public List<ProductSearchResult> getGuessLike() {
            return guessLike;
        }

        public void setGuessLike(List<ProductSearchResult> guessLike) {
            this.guessLike = guessLike;
        }

        public boolean isInternetOk() {
            return isInternetOk;
        }

        public void setInternetOk(boolean internetOk) {
            isInternetOk = internetOk;
        }

        private List<ProductSearchResult> guessLike;

        public Drawable getBgDrawable() {
            return bgDrawable;
        }

        /**
         * The setter name does not mirror the getter: setBg writes bgDrawable, which getBgDrawable
         * returns.
         */
        public void setBg(Drawable bg) {
            this.bgDrawable = bg;
        }

        public String getOri_price_str() {
            return ori_price_str;
        }

        public void setOri_price_str(String ori_price_str) {
            this.ori_price_str = ori_price_str;
        }

        public String getGap_price() {
            return gap_price;
        }

        public void setGap_price(String gap_price) {
            this.gap_price = gap_price;
        }

        public String getDs_price() {
            return ds_price;
        }

        public void setDs_price(String ds_price) {
            this.ds_price = ds_price;
        }

        public String getCoupon_tag() {
            return coupon_tag;
        }

        public void setCoupon_tag(String coupon_tag) {
            this.coupon_tag = coupon_tag;
        }

        public String getSort_num() {
            return sort_num;
        }

        /**
         * Chainable like setJump_name. sort_num is outside equals and hashCode, so renumbering
         * rows does not change their equality.
         */
        public ProductSearchResult setSort_num(String sort_num) {
            this.sort_num = sort_num;
            return this;
        }

        public String getProduct_tag() {
            return product_tag;
        }

        public void setProduct_tag(String product_tag) {
            this.product_tag = product_tag;
        }

        public String getSub_title() {
            return sub_title;
        }

        public void setSub_title(String sub_title) {
            this.sub_title = sub_title;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getProduct_id() {
            return product_id;
        }

        public void setProduct_id(String product_id) {
            this.product_id = product_id;
        }

        public BonusText getProduct_list_bonus_text() {
            return product_list_bonus_text;
        }

        public void setProduct_list_bonus_text(BonusText product_list_bonus_text) {
            this.product_list_bonus_text = product_list_bonus_text;
        }

        public String getProduct_name() {
            return product_name;
        }

        public void setProduct_name(String product_name) {
            this.product_name = product_name;
        }

        public String getProduct_name_new() {
            return product_name_new;
        }

        public String getMain_pic() {
            return main_pic;
        }

        public void setMain_pic(String main_pic) {
            this.main_pic = main_pic;
        }

        public String getIs_favorite() {
            return is_favorite;
        }

        public void setIs_favorite(String is_favorite) {
            this.is_favorite = is_favorite;
        }

        public String getType_id() {
            return type_id;
        }

        public void setType_id(String type_id) {
            this.type_id = type_id;
        }

        public String getModel_name() {
            return model_name;
        }

        public void setModel_name(String model_sub_name) {
            this.model_name = model_sub_name;
        }

        public String getBonus_str() {
            return bonus_str;
        }

        public void setBonus_str(String bonus_str) {
            this.bonus_str = bonus_str;
        }

        public String getNetwork_name() {
            return network_name;
        }

        public void setNetwork_name(String network_name) {
            this.network_name = network_name;
        }

        public String getImei() {
            return imei;
        }

        public void setImei(String imei) {
            this.imei = imei;
        }

        public String getSk() {
            return sk;
        }

        public void setSk(String sk) {
            this.sk = sk;
        }

        public String getOri_price() {
            return ori_price;
        }

        public void setOri_price(String ori_price) {
            this.ori_price = ori_price;
        }

        /**
         * Getter only. del_scan is never assigned in this class and does not affect equality.
         */
        public String getDel_scan() {
            return del_scan;
        }

        public String getIs_vs() {
            return is_vs;
        }

        public void setIs_vs(String is_vs) {
            this.is_vs = is_vs;
        }

        public String getBrand_id() {
            return brand_id;
        }

        public void setBrand_id(String brand_id) {
            this.brand_id = brand_id;
        }

        public String getSuppiler_tag() {
            return suppiler_tag;
        }

        public void setSuppiler_tag(String suppiler_tag) {
            this.suppiler_tag = suppiler_tag;
        }

        public String getTag_pic() {
            return tag_pic;
        }

        public void setTag_pic(String tag_pic) {
            this.tag_pic = tag_pic;
        }

        public String getProduct_type() {
            return product_type;
        }

        public void setProduct_type(String product_type) {
            this.product_type = product_type;
        }

        public String getSourceAction() {
            return sourceAction;
        }

        public void setSourceAction(String sourceAction) {
            this.sourceAction = sourceAction;
        }

        public Metric getZz_metrict() {
            return zz_metrict;
        }

        public String getProduct_status() {
            return product_status;
        }

        /**
         * Chainable setter for a field that equality ignores, so a status change alone leaves the
         * row equal to its earlier copy.
         */
        public ProductSearchResult setProduct_status(String product_status) {
            this.product_status = product_status;
            return this;
        }

        /**
         * Value equality over five primitive fields and a long list of strings, lists and beans.
         * Fields such as ds_price, str_gap_price, model_name, sort_num, product_status, del_scan,
         * guessLike, tag_list, price_new_obj and rec_like are not compared, so rows differing only
         * there are equal.
         */
        @Override
        public boolean equals(Object obj) {
            // Same hook pattern as the other overrides: a supported patch result replaces the
            // comparison entirely.
            PatchProxyResult result = PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 6337,
                    new Class[]{Object.class}, boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }

            if (this == obj) return true;
            // instanceof rejects null and foreign types before the cast, so the cast below cannot
            // fail.
            if (!(obj instanceof ProductSearchResult)) return false;
            ProductSearchResult that = (ProductSearchResult) obj;
            // The primitive fields are compared first with ==, then the reference fields in order,
            // and the && chain stops at the first mismatch. Nested beans such as fenqi_data,
            // new_activity_tag, out_card_data, bottom_label_info and zz_metrict each have their
            // own equals override below.
            return footer_status == that.footer_status &&
                    isShowReadLabel == that.isShowReadLabel &&
                    hasRead == that.hasRead &&
                    itemType == that.itemType &&
                    recommendItemType == that.recommendItemType &&
                    Objects.equals(ori_price_str, that.ori_price_str) &&
                    Objects.equals(ori_price, that.ori_price) &&
                    Objects.equals(price, that.price) &&
                    Objects.equals(gap_price, that.gap_price) &&
                    Objects.equals(product_id, that.product_id) &&
                    Objects.equals(product_name, that.product_name) &&
                    Objects.equals(product_tag, that.product_tag) &&
                    Objects.equals(main_pic, that.main_pic) &&
                    Objects.equals(type_id, that.type_id) &&
                    Objects.equals(brand_id, that.brand_id) &&
                    Objects.equals(is_favorite, that.is_favorite) &&
                    Objects.equals(bonus_str, that.bonus_str) &&
                    Objects.equals(network_name, that.network_name) &&
                    Objects.equals(is_vs, that.is_vs) &&
                    Objects.equals(imei, that.imei) &&
                    Objects.equals(sub_title, that.sub_title) &&
                    Objects.equals(pretty_str, that.pretty_str) &&
                    Objects.equals(tag_pic, that.tag_pic) &&
                    Objects.equals(sk, that.sk) &&
                    Objects.equals(activity_id, that.activity_id) &&
                    Objects.equals(coupon_tag, that.coupon_tag) &&
                    Objects.equals(suppiler_tag, that.suppiler_tag) &&
                    Objects.equals(product_type, that.product_type) &&
                    Objects.equals(sourceAction, that.sourceAction) &&
                    Objects.equals(feature_tag, that.feature_tag) &&
                    Objects.equals(param, that.param) &&
                    Objects.equals(combination_param, that.combination_param) &&
                    Objects.equals(show_difference_info, that.show_difference_info) &&
                    Objects.equals(difference_info_tag, that.difference_info_tag) &&
                    Objects.equals(new_activity_tag, that.new_activity_tag) &&
                    Objects.equals(show_type, that.show_type) &&
                    Objects.equals(brandRecommend, that.brandRecommend) &&
                    Objects.equals(listActivityFilter, that.listActivityFilter) &&
                    Objects.equals(certified_icon_url, that.certified_icon_url) &&
                    Objects.equals(model_tag, that.model_tag) &&
                    Objects.equals(version_name, that.version_name) &&
                    Objects.equals(degree_name, that.degree_name) &&
                    Objects.equals(degree_desc, that.degree_desc) &&
                    Objects.equals(fenqi_data, that.fenqi_data) &&
                    Objects.equals(list_ab, that.list_ab) &&
                    Objects.equals(activity_icon_url, that.activity_icon_url) &&
                    Objects.equals(device_info_name, that.device_info_name) &&
                    Objects.equals(jump_url, that.jump_url) &&
                    Objects.equals(card_list, that.card_list) &&
                    Objects.equals(is_video, that.is_video) &&
                    Objects.equals(live_logo, that.live_logo) &&
                    Objects.equals(right_activity_icon, that.right_activity_icon) &&
                    Objects.equals(out_card_data, that.out_card_data) &&
                    Objects.equals(bottom_label_info, that.bottom_label_info) &&
                    Objects.equals(product_name_new, that.product_name_new) &&
                    Objects.equals(product_name_ab, that.product_name_ab) &&
                    Objects.equals(zz_metrict, that.zz_metrict);
        }

        /**
         * Hashes every field that equals compares, including zz_metrict, so equal rows produce
         * equal hashes. A field added to equals must be added here too, or equal rows may land in
         * different buckets.
         */
        @Override
        public int hashCode() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6338,
                    new Class[0], int.class);
            if (result.isSupported) {
                return (Integer) result.result;
            }
            return Objects.hash(ori_price_str, ori_price, price, gap_price, product_id,
                    product_name, product_tag, main_pic, type_id, brand_id, is_favorite,
                    bonus_str, network_name, is_vs, imei, sub_title, pretty_str, tag_pic,
                    sk, activity_id, coupon_tag, suppiler_tag, product_type, sourceAction,
                    feature_tag, param, combination_param, show_difference_info, difference_info_tag,
                    new_activity_tag, footer_status, isShowReadLabel, hasRead, show_type, itemType,
                    recommendItemType, brandRecommend, listActivityFilter, certified_icon_url, model_tag,
                    version_name, degree_name, degree_desc, fenqi_data, list_ab, activity_icon_url,
                    device_info_name, jump_url, product_name_ab, card_list, is_video, live_logo, right_activity_icon,
                    out_card_data, product_name_new, jump_url, product_name_ab, card_list, is_video, live_logo,
                    right_activity_icon, bottom_label_info, zz_metrict);
        }

        /**
         * Same argument list as hashCode except that zz_metrict is dropped from the end. Two rows
         * differing only in their Metric md5 give the same value here, while hashCode generally
         * differs. It is unrelated to equals, which still compares zz_metrict.
         */
        public int hashCodeWithOutMetrict() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6339,
                    new Class[0], int.class);
            if (result.isSupported) {
                return (Integer) result.result;
            }
            return Objects.hash(ori_price_str, ori_price, price, gap_price, product_id,
                    product_name, product_tag, main_pic, type_id, brand_id, is_favorite,
                    bonus_str, network_name, is_vs, imei, sub_title, pretty_str, tag_pic,
                    sk, activity_id, coupon_tag, suppiler_tag, product_type, sourceAction,
                    feature_tag, param, combination_param, show_difference_info, difference_info_tag,
                    new_activity_tag, footer_status, isShowReadLabel, hasRead, show_type, itemType,
                    recommendItemType, brandRecommend, listActivityFilter, certified_icon_url, model_tag,
                    version_name, degree_name, degree_desc, fenqi_data, list_ab, activity_icon_url,
                    device_info_name, jump_url, product_name_ab, card_list, is_video, live_logo, right_activity_icon,
                    out_card_data, product_name_new, jump_url, product_name_ab, card_list, is_video, live_logo,
                    right_activity_icon, bottom_label_info);
        }
    }

    /**
     * Pair of strings, price and num, with value equality and hash over both. Both fields are
     * mutable, so changing one after the bean is put in a hash-based collection breaks lookups.
     */
    public static class FenqiBean {
        public static ChangeQuickRedirect changeQuickRedirect;
        private String price;
        private String num;

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }

        @Override
        public boolean equals(Object o) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 6322,
                    new Class[]{Object.class}, boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
            if (this == o) return true;
            if (!(o instanceof FenqiBean)) return false;
            FenqiBean fenqiBean = (FenqiBean) o;
            // The any-differs form is equivalent to num and price both matching. num is tested
            // first, so a num mismatch returns without looking at price.
            return !Objects.equals(num, fenqiBean.num)
                    || !Objects.equals(price, fenqiBean.price) ? false : true;
        }

        @Override
        public int hashCode() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6323,
                    new Class[0], int.class);
            if (result.isSupported) {
                return (Integer) result.result;
            }
            return Objects.hash(num, price);
        }
    }

    /**
     * Tag with id, name, start colour and end colour, all strings. equals and hashCode cover all
     * four, and the field declarations follow the methods without affecting behaviour.
     */
    public static class NewActionTag {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public boolean equals(Object o) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 6326,
                    new Class[]{Object.class}, boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
            if (this == o) return true;
            if (!(o instanceof NewActionTag)) return false;

            NewActionTag that = (NewActionTag) o;

            // Example: two tags with the same tag_id and tag_name but start_color "#ffffff" versus
            // "#000000" stop at the third test and are unequal.
            return !Objects.equals(tag_id, that.tag_id)
                    || !Objects.equals(tag_name, that.tag_name)
                    || !Objects.equals(start_color, that.start_color)
                    || !Objects.equals(end_color, that.end_color) ? false : true;
        }

        @Override
        public int hashCode() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6327,
                    new Class[0], int.class);
            if (result.isSupported) {
                return (Integer) result.result;
            }
            return Objects.hash(tag_id, tag_name, start_color, end_color);
        }

        private String tag_id;
        private String tag_name;
        private String start_color;
        private String end_color;

        public String getTag_id() {
            return tag_id;
        }

        public void setTag_id(String tag_id) {
            this.tag_id = tag_id;
        }

        public String getTag_name() {
            return tag_name;
        }

        public void setTag_name(String tag_name) {
            this.tag_name = tag_name;
        }

        public String getStart_color() {
            return start_color;
        }

        public void setStart_color(String start_color) {
            this.start_color = start_color;
        }

        public String getEnd_color() {
            return end_color;
        }

        public void setEnd_color(String end_color) {
            this.end_color = end_color;
        }
    }

    /**
     * Tag made of a name and three colour strings: color, font_color and fill_color. All four
     * decide equality and hash.
     */
    public static class DifferenceInfoTag {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public boolean equals(Object o) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 6318,
                    new Class[]{Object.class}, boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
            if (this == o) return true;
            if (!(o instanceof DifferenceInfoTag)) return false;

            DifferenceInfoTag that = (DifferenceInfoTag) o;

            // Short-circuits like the others: the name is checked first, then the three colours in
            // declaration order.
            return !Objects.equals(tag_name, that.tag_name)
                    || !Objects.equals(color, that.color)
                    || !Objects.equals(font_color, that.font_color)
                    || !Objects.equals(fill_color, that.fill_color) ? false : true;
        }

        @Override
        public int hashCode() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6319,
                    new Class[0], int.class);
            if (result.isSupported) {
                return (Integer) result.result;
            }
            return Objects.hash(tag_name, color, font_color, fill_color);
        }

        private String tag_name;
        private String color;
        private String font_color;
        private String fill_color;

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

        public String getFill_color() {
            return fill_color;
        }

        public void setFill_color(String fill_color) {
            this.fill_color = fill_color;
        }
    }

    /**
     * Text with its colour string. Both DataBean and ProductSearchResult include a BonusText in
     * their equals and hashCode, and its value equality covers both fields.
     */
    public static class BonusText {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public boolean equals(Object o) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 6308,
                    new Class[]{Object.class}, boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
            if (this == o) return true;
            if (!(o instanceof BonusText)) return false;
            BonusText bonusText = (BonusText) o;
            // Uses a plain && chain instead of the ternary style of the neighbouring beans. The
            // outcome is the same: true only when text and color_text both match.
            return Objects.equals(text, bonusText.text) &&
                    Objects.equals(color_text, bonusText.color_text);
        }

        @Override
        public int hashCode() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6309,
                    new Class[0], int.class);
            if (result.isSupported) {
                return (Integer) result.result;
            }
            return Objects.hash(text, color_text);
        }

        private String text; // 自定义文本内容
        private String color_text; // 自定义文本颜色

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getColor_text() {
            return color_text;
        }

        public void setColor_text(String color_text) {
            this.color_text = color_text;
        }
    }

    /**
     * Getter-only bean for five strings, with isShow as the one mutable flag. There is no equals
     * override, and ProductSearchResult leaves rec_like out of equality, so changes here never
     * affect row comparison.
     */
    public static class RecLikeBean {
        public static ChangeQuickRedirect changeQuickRedirect;

        private String jump_url;
        private String product_name;
        private String main_pic;
        private String price;
        private String title;
        /**
         * Defaults to true. setShow(false) is the only way to hide it, since no other code in this
         * class changes the flag.
         */
        private boolean isShow = true;

        public String getJump_url() {
            return jump_url;
        }

        public String getProduct_name() {
            return product_name;
        }

        public String getMain_pic() {
            return main_pic;
        }

        public String getPrice() {
            return price;
        }

        public String getTitle() {
            return title;
        }

        public boolean isShow() {
            return isShow;
        }

        public void setShow(boolean show) {
            isShow = show;
        }
    }

    /**
     * Two read-only strings, content and jump_url. No setters and no equals override, and rows do
     * not compare find_similar.
     */
    public static class FindSimilarBean {
        public static ChangeQuickRedirect changeQuickRedirect;

        private String content;
        private String jump_url;

        public String getContent() {
            return content;
        }

        public String getJump_url() {
            return jump_url;
        }
    }

    /**
     * Pair of name strings with value equality over both. Instances are the elements of a row's
     * param list, which is compared in the row's equals.
     */
    public static class ParamBean {
        public static ChangeQuickRedirect changeQuickRedirect;
        private String param_name;
        private String tag_name;

        public String getParam_name() {
            return param_name;
        }

        public void setParam_name(String param_name) {
            this.param_name = param_name;
        }

        public String getTag_name() {
            return tag_name;
        }

        public void setTag_name(String tag_name) {
            this.tag_name = tag_name;
        }

        @Override
        public boolean equals(Object obj) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 6333,
                    new Class[]{Object.class}, boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }

            if (this == obj) return true;
            if (!(obj instanceof ParamBean)) return false;
            ParamBean bean = (ParamBean) obj;
            // Both names must match. param_name is checked first and the && chain stops there on a
            // mismatch.
            return Objects.equals(param_name, bean.param_name)
                    && Objects.equals(tag_name, bean.tag_name);
        }

        @Override
        public int hashCode() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6334,
                    new Class[0], int.class);
            if (result.isSupported) {
                return (Integer) result.result;
            }
            return Objects.hash(param_name, tag_name);
        }
    }

    /**
     * Single-field bean: equality and hash depend on param_name alone, so two instances with the
     * same name are interchangeable in sets and as map keys.
     */
    public static class Combination {
        public static ChangeQuickRedirect changeQuickRedirect;
        private String param_name;

        public String getParam_name() {
            return param_name;
        }

        public void setParam_name(String param_name) {
            this.param_name = param_name;
        }

        @Override
        public boolean equals(Object o) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 6314,
                    new Class[]{Object.class}, boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
            if (this == o) return true;
            if (!(o instanceof Combination)) return false;
            Combination that = (Combination) o;
            return Objects.equals(param_name, that.param_name);
        }

        @Override
        public int hashCode() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6315,
                    new Class[0], int.class);
            if (result.isSupported) {
                return (Integer) result.result;
            }
            return Objects.hash(param_name);
        }
    }

    /**
     * Five strings, including is_cutdown, kept as text rather than a boolean. equals and hashCode
     * cover all five, so a change in any of them makes the tag, and the row holding it, compare
     * unequal.
     */
    public static class FeatureTag {
        public static ChangeQuickRedirect changeQuickRedirect;
        private String tag_id;
        private String tag_name;
        private String font_color;
        private String color;
        private String is_cutdown;

        public String getTag_id() {
            return tag_id;
        }

        public void setTag_id(String tag_id) {
            this.tag_id = tag_id;
        }

        public String getTag_name() {
            return tag_name;
        }

        public void setTag_name(String tag_name) {
            this.tag_name = tag_name;
        }

        public String getFont_color() {
            return font_color;
        }

        public void setFont_color(String font_color) {
            this.font_color = font_color;
        }

        public String getColor() {
            return color;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public String getIs_cutdown() {
            return is_cutdown;
        }

        public void setIs_cutdown(String is_cutdown) {
            this.is_cutdown = is_cutdown;
        }

        @Override
        public boolean equals(Object obj) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 6320,
                    new Class[]{Object.class}, boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }

            if (this == obj) return true;
            if (!(obj instanceof FeatureTag)) return false;

            FeatureTag featureTag = (FeatureTag) obj;

            // Example: two tags differing only in is_cutdown pass the first four tests and fail at
            // the fifth.
            return !Objects.equals(tag_id, featureTag.tag_id)
                    || !Objects.equals(tag_name, featureTag.tag_name)
                    || !Objects.equals(font_color, featureTag.font_color)
                    || !Objects.equals(color, featureTag.color)
                    || !Objects.equals(is_cutdown, featureTag.is_cutdown) ? false : true;
        }

        @Override
        public int hashCode() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6321,
                    new Class[0], int.class);
            if (result.isSupported) {
                return (Integer) result.result;
            }
            return Objects.hash(tag_id, tag_name, font_color, color, is_cutdown);
        }
    }

    /**
     * Getter-only bean with content, colour, line and an optional PriceIcon. There is no equals
     * override, and rows leave price_new_obj out of equality.
     */
    public static class PriceContentBean {
        public static ChangeQuickRedirect changeQuickRedirect;
        private String content;
        private String color;
        private String line;
        private PriceIcon icon;

        public String getContent() {
            return content;
        }

        public String getColor() {
            return color;
        }

        public String getLine() {
            return line;
        }

        public PriceIcon getIcon() {
            return icon;
        }

        /**
         * The icon's proportion is held as a String. Any numeric use must parse it and cope with
         * null or malformed text, because this class performs no conversion.
         */
        public static class PriceIcon {
            public static ChangeQuickRedirect changeQuickRedirect;
            private String proportion; //长宽比
            private String img;

            public String getProportion() {
                return proportion;
            }

            public String getImg() {
                return img;
            }
        }
    }

    /**
     * Mutable bean with a logo URL, the searched word, a corrected word, a keyword type and a list
     * of styled pieces. It does not override equals or hashCode, so it inherits Object's
     * identity-based versions, and DataBean still includes error_correction in its own equality
     * and hash.
     */
    public static class ErrorCorrectionBean {
        public static ChangeQuickRedirect changeQuickRedirect;
        private String logo_url;
        private String search_word;
        private String correct_search_word;
        private String keyword_type;
        private List<ErrorCorrectionBean.ContentBean> contents;

        public String getLogo_url() {
            return logo_url;
        }

        public void setLogo_url(String logo_url) {
            this.logo_url = logo_url;
        }

        public String getSearch_word() {
            return search_word;
        }

        public void setSearch_word(String search_word) {
            this.search_word = search_word;
        }

        public String getCorrect_search_word() {
            return correct_search_word;
        }

        public void setCorrect_search_word(String correct_search_word) {
            this.correct_search_word = correct_search_word;
        }

        public String getKeyword_type() {
            return keyword_type;
        }

        public void setKeyword_type(String keyword_type) {
            this.keyword_type = keyword_type;
        }

        public List<ErrorCorrectionBean.ContentBean> getContents() {
            return contents;
        }

        public void setContents(List<ErrorCorrectionBean.ContentBean> contents) {
            this.contents = contents;
        }

        /**
         * One styled piece made of a type, a colour and the text. Like its parent, it keeps
         * identity equality.
         */
        public static class ContentBean {
            public static ChangeQuickRedirect changeQuickRedirect;
            private String type;
            private String color;
            private String content;

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getColor() {
                return color;
            }

            public void setColor(String color) {
                this.color = color;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }
        }
    }

    /**
     * Four strings: type, content, border colour and font colour. Instances fill both tag_list and
     * card_list on a row, and equality covers all four fields.
     */
    public static class CardItemBean {
        public static ChangeQuickRedirect changeQuickRedirect;
        private String type;
        private String content;
        private String border_color;
        private String font_color;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getBorder_color() {
            return border_color;
        }

        public void setBorder_color(String border_color) {
            this.border_color = border_color;
        }

        public String getFont_color() {
            return font_color;
        }

        public void setFont_color(String font_color) {
            this.font_color = font_color;
        }

        @Override
        public boolean equals(Object obj) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 6312,
                    new Class[]{Object.class}, boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }

            if (this == obj) return true;
            if (!(obj instanceof CardItemBean)) return false;
            CardItemBean bean = (CardItemBean) obj;
            // Example: two items with equal type, content and border colour but font_color "#333"
            // versus "#666" fail at the last test and are unequal.
            return !Objects.equals(type, bean.type)
                    || !Objects.equals(content, bean.content)
                    || !Objects.equals(border_color, bean.border_color)
                    || !Objects.equals(font_color, bean.font_color) ? false : true;
        }

        @Override
        public int hashCode() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6313,
                    new Class[0], int.class);
            if (result.isSupported) {
                return (Integer) result.result;
            }
            return Objects.hash(type, content, border_color, font_color);
        }
    }

    /**
     * Data held in a row's bottom_label_info: logo, tag_name, and fill and font colours. Equality
     * covers all four, and the row's equals compares this bean.
     */
    public static class CardInfoBean {
        public static ChangeQuickRedirect changeQuickRedirect;
        private String logo;
        private String tag_name;
        private String fill_color;
        private String font_color;

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public String getTag_name() {
            return tag_name;
        }

        public void setTag_name(String tag_name) {
            this.tag_name = tag_name;
        }

        public String getFill_color() {
            return fill_color;
        }

        public void setFill_color(String fill_color) {
            this.fill_color = fill_color;
        }

        public String getFont_color() {
            return font_color;
        }

        public void setFont_color(String font_color) {
            this.font_color = font_color;
        }

        @Override
        public boolean equals(Object obj) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 6310,
                    new Class[]{Object.class}, boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }

            if (this == obj) return true;
            if (!(obj instanceof CardInfoBean)) return false;
            CardInfoBean bean = (CardInfoBean) obj;
            return !Objects.equals(logo, bean.logo)
                    || !Objects.equals(tag_name, bean.tag_name)
                    || !Objects.equals(fill_color, bean.fill_color)
                    || !Objects.equals(font_color, bean.font_color) ? false : true;
        }

        @Override
        public int hashCode() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6311,
                    new Class[0], int.class);
            if (result.isSupported) {
                return (Integer) result.result;
            }
            return Objects.hash(logo, tag_name, fill_color, font_color);
        }
    }

    /**
     * Holds one string, md5, with a getter only. Rows compare it through zz_metrict, and
     * hashCodeWithOutMetrict is the row hash that leaves it out.
     */
    public static class Metric {
        public static ChangeQuickRedirect changeQuickRedirect;
        private String md5;

        public String getMd5() {
            return md5;
        }

        @Override
        public boolean equals(Object obj) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 6324,
                    new Class[]{Object.class}, boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }

            if (this == obj) return true;
            if (!(obj instanceof Metric)) return false;
            Metric metric = (Metric) obj;
            // Compares through getMd5 on both sides rather than the field directly, so a subclass
            // overriding getMd5 changes equality and the hash together.
            return Objects.equals(getMd5(), metric.getMd5());
        }

        @Override
        public int hashCode() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6325,
                    new Class[0], int.class);
            if (result.isSupported) {
                return (Integer) result.result;
            }
            return Objects.hash(getMd5());
        }
    }

    /**
     * Title plus a list of ContentBean entries, with equality and hash over both. A row holding
     * this in out_card_data compares it as part of its own equals.
     */
    public static class OutCardData {
        public static ChangeQuickRedirect changeQuickRedirect;

        private String title;

        private List<ContentBean> content;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public List<ContentBean> getContent() {
            return content;
        }

        public void setContent(List<ContentBean> content) {
            this.content = content;
        }

        @Override
        public boolean equals(Object obj) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 6328,
                    new Class[]{Object.class}, boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }

            if (this == obj) return true;
            if (!(obj instanceof OutCardData)) return false;
            OutCardData data = (OutCardData) obj;
            // The title is checked first, then the content list as a whole.
            return !Objects.equals(title, data.title)
                    || !Objects.equals(content, data.content) ? false : true;
        }

        @Override
        public int hashCode() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6329,
                    new Class[0], int.class);
            if (result.isSupported) {
                return (Integer) result.result;
            }
            return Objects.hash(title, content);
        }

        /**
         * Fifteen strings: two colours, keyword, type, brand and model ids and names, pnid, pvid,
         * props, combine_type, contentType and sf. Only thirteen of them take part in equality.
         */
        public static class ContentBean {
            public static ChangeQuickRedirect changeQuickRedirect;

            private String fill_color;
            private String font_color;
            private String keyword;
            private String type_id;
            private String brand_id;
            private String model_id;
            private String pnid;
            private String pvid;
            private String props;
            private String combine_type;
            private String contentType;
            private String type_name;
            private String brand_name;
            private String model_name;
            private String sf;

            public String getFill_color() {
                return fill_color;
            }

            public void setFill_color(String fill_color) {
                this.fill_color = fill_color;
            }

            public String getFont_color() {
                return font_color;
            }

            public void setFont_color(String font_color) {
                this.font_color = font_color;
            }

            public String getKeyword() {
                return keyword;
            }

            public void setKeyword(String keyword) {
                this.keyword = keyword;
            }

            public String getType_id() {
                return type_id;
            }

            public void setType_id(String type_id) {
                this.type_id = type_id;
            }

            public String getBrand_id() {
                return brand_id;
            }

            public void setBrand_id(String brand_id) {
                this.brand_id = brand_id;
            }

            public String getModel_id() {
                return model_id;
            }

            public void setModel_id(String model_id) {
                this.model_id = model_id;
            }

            public String getPnid() {
                return pnid;
            }

            public void setPnid(String pnid) {
                this.pnid = pnid;
            }

            public String getPvid() {
                return pvid;
            }

            public void setPvid(String pvid) {
                this.pvid = pvid;
            }

            public String getProps() {
                return props;
            }

            public void setProps(String props) {
                this.props = props;
            }

            public String getCombine_type() {
                return combine_type;
            }

            public void setCombine_type(String combine_type) {
                this.combine_type = combine_type;
            }

            public String getContentType() {
                return contentType;
            }

            public void setContentType(String contentType) {
                this.contentType = contentType;
            }

            public String getType_name() {
                return type_name;
            }

            public void setType_name(String type_name) {
                this.type_name = type_name;
            }

            public String getBrand_name() {
                return brand_name;
            }

            public void setBrand_name(String brand_name) {
                this.brand_name = brand_name;
            }

            public String getModel_name() {
                return model_name;
            }

            public void setModel_name(String model_name) {
                this.model_name = model_name;
            }

            public String getSf() {
                return sf;
            }

            public void setSf(String sf) {
                this.sf = sf;
            }

            @Override
            public boolean equals(Object obj) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 6330,
                        new Class[]{Object.class}, boolean.class);
                if (result.isSupported) {
                    return (Boolean) result.result;
                }

                if (this == obj) return true;
                if (!(obj instanceof ContentBean)) return false;
                ContentBean bean = (ContentBean) obj;
                // Compares thirteen of the fifteen fields and skips contentType and sf. Entries
                // differing only in those two compare equal and share a hash, because hashCode
                // leaves out the same pair.
                return !Objects.equals(fill_color, bean.fill_color)
                        || !Objects.equals(font_color, bean.font_color)
                        || !Objects.equals(keyword, bean.keyword)
                        || !Objects.equals(type_id, bean.type_id)
                        || !Objects.equals(brand_id, bean.brand_id)
                        || !Objects.equals(model_id, bean.model_id)
                        || !Objects.equals(pnid, bean.pnid)
                        || !Objects.equals(pvid, bean.pvid)
                        || !Objects.equals(combine_type, bean.combine_type)
                        || !Objects.equals(brand_name, bean.brand_name)
                        || !Objects.equals(type_name, bean.type_name)
                        || !Objects.equals(model_name, bean.model_name)
                        || !Objects.equals(props, bean.props) ? false : true;
            }

            @Override
            public int hashCode() {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6331,
                        new Class[0], int.class);
                if (result.isSupported) {
                    return (Integer) result.result;
                }
                // Same thirteen fields as equals in a different order, keeping equal entries
                // hashing alike.
                return Objects.hash(fill_color, font_color, keyword,
                        type_id, brand_id, model_id, pnid, pvid, props,
                        brand_name, type_name, model_name, combine_type);
            }

            /**
             * Lists every field except sf, with contentType included. The log text can therefore
             * show two entries as different even though equals treats them as equal.
             */
            @Override
            public String toString() {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6332,
                        new Class[0], String.class);
                if (result.isSupported) {
                    return (String) result.result;
                }
                return "ContentBean{" +
                        "fill_color='" + fill_color + '\'' +
                        ", font_color='" + font_color + '\'' +
                        ", keyword='" + keyword + '\'' +
                        ", type_id='" + type_id + '\'' +
                        ", brand_id='" + brand_id + '\'' +
                        ", model_id='" + model_id + '\'' +
                        ", pnid='" + pnid + '\'' +
                        ", pvid='" + pvid + '\'' +
                        ", props='" + props + '\'' +
                        ", combine_type='" + combine_type + '\'' +
                        ", type_name='" + type_name + '\'' +
                        ", brand_name='" + brand_name + '\'' +
                        ", model_name='" + model_name + '\'' +
                        ", contentType='" + contentType + '\'' +
                        '}';
            }
        }
    }

    /**
     * Getter-only bean serving as the type of both model_data and default_data on a row. It holds
     * a HuiXie, a BtnBanner and four strings, and has no equals override; rows do not compare
     * either field.
     */
    public static class RecycleModelData {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * The field is spelt huixue while the accessor is getHuiXue. Both refer to the same HuiXie
         * object.
         */
        private HuiXie huixue;
        private BtnBanner banner;

        private String img;//回显图
        private String title;
        private String des;
        private String jump_url;

        public BtnBanner getBanner() {
            return banner;
        }

        /**
         * Returns the img field. The getter name differs from the field name, so searching for
         * getImg will not find it.
         */
        public String getDefault_img() {
            return img;
        }

        public String getDes() {
            return des;
        }

        public HuiXie getHuiXue() {
            return huixue;
        }

        public String getJump_url() {
            return jump_url;
        }

        public String getTitle() {
            return title;
        }

        /**
         * Two read-only strings, all and replace, with no setters and no equality override.
         */
        public static class HuiXie {
            public static ChangeQuickRedirect changeQuickRedirect;
            private String all;
            private String replace;

            public String getAll() {
                return all;
            }

            public String getReplace() {
                return replace;
            }
        }

        /**
         * Background colour and text, both read-only and compared by identity only.
         */
        public static class BtnBanner {
            public static ChangeQuickRedirect changeQuickRedirect;
            private String bg_color;
            private String content;

            public String getBg_color() {
                return bg_color;
            }

            public String getContent() {
                return content;
            }
        }
    }

    /**
     * Getter-only composite of a BgBean, a left content and a right content. The row's equals
     * leaves act_logo out, so changes here never affect row equality.
     */
    public static class ActLogoBean {
        public static ChangeQuickRedirect changeQuickRedirect;
        private BgBean bg_url;
        private LeftContentBean left_content;
        private RightContentBean right_content;

        public BgBean getBg_url() {
            return bg_url;
        }

        public LeftContentBean getLeft_content() {
            return left_content;
        }

        public RightContentBean getRight_content() {
            return right_content;
        }

        /**
         * Three positional strings: top, left and right. They are read-only here.
         */
        public static class RightContentBean {
            public static ChangeQuickRedirect changeQuickRedirect;
            private String top;
            private String left;
            private String right;

            public String getLeft() {
                return left;
            }

            public String getRight() {
                return right;
            }

            public String getTop() {
                return top;
            }
        }

        /**
         * Both price values are kept as strings, so any arithmetic requires parsing and handling
         * null or malformed input.
         */
        public static class LeftContentBean {
            public static ChangeQuickRedirect changeQuickRedirect;
            private String reduce_price;
            private String full_price;

            public String getReduce_price() {
                return reduce_price;
            }

            public String getFull_price() {
                return full_price;
            }
        }

        /**
         * Wraps a single image string. It is read-only.
         */
        public static class BgBean {
            public static ChangeQuickRedirect changeQuickRedirect;
            private String img;

            public String getImg() {
                return img;
            }
        }
    }


    /**
     * Image URL with its proportion string. The bean is mutable and has no equals override, and a
     * row's equality checks only the single certified_icon_url string, not certified_icon_url_arr.
     */
    public static class CertifiedIconURLARR {
        public static ChangeQuickRedirect changeQuickRedirect;
        private String proportion;
        private String img_url;

        public String getProportion() {
            return proportion;
        }

        public void setProportion(String proportion) {
            this.proportion = proportion;
        }

        public String getImg_url() {
            return img_url;
        }

        public void setImg_url(String img_url) {
            this.img_url = img_url;
        }
    }
}
