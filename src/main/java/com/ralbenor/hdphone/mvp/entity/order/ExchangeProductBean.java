/*
 * Models a product-list response as plain mutable beans: an outer object that extends BaseResponse
 * and wraps one DataBean, which carries filter ids, a label list, a set of strings and a list of
 * ProductSearchResult rows. Each row implements MultiItemEntity, so a multi-type list adapter can
 * ask it for getItemType. The smaller nested classes hold a row's tags, parameter lines and colour
 * values, all as strings. Only getList_ab supplies a default; every other accessor returns or
 * stores its field as is, including list and set references, which are therefore shared by
 * everyone holding the bean rather than copied.
 */
package com.ralbenor.hdphone.mvp.entity.order;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.ralbenor.hdphone.mvp.entity.home.HomeFilterInfoBean;
import com.ralbenor.hdphone.mvp.entity.product.ProductSearchResultBean;
import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;
import com.ralbenor.zljuicommentmodule.component.card.bean.params.ProductCardViewAction;
import com.ralbenor.zljuicommentmodule.component.card.bean.params.ProductCardViewProperty;

import java.util.HashSet;
import java.util.List;

/**
 * Inherits whatever BaseResponse declares and adds only the data payload plus a block of int codes
 * for row kinds.
 */
public class ExchangeProductBean extends BaseResponse {

    /**
     * Null until setData is called; getData has no fallback, so callers have to check it before
     * reaching into the lists.
     */
    private DataBean data;

    /**
     * Eight distinct int codes, 1 through 8. A ProductSearchResult keeps its kind in a plain int,
     * and nothing in this class ties that int to these values, so code that switches on
     * getItemType must match them by number.
     */
    public static final int PRODUCT_LIST_CARD_ONE_TYPE = 1;
    public static final int ACCESSORY_LIST_TYPE = 2;
    public static final int PRODUCT_FALLS_TYPE = 3;
    public static final int ACCESSORY_FALLS_TYPE = 4;
    public static final int LOAD_MORE_TYPE = 5;
    public static final int EMPTY_TYPE = 6;
    public static final int BRAND_RECOMMEND = 7;
    public static final int PROMPT_TYPE = 8;


    /**
     * Payload of the response: filter context as string ids, the label list, the result rows and a
     * string set. The rows use the ProductSearchResult type nested further down in the same outer
     * class, not ProductSearchResultBean.
     */
    public static class DataBean {
        /**
         * change_product_title : 到手价
         * sk :
         */

        private String change_product_title;
        private String sk;
        /**
         * Kept as one raw String; nothing here parses or splits it.
         */
        private String app_infos;
        /**
         * Ids are strings, so an id of 12 is held as "12"; comparisons need equals rather than ==,
         * and a null id is never replaced by a default.
         */
        private String type_id;
        private String brand_id;
        private String model_id;
        private List<HomeFilterInfoBean.DataBean.ListBean> searchLabelList;
        /**
         * Rows for the list; both null and empty are possible, because the setter accepts any list
         * and the getter returns the field unchanged.
         */
        private List<ProductSearchResult> filterData;
        /**
         * As a HashSet it holds each string at most once, so adding the same id twice leaves one
         * entry, and iteration order is not the order of insertion.
         */
        private HashSet<String> mUserVsProductIdSet;

        /**
         * Reads bShowImage, declared just below; being a primitive it is false until
         * setbShowImage(true) runs.
         */
        public boolean isbShowImage() {
            return bShowImage;
        }

        public void setbShowImage(boolean bShowImage) {
            this.bShowImage = bShowImage;
        }

        private boolean bShowImage;

        /**
         * Returns the stored instance itself, so an add or remove through this reference is seen
         * by every other holder of the same DataBean.
         */
        public HashSet<String> getmUserVsProductIdSet() {
            return mUserVsProductIdSet;
        }

