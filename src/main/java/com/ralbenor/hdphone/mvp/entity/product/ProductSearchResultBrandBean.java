/*
 * Gson maps a product-search response onto a DataBean, reading it from either the "data" or the
 * "respData" key. The DataBean carries the chosen type, brand and model ids, several filter-option
 * lists, quick-select items and a list of RecommendBrandInfo entries. Most fields accept both a
 * snake_case and a camelCase key through SerializedName alternates, so either spelling fills the
 * same field. RecommendBrandInfo implements MultiItemEntity, so a multi-type list adapter asks
 * each entry for its item type; the RESULT_ and SORT_ constants are int codes kept alongside it.
 * Several nested beans override equals and hashCode over a chosen subset of their fields.
 */
package com.ralbenor.hdphone.mvp.entity.product;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;
import com.ralbenor.hdphone.mvp.entity.product.params.ProductSearchResultParams;
import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;

import java.util.List;
import java.util.Objects;

public class ProductSearchResultBrandBean extends BaseResponse{
    /**
     * Item-type codes 1 through 10, each base code followed by its MORE variant: type 1/2, brand
     * 3/4, model 5/6, property 7/8, popup property 9/10. These are plain ints, so any new code
     * must avoid all ten values, or two layouts would share one code.
     */
    public static final int RESULT_TYPE = 1;
    public static final int RESULT_TYPE_MORE = 2;
    public static final int RESULT_BRAND = 3;
    public static final int RESULT_BRAND_MORE = 4;
    public static final int RESULT_MODEL = 5;
    public static final int RESULT_MODEL_MORE = 6;
    //普通属性
    public static final int RESULT_PROPERTY = 7;
    public static final int RESULT_PROPERTY_MORE = 8;
    //弹窗属性
    public static final int RESULT_PROPERTY_POPUP = 9;
    public static final int RESULT_PROPERTY_MORE_POPUP = 10;

    /**
     * In decimal these eight codes are the consecutive values 273 to 280: SORT_TYPE 273,
     * SORT_BRAND 274, SORT_MODEL 275, SORT_PROPERTY 276, then the MORE variants 277 to 280. None
     * of them overlaps the RESULT_ codes 1 to 10. None equals 0, which is the default of
     * RecommendBrandInfo.sortType.
     */
    public static final int SORT_TYPE = 0b100010001;
    public static final int SORT_BRAND = 0b100010010;
    public static final int SORT_MODEL = 0b100010011;
    public static final int SORT_PROPERTY = 0b100010100;

    public static final int SORT_TYPE_MORE = 0b100010101;
    public static final int SORT_BRAND_MORE = 0b100010110;
    public static final int SORT_MODEL_MORE = 0b100010111;
    public static final int SORT_PROPERTY_MORE = 0b100011000;

    /**
     * When neither key is present, data stays null, so getData callers must check for null before
     * reading any DataBean field.
     */
    @SerializedName(value = "data", alternate = "respData")
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Payload of the response. Gson fills it by field name or SerializedName, and any key missing
     * from the JSON leaves its field at null or false.
     */
    public static class DataBean{

        private String brandId;
        private String modelId;

        // 是否展示品类更多
        private boolean isBrandCanMoreType;
        /**
         * Like every List field in this class, it is null rather than empty when its key is absent
         * from the JSON.
         */
        private List<FiltrateCommonData> filterOptions;

        /**
         * Returns the bean's own list reference, so a caller that edits the result edits the
         * parsed data.
         */
        public List<QuickSelItem> getQuickSelItems() {
            return quickSelItems;
        }

        /**
         * Each QuickSelItem here compares equal to another only when their SelectValues lists also
         * match.
         */
        private List<QuickSelItem> quickSelItems;// 快速筛选
        /**
         * Kept as the raw String from the JSON; no boolean conversion happens here.
         */
        private String filterVisible;

        /**
         * True only for the exact string "true". TextUtils.equals is case-sensitive and treats
         * null as unequal to a non-null string, so "TRUE", "1" or a missing key all give false.
         */
        public boolean isShieldSearchAnalysisParam() {
            return TextUtils.equals(shieldSearchAnalysisParam, "true");
        }

        public String getTypeId() {
            return typeId;
        }

        private String typeId;
        public String getBrandId() {
            return brandId;
        }

        /**
         * With no annotation, Gson reads this from the key "isBrandCanMoreType", matching the
         * field name. A missing key leaves it false.
         */
        public boolean isBrandCanMoreType() {
            return isBrandCanMoreType;
        }

        public void setBrandCanMoreType(boolean brandCanMoreType) {
            isBrandCanMoreType = brandCanMoreType;
        }

        public String getModelId() {
            return modelId;
        }

        public List<FiltrateCommonData> getFilterOptions() {
            return filterOptions;
        }

        public String getFilterVisible() {
            return filterVisible;
        }

        /**
         * A separate object from quickWallFilterOption; each is parsed from its own key, and
         * neither is derived from the other.
         */
        public FiltrateModelLightData getQuickWallFilterModuleVo() {
            return quickWallFilterModuleVo;
        }

        private FiltrateModelLightData quickWallFilterModuleVo;

        /**
         * Entries of the recommendation list, parsed from the key "list". setList replaces the
         * whole reference instead of copying into it.
         */
        private List<RecommendBrandInfo> list;

        /**
         * Accepts either "icon_width" or "iconWidth". It is stored as a String, so any numeric use
         * has to parse it first.
         */
        @SerializedName(value = "icon_width", alternate = "iconWidth")
        private String icon_width;

        @SerializedName(value = "show_img", alternate = "showImg")
        private String show_img;

        /**
         * These two keys are matched by field name only, with no camelCase alternate.
         */
        private ListActivityFilter list_activity_filter_v1;
        private ProductParams filter_info;

        private String type;

        // 普通筛选
        private List<FiltrateCommonData> staticFilterOption;
        // 快速筛选
        private List<FiltrateCommonData> quickSelFilterOption;
        // 展示到指定界面
        private FiltrateCommonData quickWallFilterOption;
        /**
         * Read only through isShieldSearchAnalysisParam; there is no plain getter for the raw
         * string.
         */
        private String shieldSearchAnalysisParam;

        public FiltrateCommonData getQuickWallFilterOption() {
            return quickWallFilterOption;
        }

        public List<FiltrateCommonData> getQuickSelFilterOption() {
            return quickSelFilterOption;
        }

        public List<FiltrateCommonData> getStaticFilterOption() {
            return staticFilterOption;
        }

        public String getType() {
            return type;
        }

        /**
         * Holds the type, brand and model ids parsed from the "filter_info" key.
         */
        public ProductParams getFilter_info() {
            return filter_info;
        }

        public void setFilter_info(ProductParams filter_info) {
            this.filter_info = filter_info;
        }

        public ListActivityFilter getList_activity_filter_v1() {
            return list_activity_filter_v1;
        }

        public void setList_activity_filter_v1(ListActivityFilter list_activity_filter_v1) {
            this.list_activity_filter_v1 = list_activity_filter_v1;
        }

        public List<RecommendBrandInfo> getList() {
            return list;
        }

        public void setList(List<RecommendBrandInfo> list) {
            this.list = list;
        }

        public String getShow_img() {
            return show_img;
        }

        public void setShow_img(String show_img) {
            this.show_img = show_img;
        }

        public String getIcon_width() {
            return icon_width;
        }

        public void setIcon_width(String icon_width) {
            this.icon_width = icon_width;
        }
    }