        public void setmUserVsProductIdSet(HashSet<String> mUserVsProductIdSet) {
            this.mUserVsProductIdSet = mUserVsProductIdSet;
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

        public String getApp_infos() {
            return app_infos;
        }

        public void setApp_infos(String app_infos) {
            this.app_infos = app_infos;
        }

        /**
         * Uses the element type of HomeFilterInfoBean, so a label list taken from that bean can be
         * stored here without conversion.
         */
        public List<HomeFilterInfoBean.DataBean.ListBean> getSearchLabelList() {
            return searchLabelList;
        }

        public void setSearchLabelList(List<HomeFilterInfoBean.DataBean.ListBean> searchLabelList) {
            this.searchLabelList = searchLabelList;
        }

        public String getChange_product_title() {
            return change_product_title;
        }

        public void setChange_product_title(String change_product_title) {
            this.change_product_title = change_product_title;
        }

        public String getSk() {
            return sk;
        }

        public void setSk(String sk) {
            this.sk = sk;
        }

        /**
         * May return null; iterate only after a null check.
         */
        public List<ProductSearchResult> getFilterData() {
            return filterData;
        }

        public void setFilterData(List<ProductSearchResult> filterData) {
            this.filterData = filterData;
        }

    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * One row of the result list. Alongside the snake_case fields it has camelCase ones (itemType,
     * isCheck, hasRead, isShowReadLabel, recommendItemType, footer_status, propertyList, desList,
     * sourceAction) that start at Java defaults, 0, false or null, and change only through their
     * setters.
     */
    public static class ProductSearchResult implements MultiItemEntity {
        private String activity_icon_url;//: "",
        private String activity_id;//: "20844",
        private String bonus_str;//: "加入回收返80元红包",
        private String certified_icon_url;
        private String change_product_title;//: "到手价",
        private String coupon_tag;//: "",
        private String degree_desc;//: "",
        private String degree_name;//: "99新",
        /**
         * Typed as ProductSearchResultBean.FenqiBean, not as the FenqiBean nested in this outer
         * class; the two are separate types and neither can be assigned to the other.
         */
        private ProductSearchResultBean.FenqiBean fenqi_data;
        private String gap_price;//: "¥2400",
        private String imei;//: "",
        private String main_pic;
        private NewActionTag new_activity_tag;
        private String ori_price;//: "¥9000",
        private String pretty_str;//: "到手价",
        private String price;//: "¥6600",
        private String product_id;//: "209544661",
        private String product_name;//: "苹果 iPhone X",
        private String product_name_ab;//: "苹果 iPhone X",
        private String product_tag;//: "3C类",
        private String product_type;
        /**
         * A flag held as text, not a boolean, so callers compare string values; it stays null
         * until set.
         */
        private String is_vs;//: 是否已经添加到VS
        private String jump_url;
        private String show_type;//: "1",
        private String type_id;//: "27",
        private String version_name;
        private String brand_id;
        /**
         * Primitive flags such as this one and isCheck read false on a freshly created row.
         */
        private boolean hasRead;
        /**
         * Backs getItemType; a row whose setItemType was never called reports 0, which is outside
         * the codes 1 to 8 declared above.
         */
        private int itemType;
        private boolean isCheck;
        private List<ProductCardViewProperty> propertyList;
        private List<ProductCardViewAction> desList;
        private String is_favorite;
        private int recommendItemType;
        private List<FeatureTag> feature_tag;  //部分机型 网络类型
        private String sourceAction;//来源ACTION
        /**
         * Reached through getCombination and setCombination, whose names differ from this field's
         * name; anything that maps by field name sees combination_param.
         */
        private List<Combination> combination_param;
        private List<DifferenceInfoTag> difference_info_tag;
        private List<ParamBean> param;
        /**
         * Element type comes from ExchangeSearchResultBrandBean, so brand recommendation entries
         * keep that class's shape inside a row.
         */
        private List<ExchangeSearchResultBrandBean.RecommendBrandInfo> brandRecommend;
        private String suppiler_tag;
        private String  sub_title;//一句话卖点
        private String device_info_name;
        private String model_tag;
        private String sk;
        private boolean isShowReadLabel;
        private String show_difference_info;

        private String tag_pic;
        private String ori_price_str;
        private String list_ab;
        private String network_name;//网络类型

        /**
         * TextUtils.isEmpty is true for null and for a zero-length string, so null or "" both read
         * back as "1", while "2" comes back as "2"; the stored field itself is never changed by
         * this getter.
         */
        public String getList_ab() {
            return TextUtils.isEmpty(list_ab) ? "1" : list_ab;
        }

        public void setList_ab(String list_ab) {
            this.list_ab = list_ab;
        }

        public String getSourceAction() {
            return sourceAction;
        }

        public void setSourceAction(String sourceAction) {
            this.sourceAction = sourceAction;
        }

        public String getVersion_name() {
            return version_name;
        }

        public void setVersion_name(String version_name) {
            this.version_name = version_name;
        }

        public List<FeatureTag> getFeature_tag() {
            return feature_tag;
        }

        public void setFeature_tag(List<FeatureTag> feature_tag) {
            this.feature_tag = feature_tag;
        }

        /**
         * Returns false until setShowReadLabel(true) runs; it is kept apart from hasRead and
         * neither setter touches the other.
         */
        public boolean isShowReadLabel() {
            return isShowReadLabel;
        }

        public void setShowReadLabel(boolean showReadLabel) {
            isShowReadLabel = showReadLabel;
        }

        /**
         * Declared here among the accessors but is an ordinary field; as an int it reads 0 until
         * setFooter_status runs.
         */
        private int footer_status;

        public int getFooter_status() {
            return footer_status;
        }

        public void setFooter_status(int footer_status) {
            this.footer_status = footer_status;
        }

        public String getDevice_info_name() {
            return device_info_name;
        }

        public void setDevice_info_name(String device_info_name) {
            this.device_info_name = device_info_name;
        }

        public String getModel_tag() {
            return model_tag;
        }

        public void setModel_tag(String model_tag) {
            this.model_tag = model_tag;
        }

        public String getSk() {
            return sk;
        }

        public void setSk(String sk) {
            this.sk = sk;
        }

        public String getSub_title() {
            return sub_title;
        }

        public void setSub_title(String sub_title) {
            this.sub_title = sub_title;
        }

        public String getType_id() {
            return type_id;
        }

        public void setType_id(String type_id) {
            this.type_id = type_id;
        }

        public String getIs_favorite() {
            return is_favorite;
        }

        public void setIs_favorite(String is_favorite) {
            this.is_favorite = is_favorite;
        }

        public List<ProductCardViewAction> getDesList() {
            return desList;
        }

        public void setDesList(List<ProductCardViewAction> desList) {
            this.desList = desList;
        }

        public String getSuppiler_tag() {
            return suppiler_tag;
        }

        public void setSuppiler_tag(String suppiler_tag) {
            this.suppiler_tag = suppiler_tag;
        }

        public String getBrand_id() {
            return brand_id;
        }

        public void setBrand_id(String brand_id) {
            this.brand_id = brand_id;
        }

        public String getActivity_id() {
            return activity_id;
        }

        public void setActivity_id(String activity_id) {
            this.activity_id = activity_id;
        }

        public List<ExchangeSearchResultBrandBean.RecommendBrandInfo> getBrandRecommend() {
            return brandRecommend;
        }

        public void setBrandRecommend(List<ExchangeSearchResultBrandBean.RecommendBrandInfo> brandRecommend) {
            this.brandRecommend = brandRecommend;
        }

        public boolean isCheck() {
            return isCheck;
        }

        public void setCheck(boolean check) {
            isCheck = check;
        }

        public String getActivity_icon_url() {
            return activity_icon_url;
        }

        /**
         * Implements MultiItemEntity by returning the stored int unchanged; no mapping or
         * validation is applied.
         */
        public int getItemType() {
            return itemType;
        }

        public void setItemType(int itemType) {
            this.itemType = itemType;
        }

        public void setActivity_icon_url(String activity_icon_url) {
            this.activity_icon_url = activity_icon_url;
        }

        public String getBonus_str() {
            return bonus_str;
        }

        public void setBonus_str(String bonus_str) {
            this.bonus_str = bonus_str;
        }

        public String getCertified_icon_url() {
            return certified_icon_url;
        }

        public void setCertified_icon_url(String certified_icon_url) {
            this.certified_icon_url = certified_icon_url;
        }

        public String getChange_product_title() {
            return change_product_title;
        }

        public void setChange_product_title(String change_product_title) {
            this.change_product_title = change_product_title;
        }

        public String getCoupon_tag() {
            return coupon_tag;
        }

        public void setCoupon_tag(String coupon_tag) {
            this.coupon_tag = coupon_tag;
        }

        /**
         * Returns the combination_param list itself, so changes to it are made on the row's own
         * list.
         */
        public List<Combination> getCombination() {
            return combination_param;
        }

        public void setCombination(List<Combination> combination_param) {
            this.combination_param = combination_param;
        }

        public String getDegree_desc() {
            return degree_desc;
        }

        public void setDegree_desc(String degree_desc) {
            this.degree_desc = degree_desc;
        }

        public String getDegree_name() {
            return degree_name;
        }

        public void setDegree_name(String degree_name) {
            this.degree_name = degree_name;
        }

        /**
         * Return type follows the field, so this yields ProductSearchResultBean.FenqiBean.
         */
        public ProductSearchResultBean.FenqiBean getFenqi_data() {
            return fenqi_data;
        }

        public void setFenqi_data(ProductSearchResultBean.FenqiBean fenqi_data) {
            this.fenqi_data = fenqi_data;
        }

        public String getGap_price() {
            return gap_price;
        }

        public void setGap_price(String gap_price) {
            this.gap_price = gap_price;
        }

        public String getImei() {
            return imei;
        }

        public void setImei(String imei) {
            this.imei = imei;
        }

        public String getMain_pic() {
            return main_pic;
        }

        public void setMain_pic(String main_pic) {
            this.main_pic = main_pic;
        }

        public NewActionTag getNew_activity_tag() {
            return new_activity_tag;
        }

        public void setNew_activity_tag(NewActionTag new_activity_tag) {
            this.new_activity_tag = new_activity_tag;
        }

        public String getOri_price() {
            return ori_price;
        }

        public void setOri_price(String ori_price) {
            this.ori_price = ori_price;
        }

        public String getPretty_str() {
            return pretty_str;
        }

        public void setPretty_str(String pretty_str) {
            this.pretty_str = pretty_str;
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

        public String getProduct_name() {
            return product_name;
        }

        public void setProduct_name(String product_name) {
            this.product_name = product_name;
        }

        public String getProduct_name_ab() {
            return product_name_ab;
        }

        public void setProduct_name_ab(String product_name_ab) {
            this.product_name_ab = product_name_ab;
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

        public String getShow_type() {
            return show_type;
        }

        public void setShow_type(String show_type) {
            this.show_type = show_type;
        }

        public List<ParamBean> getParam() {
            return param;
        }

        public void setParam(List<ParamBean> param) {
            this.param = param;
        }

        public List<DifferenceInfoTag> getDifference_info_tag() {
            return difference_info_tag;
        }

        public void setDifference_info_tag(List<DifferenceInfoTag> difference_info_tag) {
            this.difference_info_tag = difference_info_tag;
        }

        public String getShow_difference_info() {
            return show_difference_info;
        }

        public void setShow_difference_info(String show_difference_info) {
            this.show_difference_info = show_difference_info;
        }

        public List<ProductCardViewProperty> getPropertyList() {
            return propertyList;
        }

        public void setPropertyList(List<ProductCardViewProperty> propertyList) {
            this.propertyList = propertyList;
        }

        /**
         * An int separate from itemType; setting one does not change the other, and it reads 0
         * until set.
         */
        public int getRecommendItemType() {
            return recommendItemType;
        }

        public void setRecommendItemType(int recommendItemType) {
            this.recommendItemType = recommendItemType;
        }

        public String getIs_vs() {
            return is_vs;
        }

        public void setIs_vs(String is_vs) {
            this.is_vs = is_vs;
        }

        public boolean isHasRead() {
            return hasRead;
        }

        public void setHasRead(boolean hasRead) {
            this.hasRead = hasRead;
        }

        public String getJump_url() {
            return jump_url;
        }

        public void setJump_url(String jump_url) {
            this.jump_url = jump_url;
        }

        public String getTag_pic() {
            return tag_pic;
        }

        public void setTag_pic(String tag_pic) {
            this.tag_pic = tag_pic;
        }

        public String getOri_price_str() {
            return ori_price_str;
        }

        public void setOri_price_str(String ori_price_str) {
            this.ori_price_str = ori_price_str;
        }

        public String getNetwork_name() {
            return network_name;
        }

        public void setNetwork_name(String network_name) {
            this.network_name = network_name;
        }
    }

    /**
     * Two string values, num and price, with no conversion; a numeric num still arrives as text,
     * so arithmetic needs a parse first.
     */
    public static class FenqiBean {
        /**
         * num : 18
         * price : 磨损可能扣50点券
         */

        private String num;
        private String price;

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }
    }

    /**
     * A single param_name string; ParamBean further down has the same field plus tag_name, so a
     * Combination carries less than a ParamBean.
     */
    public static class Combination {
        /**
         * param_name : A14 / 128GB / GSM
         */

        private String param_name;

        public String getParam_name() {
            return param_name;
        }

        public void setParam_name(String param_name) {
            this.param_name = param_name;
        }
    }

    /**
     * Holds a tag's id, name and two colour values as strings; parsing the colours is left to
     * whoever renders the tag.
     */
    public static class NewActionTag {


        private String end_color;//: "#FFFF3333",
        private String start_color;//: "#FFFF66CC",
        private String tag_id;//: "33",
        private String tag_name;//: "降价达标"

        public String getEnd_color() {
            return end_color;
        }

        public void setEnd_color(String end_color) {
            this.end_color = end_color;
        }

        public String getStart_color() {
            return start_color;
        }

        public void setStart_color(String start_color) {
            this.start_color = start_color;
        }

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
    }

    /**
     * Every field is a String, including is_cutdown, so any check on it has to compare text rather
     * than test a boolean.
     */
    public static class FeatureTag {

        private String color;//标签背景颜色值
        private String font_color;//标签字体颜色值
        private String is_cutdown;//是否显示
        private String tag_id;//标签id
        private String tag_name;//标签中的显示文字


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

        public String getIs_cutdown() {
            return is_cutdown;
        }

        public void setIs_cutdown(String is_cutdown) {
            this.is_cutdown = is_cutdown;
        }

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
    }


    /**
     * Three colour strings (color, fill_color and font_color) and a label; nothing here checks
     * their format.
     */
    public static class DifferenceInfoTag {

        private String color;//: "#FFFFFFFF",
        private String fill_color;//: "#DF4032",
        private String font_color;//: "#FFFFFFFF",
        private String tag_name;//: "在售

        public String getColor() {
            return color;
        }

        public void setColor(String color) {
            this.color = color;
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

        public String getTag_name() {
            return tag_name;
        }

        public void setTag_name(String tag_name) {
            this.tag_name = tag_name;
        }
    }

    /**
     * A parameter line with its own tag name; the row keeps a list of these in param.
     */
    public static class ParamBean {


        private String param_name;//: "A14 / 128GB / GSM",
        private String tag_name;//: "公开版"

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
    }
}