    /**
     * One cell of the recommendation list. JSON fills its ids, names, icons and filter data. The
     * layout sizes, itemType and sortType also have setters, so they can be filled after parsing.
     * getItemType is the MultiItemEntity hook that a multi-type adapter calls to choose the cell's
     * view.
     */
    public static class RecommendBrandInfo implements MultiItemEntity {
        public String getIs_radio() {
            return is_radio;
        }

        /**
         * Kept as a String and parsed from the key "is_radio". It has no setter.
         */
        private String is_radio;

        public String getMoreText() {
            return moreText;
        }

        public void setMoreText(String moreText) {
            this.moreText = moreText;
        }

        /**
         * Has a setter, but it is not part of equals or hashCode.
         */
        private String moreText;

        /**
        iconName 标题名，  Android目前显示内容
            品类推荐标题，属性推荐标题
        iconImg  标题头部icon地址，   Android目前不使用
        iconWidth     icon宽，      Android目前不使用
        modelId    跳转列表使用车型id
        brandId    跳转列表使用品牌id
        typeId    跳转列表使用品类id
        */
        @SerializedName(value = "icon_name", alternate = "iconName")
        private String icon_name;
        @SerializedName(value = "brand_id", alternate = "brandId")
        private String brand_id;
        @SerializedName(value = "icon_img", alternate = "iconImg")
        private String icon_img;
        @SerializedName(value = "model_id", alternate = "modelId")
        private String model_id;
        @SerializedName(value = "type_id", alternate = "typeId")
        private String type_id;
        /**
         * Matched by the key "optionType". It is left out of equals and hashCode.
         */
        private String optionType;

        /**
         * Equal only when both objects are exactly the same class, the seven int fields match, and
         * every Objects.a check on the thirteen reference fields passes. The getClass test means a
         * subclass instance never equals a base one. moreText, optionType, tabName, sortType, vn,
         * recommendBrandSize, iconWidth, extraInfo and metaData are ignored. For example, two
         * entries that differ only in sortType (273 versus 274) compare equal.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            RecommendBrandInfo that = (RecommendBrandInfo) o;
            return itemType == that.itemType &&
                    itemWidth == that.itemWidth &&
                    itemHeight == that.itemHeight &&
                    itemImgWidth == that.itemImgWidth &&
                    itemImgHeight == that.itemImgHeight &&
                    modelWidth == that.modelWidth &&
                    modelHeight == that.modelHeight &&
                    com.ralbenor.platformsdk.util.Objects.a(type_id, that.type_id) &&
                    com.ralbenor.platformsdk.util.Objects.a(brand_id, that.brand_id) &&
                    com.ralbenor.platformsdk.util.Objects.a(model_id, that.model_id) &&
                    com.ralbenor.platformsdk.util.Objects.a(icon_name, that.icon_name) &&
                    com.ralbenor.platformsdk.util.Objects.a(icon_img, that.icon_img) &&
                    com.ralbenor.platformsdk.util.Objects.a(filter_data, that.filter_data) &&
                    com.ralbenor.platformsdk.util.Objects.a(pnid, that.pnid) &&
                    com.ralbenor.platformsdk.util.Objects.a(pn_name, that.pn_name) &&
                    com.ralbenor.platformsdk.util.Objects.a(is_tag, that.is_tag) &&
                    com.ralbenor.platformsdk.util.Objects.a(tags, that.tags) &&
                    com.ralbenor.platformsdk.util.Objects.a(is_radio, that.is_radio) &&
                    com.ralbenor.platformsdk.util.Objects.a(new_filter_data, that.new_filter_data) &&
                    com.ralbenor.platformsdk.util.Objects.a(propertyName, that.propertyName);
        }

        /**
         * Passes the same twenty fields that equals compares, so a field added to one method must
         * be added to the other. itemType and the layout ints are among these inputs. Do not
         * change them through their setters while the entry sits in a hash-based collection.
         */
        @Override
        public int hashCode() {
            return com.ralbenor.platformsdk.util.Objects.b(type_id, brand_id, model_id, icon_name, icon_img, filter_data, itemType, itemWidth, itemHeight, itemImgWidth,
                    itemImgHeight, modelWidth, modelHeight, pnid, pn_name, is_tag, tags, is_radio, new_filter_data, propertyName);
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

        /**
         * Set only through its setter or a "tabName" key. It is not part of equality.
         */
        private String tabName;
        public String getTabName() {
            return tabName;
        }

        public void setTabName(String tabName) {
            this.tabName = tabName;
        }

        public int getSortType() {
            return sortType;
        }

        public void setSortType(int sortType) {
            this.sortType = sortType;
        }

        public String getOptionType() {
            return optionType;
        }

        public void setOptionType(String optionType) {
            this.optionType = optionType;
        }

        /**
         * Defaults to 0, which is outside the SORT_ range 273 to 280, until setSortType is called.
         * It is excluded from equals and hashCode.
         */
        private int sortType;

        /**
         * Exposes the "tags" field under a different getter name.
         */
        public List<ProductSearchResultParams.ProductActionParams> getTagList() {
            return tags;
        }

        private List<ProductSearchResultParams.ProductActionParams> tags;

        /**
         * Returns is_tag as a String; no boolean conversion is made.
         */
        public String getIsTag() {
            return is_tag;
        }

        private String is_tag;

        /**
         * pnid, vn and pn_name carry no SerializedName, so only the keys "pnid", "vn" and
         * "pn_name" fill them. A "pnId" key, which FiltrateProperty does accept, would leave pnid
         * null here.
         */
        private String pnid;

        /**
         * Has a setter but is excluded from equality, unlike pnid and pn_name.
         */
        private String vn;

        private String pn_name;

        public String getPropertyName() {
            return propertyName;
        }

        public void setPropertyName(String propertyName) {
            this.propertyName = propertyName;
        }

        private String propertyName;

        /**
         * Exposes the "new_filter_data" list under a different getter name.
         */
        public List<ProductSearchResultParams.PropertyParams> getPropertyParams() {
            return new_filter_data;
        }

        private List<ProductSearchResultParams.PropertyParams> new_filter_data;

        public String getPnId() {
            return pnid;
        }

        public String getPnName() {
            return pn_name;
        }

        public String getVn() {
            return vn;
        }

        public void setVn(String vn) {
            this.vn = vn;
        }

        /**
         * Accepts "filter_data" or "filterData". It is a nested FiltrateProperty, which has its
         * own equality over five fields.
         */
        @SerializedName(value = "filter_data", alternate = "filterData")
        private FiltrateProperty filter_data;

        public int getRecommendBrandSize() {
            return recommendBrandSize;
        }

        public void setRecommendBrandSize(int recommendBrandSize) {
            this.recommendBrandSize = recommendBrandSize;
        }

        /**
         * recommendBrandSize and iconWidth are not in equals. This iconWidth is read only from the
         * key "iconWidth", separately from DataBean.icon_width.
         */
        private int recommendBrandSize;
        private String iconWidth;

        public int getItemWidth() {
            return itemWidth;
        }

        public void setItemWidth(int itemWidth) {
            this.itemWidth = itemWidth;
        }

        public int getItemHeight() {
            return itemHeight;
        }

        public void setItemHeight(int itemHeight) {
            this.itemHeight = itemHeight;
        }

        /**
         * The layout ints default to 0 when neither the JSON nor a setter supplies them. All four
         * take part in equals and hashCode.
         */
        private int itemWidth;//布局item_width
        private int itemHeight;
        private int itemImgWidth;//品类图标宽
        private int itemImgHeight;

        public int getModelWidth() {
            return modelWidth;
        }

        public void setModelWidth(int modelWidth) {
            this.modelWidth = modelWidth;
        }

        public int getModelHeight() {
            return modelHeight;
        }

        public void setModelHeight(int modelHeight) {
            this.modelHeight = modelHeight;
        }

        /**
         * Model sizes default to 0 until set, and they also count toward equality.
         */
        private int modelWidth;
        private int modelHeight;

        /**
         * Returned by getItemType. It defaults to 0, which is not among the RESULT_ codes 1 to 10,
         * so an entry carries none of those codes unless setItemType or an "itemType" key supplies
         * one.
         */
        private int itemType;

        public void setItemType(int itemType) {
            this.itemType = itemType;
        }

        public String getIconWidth() {
            return iconWidth;
        }

        public void setIconWidth(String iconWidth) {
            this.iconWidth = iconWidth;
        }

        public void setModel_id(String model_id) {
            this.model_id = model_id;
        }

        public void setIcon_name(String icon_name) {
            this.icon_name = icon_name;
        }

        public void setIcon_img(String icon_img) {
            this.icon_img = icon_img;
        }

        public void setFilter_data(FiltrateProperty filter_data) {
            this.filter_data = filter_data;
        }

        /**
         * extraInfo and metaData use types nested in FiltrateCommonData. They are ignored by
         * equals and hashCode.
         */
        public FiltrateCommonData.ExtraInfo getExtraInfo() {
            return extraInfo;
        }

        public void setExtraInfo(FiltrateCommonData.ExtraInfo extraInfo) {
            this.extraInfo = extraInfo;
        }

        private FiltrateCommonData.ExtraInfo extraInfo;

        public FiltrateCommonData.FrameType getMetaData() {
            return metaData;
        }

        public void setMetaData(FiltrateCommonData.FrameType metaData) {
            this.metaData = metaData;
        }

        private FiltrateCommonData.FrameType metaData;

        /**
         * MultiItemEntity override that hands back whatever int was last stored in itemType.
         */
        @Override
        public int getItemType() {
            return itemType;
        }

        public int getItemImgWidth() {
            return itemImgWidth;
        }

        public void setItemImgWidth(int itemImgWidth) {
            this.itemImgWidth = itemImgWidth;
        }

        public int getItemImgHeight() {
            return itemImgHeight;
        }

        public void setItemImgHeight(int itemImgHeight) {
            this.itemImgHeight = itemImgHeight;
        }

        public String getIcon_name() {
            return icon_name;
        }

        public String getIcon_img() {
            return icon_img;
        }

        public String getModel_id() {
            return model_id;
        }

        public FiltrateProperty getFilter_data() {
            return filter_data;
        }
    }

    /**
     * A property filter value with model, name and id strings. Each of its five fields accepts a
     * snake_case or a camelCase key.
     */
    public static class FiltrateProperty {
        @SerializedName(value = "model_id", alternate = "modelId")
        private String model_id;
        @SerializedName(value = "pn_name", alternate = "pnName")
        private String pn_name;

        public String getModel_id() {
            return model_id;
        }

        public void setModel_id(String model_id) {
            this.model_id = model_id;
        }

        public String getPn_name() {
            return pn_name;
        }

        public void setPn_name(String pn_name) {
            this.pn_name = pn_name;
        }

        public String getPnid() {
            return pnid;
        }

        public void setPnid(String pnid) {
            this.pnid = pnid;
        }

        public String getPv_name() {
            return pv_name;
        }

        public void setPv_name(String pv_name) {
            this.pv_name = pv_name;
        }

        public String getPvid() {
            return pvid;
        }

        public void setPvid(String pvid) {
            this.pvid = pvid;
        }

        @SerializedName(value = "pnid", alternate = "pnId")
        private String pnid;
        @SerializedName(value = "pv_name", alternate = "pvName")
        private String pv_name;
        @SerializedName(value = "pvid", alternate = "pvId")
        private String pvid;

        /**
         * Uses instanceof rather than getClass, so a subclass instance can equal a
         * FiltrateProperty, and null fails the test. All five fields are checked.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof FiltrateProperty)) return false;
            FiltrateProperty that = (FiltrateProperty) o;
            return com.ralbenor.platformsdk.util.Objects.a(model_id, that.model_id) &&
                    com.ralbenor.platformsdk.util.Objects.a(pn_name, that.pn_name) &&
                    com.ralbenor.platformsdk.util.Objects.a(pnid, that.pnid) &&
                    com.ralbenor.platformsdk.util.Objects.a(pv_name, that.pv_name) &&
                    com.ralbenor.platformsdk.util.Objects.a(pvid, that.pvid);
        }

        /**
         * Passes the same five fields that equals checks, so the two stay in step.
         */
        @Override
        public int hashCode() {
            return com.ralbenor.platformsdk.util.Objects.b(model_id, pn_name, pnid, pv_name, pvid);
        }
    }

    /**
     * Activity banner data whose ad_url, title and flag are read by field name.
     */
    public static class ListActivityFilter {

        private String ad_url;

        public String getAd_url() {
            return ad_url;
        }

        public void setAd_url(String ad_url) {
            this.ad_url = ad_url;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        private String title;

        public String getIs_list_activity_v1() {
            return is_list_activity_v1;
        }

        public void setIs_list_activity_v1(String is_list_activity_v1) {
            this.is_list_activity_v1 = is_list_activity_v1;
        }

        private String is_list_activity_v1;

        /**
         * True only when both ad_url and title are non-empty, since TextUtils.isEmpty treats null
         * and "" alike. For example, an ad_url with a null title gives false. is_list_activity_v1
         * plays no part in this check.
         */
        public boolean check() {
            return !TextUtils.isEmpty(ad_url) && !TextUtils.isEmpty(title);
        }

        /**
         * Compares all three fields, including the flag that check ignores. Two filters that both
         * pass check can still be unequal.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof ListActivityFilter)) return false;
            ListActivityFilter that = (ListActivityFilter) o;
            return com.ralbenor.platformsdk.util.Objects.a(ad_url, that.ad_url) &&
                    com.ralbenor.platformsdk.util.Objects.a(title, that.title) &&
                    com.ralbenor.platformsdk.util.Objects.a(is_list_activity_v1, that.is_list_activity_v1);
        }

        @Override
        public int hashCode() {
            return com.ralbenor.platformsdk.util.Objects.b(ad_url, title, is_list_activity_v1);
        }
    }

    /**
     * Plain id holder with no annotations, so the JSON keys must be "type_id", "brand_id" and
     * "model_id". It does not override equals, so two instances compare by identity.
     */
    public static class ProductParams {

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

        private String type_id;
        private String brand_id;
        private String model_id;

    }

    /**
     * One selectable value of a quick-select item. It is compared with java.util.Objects, which
     * handles null fields.
     */
    public static class SelectValues {
        /**
         * isSelected counts toward equality. SelectValues("1","A",false) and
         * SelectValues("1","A",true) are unequal, so toggling the selection changes both equals
         * and hashCode.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            SelectValues that = (SelectValues) o;
            return Objects.equals(valId, that.valId) &&
                    Objects.equals(valName, that.valName) &&
                    Objects.equals(subtitle, that.subtitle) &&
                    Objects.equals(isSelected, that.isSelected);
        }

        @Override
        public int hashCode() {
            return Objects.hash(valId, valName, subtitle, isSelected);
        }

        public String getSubtitle() {
            return subtitle;
        }

        public String getValId() {
            return valId;
        }

        public String getValName() {
            return valName;
        }

        /**
         * Only isSelected has a setter. The other values come from a constructor or from Gson.
         */
        private String valId;
        private String valName ;
        private String subtitle ;
        private boolean isSelected ;

        public boolean isSelected() {
            return isSelected;
        }

        /**
         * No-argument constructor, which Gson can use when building instances from JSON.
         */
        public SelectValues() {
        }

        /**
         * Leaves subtitle null and isSelected false.
         */
        public SelectValues(String valId, String valName) {
            this.valId = valId;
            this.valName = valName;
        }

        /**
         * Leaves subtitle null.
         */
        public SelectValues(String valId, String valName, boolean isCheck) {
            this.valId = valId;
            this.valName = valName;
            this.isSelected = isCheck;
        }

        public SelectValues(String valId, String valName, String subtitle, boolean isSelected) {
            this.valId = valId;
            this.valName = valName;
            this.subtitle = subtitle;
            this.isSelected = isSelected;
        }

        /**
         * Remove the object from any hash-based collection before calling this, because its hash
         * depends on isSelected.
         */
        public void setIsSelected(boolean isSelected) {
            this.isSelected = isSelected;
        }
    }

    /**
     * Extra values for a quick-select item. It has no equals override, so two instances are equal
     * only when they are the same object.
     */
    public static class InertSelectValues{
        private String itemId;
        private String itemName;
        private String type;
        private String paramKey;
        private String imgUrl;
        private String imgSelectBorderColor;

        public InertSelectValues() {
        }

        /**
         * Sets only itemId; every other field stays null.
         */
        public InertSelectValues(String itemId) {
            this.itemId = itemId;
        }

        public String getImgSelectBorderColor() {
            return imgSelectBorderColor;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getItemId() {
            return itemId;
        }

        public String getItemName() {
            return itemName;
        }

        public String getParamKey() {
            return paramKey;
        }

        public String getType() {
            return type;
        }
    }

    /**
     * One quick-select filter entry with its own selection flag, list of choices and optional
     * extra values.
     */
    public static class QuickSelItem {
         private boolean isSelect ;
         private String type;
         private String itemId;
         private String itemVal;
         private String itemType ;
         private List<SelectValues> selectValues ;
         /**
          * Gson reads this from the key "inertSelectValue", although its accessors are named
          * getInertSelectValues and setInertSelectValues.
          */
         private InertSelectValues inertSelectValue ;


        /**
         * Checks isSelect, itemId, itemVal, itemType and selectValues; type and inertSelectValue
         * are ignored. The lists are compared element by element in order using
         * SelectValues.equals, so [A,B] differs from [B,A]. Toggling isSelected on one element
         * makes two otherwise identical items unequal.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            QuickSelItem that = (QuickSelItem) o;
            return isSelect == that.isSelect &&
                    Objects.equals(itemId, that.itemId) &&
                    Objects.equals(itemVal, that.itemVal) &&
                    Objects.equals(itemType, that.itemType) &&
                    Objects.equals(selectValues, that.selectValues);
        }

        /**
         * Hashes the same five fields that equals checks, so changing the selection or the list
         * changes the hash.
         */
        @Override
        public int hashCode() {
            return Objects.hash(itemId, itemVal, itemType, selectValues, isSelect);
        }

        public InertSelectValues getInertSelectValues() {
            return inertSelectValue;
        }

        public String getItemId() {
            return itemId;
        }

        public String getItemType() {
            return itemType;
        }

        public String getItemVal() {
            return itemVal;
        }

        public List<SelectValues> getSelectValues() {
            return selectValues;
        }

        public String getType() {
            return type;
        }

        public boolean isSelect() {
            return isSelect;
        }

        public void setInertSelectValues(InertSelectValues inertSelectValue) {
            this.inertSelectValue = inertSelectValue;
        }

        public void setItemId(String itemId) {
            this.itemId = itemId;
        }

        public void setItemType(String itemType) {
            this.itemType = itemType;
        }

        public void setItemVal(String itemVal) {
            this.itemVal = itemVal;
        }

        /**
         * Changes both equals and hashCode, so the item must not be mutated this way while it is
         * held as a hash key.
         */
        public void setSelect(boolean select) {
            isSelect = select;
        }

        public void setSelectValues(List<SelectValues> selectValues) {
            this.selectValues = selectValues;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
