/*
 * Gson response model for a screen built from nested, multi-type lists. AbSortBean carries a
 * SortData, whose "list" holds AbSortDataBean rows; each row can hold InfoBean groups ("info" or
 * "infoBean"), RecBean entries ("rec") and ad lists, and each InfoBean holds GroupContentBean
 * cells. Every row, group and cell class implements MultiItemEntity, so a multi-item adapter can
 * choose a layout from getItemType. Apart from RecBean.toString, which first asks the Robust patch
 * hook, every method only reads or writes one field. Each annotated field reads either its
 * snake_case key or its camelCase alternate.
 */
package com.ralbenor.hdphone.bean.jsonbean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;
import com.ralbenor.hdphone.mvp.entity.home.LoinAdvertBean;
import com.ralbenor.hdphone.mvp.entity.home.RecycleLocalModelBean;
import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;
import java.util.List;

/**
 * Top-level response; the payload sits in data and the rest of the response is handled by
 * BaseResponse.
 */
public class AbSortBean extends BaseResponse implements Serializable {

    /**
     * Robust redirect hook shared by the class; being static, Gson skips it by default and Java
     * serialization does not write it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Gson fills this from "data" or "respData"; if a response carries both keys, the one parsed
     * last wins.
     */
    @SerializedName(value = "data", alternate = {"respData"})
    private SortData data;

    /**
     * Returns null when the response had neither key, so callers check before reading the list.
     */
    public SortData getData() {
        return data;
    }

    public void setData(SortData data) {
        this.data = data;
    }

    /**
     * Wrapper whose only field is the row list; Gson creates it through its implicit no-arg
     * constructor.
     */
    public static class SortData implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * No annotation, so the JSON key is "list" even though its accessors are named getData and
         * setData.
         */
        private List<AbSortDataBean> list;

        /**
         * Hands back the stored list reference, not a copy, so edits by the caller change this
         * bean; null if "list" was missing.
         */
        public List<AbSortDataBean> getData() {
            return list;
        }

        /**
         * Replaces the reference without copying; later edits to the passed list show up here.
         */
        public void setData(List<AbSortDataBean> data) {
            this.list = data;
        }

        /**
         * One row of the list; the ten constants 1 to 10 below are the values getItemType may
         * report, and each must stay distinct because the adapter maps one layout to each number.
         * Unless an InstanceCreator is registered, Gson builds this class without running its int
         * constructor, because there is no no-arg one.
         */
        public static class AbSortDataBean implements Serializable, MultiItemEntity {
            /**
             * 推荐 is_top=1，无标题 ,banner ,group_style=31 ， type_name为空为广告
             */
            public static final int BANNER_TYPE = 1;
            /**
             * 推荐 is_top=1，无标题， no  banner ,group_style=41，key-value列表
             */
            public static final int LIST_RECOMMEND_TYPE = 2;
            /**
             * 推荐分类 is_top=0，有标题，banner 。group_style=31
             */
            public static final int LIST_TYPE = 3;
            /**
             * 推荐分类 is_top=0，有标题，  no banner ,group_style=41，样式2 key-value
             */
            public static final int NO_CARD_LIST_TYPE = 4;
            /**
             * 回收手机品牌样式样式
             */
            public static final int NEW_TOP_RECOMMEND = 5;
            /**
             * 商品，品牌，机型，列表选项
             */
            public static final int NEW_NORMAL_ITEM = 6;
            /**
             * 品牌，机型标题
             */
            public static final int NEW_HEADER = 7;
            /**
             * 品牌，机型banner
             */
            public static final int NEW_BANNER_TYPE = 8;
            /**
             * 品牌，机型列表选项
             */
            public static final int NEW_NORMAL_ITEM_NO_PRICE = 9;
            /**
             * 推荐手机
             */
            public static final int RECYCLE_MODEL_TYPE = 10;

            /**
             * Patch hook for this row class; static, so it is not part of the JSON or the
             * serialized state.
             */
            public static ChangeQuickRedirect changeQuickRedirect;

            /**
             * Same name pair as RecBean and GroupContentBean use, so one brand value reads the
             * same at every level.
             */
            @SerializedName(value = "brand_name", alternate = {"brandName"})
            private String brand_name;
            /**
             * Link string kept exactly as received; nothing here checks that it is a valid URL.
             */
            @SerializedName(value = "activity_jump_url", alternate = {"activityJumpUrl"})
            private String activity_jump_url;
            /**
             * Kept as a String, so a flag like "1" must be compared as text rather than as a
             * number.
             */
            @SerializedName(value = "is_activity", alternate = {"isActivity"})
            private String is_activity;
            /**
             * Identifier kept as text, which keeps leading zeros and values too large for an int.
             */
            @SerializedName(value = "type_id", alternate = {"typeId"})
            private String type_id;
            /**
             * Null means the key was missing, while "" means it was present but empty; the two
             * differ when testing for the empty case named above.
             */
            @SerializedName(value = "type_name", alternate = {"typeName"})
            private String type_name;
            @SerializedName(value = "type_name_icon", alternate = {"typeNameIcon"})
            private String type_name_icon;
            /**
             * Target link for the row's type, stored unchanged.
             */
            @SerializedName(value = "type_url", alternate = {"typeUrl"})
            private String type_url;

            @SerializedName(value = "activity_title", alternate = {"activityTitle"})
            private String activity_title;
            /**
             * Ratio is kept as a String; callers parse it and must handle null or non-numeric text
             * themselves.
             */
            @SerializedName(value = "banner_proportion", alternate = {"bannerProportion"})
            private String banner_proportion;

            /**
             * Unannotated, so Gson reads key "infoBean"; this single group sits beside the info
             * list and is filled separately.
             */
            private InfoBean infoBean;

            /**
             * Key "info"; the groups of this row, each holding its own group_content cells.
             */
            private List<InfoBean> info;

            /**
             * Ad entries for the row, read from "top_ad_list" or "topAdList".
             */
            @SerializedName(value = "top_ad_list", alternate = {"topAdList"})
            private List<LoinAdvertBean> top_ad_list;

            /**
             * Key "rec"; entries for the row, each with its own item type.
             */
            private List<RecBean> rec;

            /**
             * No annotation, so Gson also reads and writes it under "itemType"; when Gson skips
             * the constructor and the JSON lacks that key it stays 0, which matches none of the
             * constants above.
             */
            private int itemType;

            /**
             * Sets the layout type for rows created with new; the class has no setter for it, so
             * it cannot change later.
             */
            public AbSortDataBean(int itemType) {
                this.itemType = itemType;
            }

            /**
             * Getters return stored references unchanged and give null for any key the JSON
             * lacked.
             */
            public String getActivity_jump_url() {
                return activity_jump_url;
            }

            public String getActivity_title() {
                return activity_title;
            }

            public String getBanner_proportion() {
                return banner_proportion;
            }

            public String getBrand_name() {
                return brand_name;
            }

            public InfoBean getInfoBean() {
                return infoBean;
            }

            public List<InfoBean> getInfo() {
                return info;
            }

            public String getIs_activity() {
                return is_activity;
            }

            /**
             * Read by the multi-item adapter to pick the row layout; returns whatever the
             * constructor or Gson stored.
             */
            @Override
            public int getItemType() {
                return itemType;
            }

            public List<LoinAdvertBean> getTop_ad_list() {
                return top_ad_list;
            }

            public String getType_id() {
                return type_id;
            }

            public String getType_name() {
                return type_name;
            }

            public String getType_name_icon() {
                return type_name_icon;
            }

            public String getType_url() {
                return type_url;
            }

            /**
             * Returns the live list; null when "rec" was absent.
             */
            public List<RecBean> getRec() {
                return rec;
            }

            /**
             * Swaps in a new list reference without copying it.
             */
            public void setRec(List<RecBean> rec) {
                this.rec = rec;
            }

            /**
             * Setters only assign; no value is checked, trimmed or converted.
             */
            public void setActivity_jump_url(String activity_jump_url) {
                this.activity_jump_url = activity_jump_url;
            }

            public void setActivity_title(String activity_title) {
                this.activity_title = activity_title;
            }

            public void setBanner_proportion(String banner_proportion) {
                this.banner_proportion = banner_proportion;
            }

            public void setBrand_name(String brand_name) {
                this.brand_name = brand_name;
            }

            /**
             * Stores the single group apart from the info list; neither setter updates the other.
             */
            public void setInfoBean(InfoBean infoBean) {
                this.infoBean = infoBean;
            }

            /**
             * Replaces the group list reference; the items are not copied.
             */
            public void setInfo(List<InfoBean> info) {
                this.info = info;
            }

            public void setIs_activity(String is_activity) {
                this.is_activity = is_activity;
            }

            public void setTop_ad_list(List<LoinAdvertBean> top_ad_list) {
                this.top_ad_list = top_ad_list;
            }

            public void setType_id(String type_id) {
                this.type_id = type_id;
            }

            public void setType_name(String type_name) {
                this.type_name = type_name;
            }

            public void setType_name_icon(String type_name_icon) {
                this.type_name_icon = type_name_icon;
            }

            public void setType_url(String type_url) {
                this.type_url = type_url;
            }

            /**
             * Entry of a row's rec list; TYPE_TITLE and TYPE_LIST_ITEM reuse the numbers 1 and 2,
             * the same values as BANNER_TYPE and LIST_RECOMMEND_TYPE, so mixing RecBean and
             * AbSortDataBean items in one adapter would give them the same layouts.
             */
            public static class RecBean implements Serializable, MultiItemEntity {

                /**
                 * Item type for a title line.
                 */
                public static final int TYPE_TITLE = 1;
                /**
                 * Item type for a list line.
                 */
                public static final int TYPE_LIST_ITEM = 2;

                /**
                 * Read by toString through PatchProxy; when no patch has been set it stays null
                 * and the built-in text is used.
                 */
                public static ChangeQuickRedirect changeQuickRedirect;

                /**
                 * Kept as text, so the 1 and 2 codes named in the comment are compared as strings.
                 */
                @SerializedName(value = "banner_type", alternate = {"bannerType"})
                private String banner_type;//bannerType广告类型    1为租机导购，2为金刚位
                /**
                 * Unannotated, so its key is simply "brand"; it is kept apart from brand_name.
                 */
                private String brand;
                @SerializedName(value = "brand_name", alternate = {"brandName"})
                private String brand_name;
                /**
                 * Key "cate", stored as received.
                 */
                private String cate;
                @SerializedName(value = "icon_img_url", alternate = {"iconImgUrl"})
                private String icon_img_url;
                /**
                 * Destination link for this entry, read from "jump_url" or "jumpUrl".
                 */
                @SerializedName(value = "jump_url", alternate = {"jumpUrl"})
                private String jump_url;
                /**
                 * Key "model"; model_name below holds a separate value.
                 */
                private String model;
                @SerializedName(value = "model_name", alternate = {"modelName"})
                private String model_name;
                @SerializedName(value = "pat_category_id", alternate = {"patCategoryId"})
                private String pat_category_id;
                /**
                 * The misspelled key "pat_positon" is what Gson matches, so changing the spelling
                 * would stop the value from loading.
                 */
                @SerializedName(value = "pat_positon", alternate = {"patPositon"})
                private String pat_positon;//这个位置(pat_positon)用来做广告打点的位置统计
                @SerializedName(value = "pat_product_id", alternate = {"patProductId"})
                private String pat_product_id;
                /**
                 * Both price bounds stay Strings; any comparison needs parsing, and null or ""
                 * must be handled first.
                 */
                @SerializedName(value = "price_max", alternate = {"priceMax"})
                private String price_max;
                @SerializedName(value = "price_min", alternate = {"priceMin"})
                private String price_min;
                /**
                 * Range text kept as received, beside the separate min and max values.
                 */
                @SerializedName(value = "price_section", alternate = {"priceSection"})
                private String price_section;
                /**
                 * Title text for a search list, read from either name.
                 */
                @SerializedName(value = "search_list_title", alternate = {"searchListTitle"})
                private String search_list_title;
                /**
                 * Plain keys "title", "type" and "url" need no annotation because the field names
                 * match.
                 */
                private String title;
                private String type;
                @SerializedName(value = "type_name", alternate = {"typeName"})
                private String type_name;
                private String url;

                /**
                 * Same rule as the row's itemType: 0 after Gson parsing unless the JSON or a
                 * constructor sets it, and RecBean has no setter for it.
                 */
                private int itemType;

                /**
                 * Chooses TYPE_TITLE or TYPE_LIST_ITEM, or another value the adapter knows, for
                 * instances created with new.
                 */
                public RecBean(int itemType) {
                    this.itemType = itemType;
                }

                public String getBanner_type() {
                    return banner_type;
                }

                public String getBrand() {
                    return brand;
                }

                public String getBrand_name() {
                    return brand_name;
                }

                public String getCate() {
                    return cate;
                }

                public String getIcon_img_url() {
                    return icon_img_url;
                }

                /**
                 * Reported to the multi-item adapter to pick the layout for this entry.
                 */
                @Override
                public int getItemType() {
                    return itemType;
                }

                public String getJump_url() {
                    return jump_url;
                }

                public String getModel() {
                    return model;
                }

                public String getModel_name() {
                    return model_name;
                }

                public String getPat_category_id() {
                    return pat_category_id;
                }

                public String getPat_positon() {
                    return pat_positon;
                }

                public String getPat_product_id() {
                    return pat_product_id;
                }

                public String getPrice_max() {
                    return price_max;
                }

                public String getPrice_min() {
                    return price_min;
                }

                public String getPrice_section() {
                    return price_section;
                }

                public String getSearch_list_title() {
                    return search_list_title;
                }

                public String getTitle() {
                    return title;
                }

                public String getType() {
                    return type;
                }

                public String getType_name() {
                    return type_name;
                }

                public String getUrl() {
                    return url;
                }

                public void setBanner_type(String banner_type) {
                    this.banner_type = banner_type;
                }

                public void setBrand(String brand) {
                    this.brand = brand;
                }

                public void setBrand_name(String brand_name) {
                    this.brand_name = brand_name;
                }

                public void setCate(String cate) {
                    this.cate = cate;
                }

                public void setIcon_img_url(String icon_img_url) {
                    this.icon_img_url = icon_img_url;
                }

                public void setJump_url(String jump_url) {
                    this.jump_url = jump_url;
                }

                public void setModel(String model) {
                    this.model = model;
                }

                public void setModel_name(String model_name) {
                    this.model_name = model_name;
                }

                public void setPat_category_id(String pat_category_id) {
                    this.pat_category_id = pat_category_id;
                }

                public void setPat_positon(String pat_positon) {
                    this.pat_positon = pat_positon;
                }

                public void setPat_product_id(String pat_product_id) {
                    this.pat_product_id = pat_product_id;
                }

                public void setPrice_max(String price_max) {
                    this.price_max = price_max;
                }

                public void setPrice_min(String price_min) {
                    this.price_min = price_min;
                }

                public void setPrice_section(String price_section) {
                    this.price_section = price_section;
                }

                public void setSearch_list_title(String search_list_title) {
                    this.search_list_title = search_list_title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public void setType(String type) {
                    this.type = type;
                }

                public void setType_name(String type_name) {
                    this.type_name = type_name;
                }

                public void setUrl(String url) {
                    this.url = url;
                }

                /**
                 * Builds a debug string of all 19 text fields plus itemType, unless a loaded patch
                 * supplies the text instead.
                 */
                @Override
                public String toString() {
                    // Robust call with no arguments; with changeQuickRedirect null it reports
                    // isSupported as false, so the code below runs.
                    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 998, new Class[0], String.class);
                    // When a patch handles this method, its result is cast to String and returned
                    // as is.
                    if (result.isSupported) {
                        return (String) result.result;
                    }
                    // String concatenation turns a null field into the text null, e.g.
                    // RecBean{title='null', …, itemType=2} for an empty list entry.
                    return "RecBean{" +
                            "title='" + title + '\'' +
                            ", type='" + type + '\'' +
                            ", cate='" + cate + '\'' +
                            ", brand='" + brand + '\'' +
                            ", model='" + model + '\'' +
                            ", price_section='" + price_section + '\'' +
                            ", url='" + url + '\'' +
                            ", pat_category_id='" + pat_category_id + '\'' +
                            ", pat_product_id='" + pat_product_id + '\'' +
                            ", icon_img_url='" + icon_img_url + '\'' +
                            ", model_name='" + model_name + '\'' +
                            ", brand_name='" + brand_name + '\'' +
                            ", price_min='" + price_min + '\'' +
                            ", price_max='" + price_max + '\'' +
                            ", search_list_title='" + search_list_title + '\'' +
                            ", pat_positon='" + pat_positon + '\'' +
                            ", banner_type='" + banner_type + '\'' +
                            ", jump_url='" + jump_url + '\'' +
                            ", type_name='" + type_name + '\'' +
                            ", itemType=" + itemType +
                            '}';
                }
            }

            /**
             * A group inside a row; its group_content list holds the cells, and it has a
             * setItemType so its type can be changed after parsing.
             */
            public static class InfoBean implements Serializable, MultiItemEntity {
                /**
                 * 1 and 2 here share values with RecBean's and GroupContentBean's constants, so
                 * all three classes map to the same two layouts when mixed.
                 */
                public static final int TYPE_TITLE = 1;
                public static final int TYPE_LIST_ITEM = 2;
                /**
                 * Static patch hook for the group class; Gson and Java serialization skip it.
                 */
                public static ChangeQuickRedirect changeQuickRedirect;
                /**
                 * Cells of this group; null when the key was missing and returned without copying.
                 */
                @SerializedName(value = "group_content", alternate = {"groupContent"})
                private List<GroupContentBean> group_content;
                /**
                 * Group subtitle text, stored unchanged.
                 */
                @SerializedName(value = "group_desc", alternate = {"groupDesc"})
                private String group_desc;
                /**
                 * Heading shown for the group; the row comments above tie a missing title to the
                 * is_top rows.
                 */
                @SerializedName(value = "group_name", alternate = {"groupName"})
                private String group_name;
                /**
                 * Style hint for the heading, kept as a raw string.
                 */
                @SerializedName(value = "group_name_style", alternate = {"groupNameStyle"})
                private String group_name_style;
                /**
                 * Arrives as text, so the 31 and 41 styles named in the row comments must be
                 * matched as the strings "31" and "41".
                 */
                @SerializedName(value = "group_style", alternate = {"groupStyle"})
                private String group_style;
                /**
                 * Card flag as text; a missing key leaves null rather than a false value.
                 */
                @SerializedName(value = "is_card", alternate = {"isCard"})
                private String is_card;
                /**
                 * Text flag; the row comments pair 1 with recommended rows and 0 with titled ones.
                 */
                @SerializedName(value = "is_top", alternate = {"isTop"})
                private String is_top;
                /**
                 * 0 after Gson parsing unless "itemType" is in the JSON; setItemType below can set
                 * it afterwards.
                 */
                private int itemType;

                public InfoBean(int itemType) {
                    this.itemType = itemType;
                }

                public List<GroupContentBean> getGroup_content() {
                    return group_content;
                }

                public String getGroup_desc() {
                    return group_desc;
                }

                public String getGroup_name() {
                    return group_name;
                }

                public String getGroup_name_style() {
                    return group_name_style;
                }

                public String getGroup_style() {
                    return group_style;
                }

                public String getIs_card() {
                    return is_card;
                }

                public String getIs_top() {
                    return is_top;
                }

                @Override
                public int getItemType() {
                    return itemType;
                }

                public void setGroup_content(List<GroupContentBean> group_content) {
                    this.group_content = group_content;
                }

                public void setGroup_desc(String group_desc) {
                    this.group_desc = group_desc;
                }

                public void setGroup_name(String group_name) {
                    this.group_name = group_name;
                }

                public void setGroup_name_style(String group_name_style) {
                    this.group_name_style = group_name_style;
                }

                public void setGroup_style(String group_style) {
                    this.group_style = group_style;
                }

                public void setIs_card(String is_card) {
                    this.is_card = is_card;
                }

                public void setIs_top(String is_top) {
                    this.is_top = is_top;
                }

                /**
                 * Lets code retag a group after parsing, which AbSortDataBean and RecBean cannot
                 * do.
                 */
                public void setItemType(int itemType) {
                    this.itemType = itemType;
                }

                /**
                 * A cell of a group; it also has fields for a RecBean and a RecycleLocalModelBean,
                 * so one adapter list can carry those kinds of data as cells.
                 */
                public static class GroupContentBean implements Serializable, MultiItemEntity {
                    /**
                     * Same 1 and 2 type values as InfoBean and RecBean.
                     */
                    public static final int TYPE_TITLE = 1;
                    public static final int TYPE_LIST_ITEM = 2;
                    /**
                     * Static patch hook, excluded from the JSON and from Java serialization.
                     */
                    public static ChangeQuickRedirect changeQuickRedirect;
                    /**
                     * Annotation attribute order does not matter; value is the key used when
                     * writing and alternate is also read when parsing.
                     */
                    @SerializedName(alternate = {"activityTitle"}, value = "activity_title")
                    private String activity_title;
                    @SerializedName(alternate = {"activityJumpUrl"}, value = "activity_jump_url")
                    private String activity_jump_url;
                    @SerializedName(alternate = {"activityType"}, value = "activity_type")
                    private String activity_type;
                    @SerializedName(alternate = {"bannerProportion"}, value = "banner_proportion")
                    private String banner_proportion;
                    /**
                     * Text code, compared as a string like RecBean's banner_type.
                     */
                    @SerializedName(alternate = {"bannerType"}, value = "banner_type")
                    private String banner_type;

                    /**
                     * Category id kept as text, separate from pat_category_id further down.
                     */
                    @SerializedName(alternate = {"categoryId"}, value = "category_id")
                    private String category_id;
                    /**
                     * Unannotated keys "cate" and "brand" are read as received; brand_id and
                     * brand_name hold separate values.
                     */
                    private String cate;
                    private String brand;
                    @SerializedName(alternate = {"brandId"}, value = "brand_id")
                    private String brand_id;
                    @SerializedName(alternate = {"brandName"}, value = "brand_name")
                    private String brand_name;
                    /**
                     * Brand link, and model_url below is the model link; both stay unvalidated
                     * strings.
                     */
                    @SerializedName(alternate = {"brandUrl"}, value = "brand_url")
                    private String brand_url;
                    private String model;
                    @SerializedName(alternate = {"modelId"}, value = "model_id")
                    private String model_id;
                    @SerializedName(alternate = {"modelName"}, value = "model_name")
                    private String model_name;
                    @SerializedName(alternate = {"modelUrl"}, value = "model_url")
                    private String model_url;
                    /**
                     * Extra type label kept beside type_name; nothing here picks between them.
                     */
                    @SerializedName(alternate = {"newTypeName"}, value = "new_type_name")
                    private String new_type_name;
                    private String title;
                    /**
                     * Cells can carry their own ad list, in the same form as the row's
                     * top_ad_list.
                     */
                    @SerializedName(alternate = {"topAdList"}, value = "top_ad_list")
                    private List<LoinAdvertBean> top_ad_list;
                    /**
                     * Unannotated, so the keys are exactly "pcname" and "pcid".
                     */
                    private String pcname;
                    private String pcid;
                    /**
                     * Plain keys "url" and "type"; url is one of several link fields, with no
                     * precedence set here.
                     */
                    private String url;
                    private String type;
                    @SerializedName(alternate = {"typeId"}, value = "type_id")
                    private String type_id;
                    @SerializedName(alternate = {"typeName"}, value = "type_name")
                    private String type_name;
                    /**
                     * Icon name, and the three image fields after it, are separate strings;
                     * nothing here falls back from one to another.
                     */
                    @SerializedName(alternate = {"iconName"}, value = "icon_name")
                    private String icon_name;
                    @SerializedName(alternate = {"iconImg"}, value = "icon_img")
                    private String icon_img;
                    @SerializedName(alternate = {"iconImgUrl"}, value = "icon_img_url")
                    private String icon_img_url;
                    @SerializedName(alternate = {"imgUrl"}, value = "img_url")
                    private String img_url;
                    @SerializedName(alternate = {"rdImg"}, value = "rd_img")
                    private String rd_img;
                    /**
                     * Raw string read from "ru_str" or "ruStr", stored without parsing.
                     */
                    @SerializedName(alternate = {"ruStr"}, value = "ru_str")
                    private String ru_str;
                    /**
                     * Link kind as text; jump_link and jump_url hold separate values, and which
                     * one is used is up to the caller.
                     */
                    @SerializedName(alternate = {"jumpType"}, value = "jump_type")
                    private String jump_type;
                    @SerializedName(alternate = {"jumpLink"}, value = "jump_link")
                    private String jump_link;
                    @SerializedName(alternate = {"jumpUrl"}, value = "jump_url")
                    private String jump_url;
                    @SerializedName(alternate = {"patCategoryId"}, value = "pat_category_id")
                    private String pat_category_id;
                    @SerializedName(alternate = {"patProductId"}, value = "pat_product_id")
                    private String pat_product_id;
                    /**
                     * Same misspelled key as in RecBean; Gson matches only "pat_positon" or
                     * "patPositon".
                     */
                    @SerializedName(alternate = {"patPositon"}, value = "pat_positon")
                    private String pat_positon;
                    /**
                     * Price bounds stay strings and need null or empty checks before parsing.
                     */
                    @SerializedName(alternate = {"priceMax"}, value = "price_max")
                    private String price_max;
                    @SerializedName(alternate = {"priceMin"}, value = "price_min")
                    private String price_min;
                    /**
                     * Display and floor prices are extra text values beside the min and max
                     * bounds.
                     */
                    @SerializedName(alternate = {"displayPrice"}, value = "display_price")
                    private String display_price;
                    @SerializedName(alternate = {"floorPrice"}, value = "floor_price")
                    private String floor_price;
                    /**
                     * No annotation; the keys "group_name" and "group_name_style" match
                     * InfoBean's, but nothing here copies them from the parent group.
                     */
                    private String group_name;
                    private String group_name_style;
                    /**
                     * Cell layout type; Gson leaves it 0 unless the JSON has "itemType" or
                     * setItemType is called.
                     */
                    private int itemType;
                    /**
                     * Key "recBean"; holds a whole RecBean inside a cell, or null when none was
                     * set or parsed.
                     */
                    private RecBean recBean;
                    /**
                     * Key "recycleModel"; carries a RecycleLocalModelBean inside the cell.
                     */
                    private RecycleLocalModelBean recycleModel;

                    /**
                     * No annotation, so Gson reads "group_desc", the same key InfoBean reads.
                     */
                    private String group_desc;

                    /**
                     * Sets the type for cells created with new; Gson may skip this constructor.
                     */
                    public GroupContentBean(int itemType) {
                        this.itemType = itemType;
                    }

                    public String getActivity_title() {
                        return activity_title;
                    }

                    public String getActivity_jump_url() {
                        return activity_jump_url;
                    }

                    public String getActivity_type() {
                        return activity_type;
                    }

                    public String getBanner_proportion() {
                        return banner_proportion;
                    }

                    public String getBanner_type() {
                        return banner_type;
                    }

                    public String getCategory_id() {
                        return category_id;
                    }

                    public String getBrand() {
                        return brand;
                    }

                    public String getBrand_id() {
                        return brand_id;
                    }

                    public String getBrand_name() {
                        return brand_name;
                    }

                    public String getBrand_url() {
                        return brand_url;
                    }

                    public String getModel() {
                        return model;
                    }

                    public String getModel_id() {
                        return model_id;
                    }

                    public String getModel_name() {
                        return model_name;
                    }

                    public String getModel_url() {
                        return model_url;
                    }

                    public String getNew_type_name() {
                        return new_type_name;
                    }

                    public String getCate() {
                        return cate;
                    }

                    public String getTitle() {
                        return title;
                    }

                    public List<LoinAdvertBean> getTop_ad_list() {
                        return top_ad_list;
                    }

                    public String getPcname() {
                        return pcname;
                    }

                    public String getPcid() {
                        return pcid;
                    }

                    public String getUrl() {
                        return url;
                    }

                    public String getType() {
                        return type;
                    }

                    public String getType_id() {
                        return type_id;
                    }

                    public String getType_name() {
                        return type_name;
                    }

                    public String getIcon_name() {
                        return icon_name;
                    }

                    public String getIcon_img() {
                        return icon_img;
                    }

                    public String getIcon_img_url() {
                        return icon_img_url;
                    }

                    public String getImg_url() {
                        return img_url;
                    }

                    public String getRd_img() {
                        return rd_img;
                    }

                    public String getRu_str() {
                        return ru_str;
                    }

                    public String getJump_type() {
                        return jump_type;
                    }

                    public String getJump_link() {
                        return jump_link;
                    }

                    public String getJump_url() {
                        return jump_url;
                    }

                    public String getPat_category_id() {
                        return pat_category_id;
                    }

                    public String getPat_product_id() {
                        return pat_product_id;
                    }

                    public String getPat_positon() {
                        return pat_positon;
                    }

                    public String getPrice_max() {
                        return price_max;
                    }

                    public String getPrice_min() {
                        return price_min;
                    }

                    public String getDisplay_price() {
                        return display_price;
                    }

                    public String getFloor_price() {
                        return floor_price;
                    }

                    public String getGroup_name() {
                        return group_name;
                    }

                    public String getGroup_name_style() {
                        return group_name_style;
                    }

                    /**
                     * Value the multi-item adapter uses to choose this cell's layout.
                     */
                    @Override
                    public int getItemType() {
                        return itemType;
                    }

                    /**
                     * Returns the embedded entry, null unless it was set or present in the JSON.
                     */
                    public RecBean getRecBean() {
                        return recBean;
                    }

                    /**
                     * Returns the embedded model reference without copying it.
                     */
                    public RecycleLocalModelBean getRecycleModel() {
                        return recycleModel;
                    }

                    public String getGroup_desc() {
                        return group_desc;
                    }

                    public void setActivity_title(String activity_title) {
                        this.activity_title = activity_title;
                    }

                    public void setActivity_jump_url(String activity_jump_url) {
                        this.activity_jump_url = activity_jump_url;
                    }

                    public void setActivity_type(String activity_type) {
                        this.activity_type = activity_type;
                    }

                    public void setBanner_proportion(String banner_proportion) {
                        this.banner_proportion = banner_proportion;
                    }

                    public void setBanner_type(String banner_type) {
                        this.banner_type = banner_type;
                    }

                    public void setCategory_id(String category_id) {
                        this.category_id = category_id;
                    }

                    public void setBrand(String brand) {
                        this.brand = brand;
                    }

                    public void setBrand_id(String brand_id) {
                        this.brand_id = brand_id;
                    }

                    public void setBrand_name(String brand_name) {
                        this.brand_name = brand_name;
                    }

                    public void setBrand_url(String brand_url) {
                        this.brand_url = brand_url;
                    }

                    public void setModel(String model) {
                        this.model = model;
                    }

                    public void setModel_id(String model_id) {
                        this.model_id = model_id;
                    }

                    public void setModel_name(String model_name) {
                        this.model_name = model_name;
                    }

                    public void setModel_url(String model_url) {
                        this.model_url = model_url;
                    }

                    public void setNew_type_name(String new_type_name) {
                        this.new_type_name = new_type_name;
                    }

                    public void setCate(String cate) {
                        this.cate = cate;
                    }

                    public void setTitle(String title) {
                        this.title = title;
                    }

                    public void setTop_ad_list(List<LoinAdvertBean> top_ad_list) {
                        this.top_ad_list = top_ad_list;
                    }

                    public void setPcname(String pcname) {
                        this.pcname = pcname;
                    }

                    public void setPcid(String pcid) {
                        this.pcid = pcid;
                    }

                    public void setUrl(String url) {
                        this.url = url;
                    }

                    public void setType(String type) {
                        this.type = type;
                    }

                    public void setType_name(String type_name) {
                        this.type_name = type_name;
                    }

                    public void setIcon_name(String icon_name) {
                        this.icon_name = icon_name;
                    }

                    public void setIcon_img(String icon_img) {
                        this.icon_img = icon_img;
                    }

                    public void setIcon_img_url(String icon_img_url) {
                        this.icon_img_url = icon_img_url;
                    }

                    public void setImg_url(String img_url) {
                        this.img_url = img_url;
                    }

                    public void setRd_img(String rd_img) {
                        this.rd_img = rd_img;
                    }

                    public void setRu_str(String ru_str) {
                        this.ru_str = ru_str;
                    }

                    public void setJump_type(String jump_type) {
                        this.jump_type = jump_type;
                    }

                    public void setJump_link(String jump_link) {
                        this.jump_link = jump_link;
                    }

                    public void setJump_url(String jump_url) {
                        this.jump_url = jump_url;
                    }

                    public void setPat_category_id(String pat_category_id) {
                        this.pat_category_id = pat_category_id;
                    }

                    public void setPat_product_id(String pat_product_id) {
                        this.pat_product_id = pat_product_id;
                    }

                    public void setPat_positon(String pat_positon) {
                        this.pat_positon = pat_positon;
                    }

                    public void setPrice_max(String price_max) {
                        this.price_max = price_max;
                    }

                    public void setPrice_min(String price_min) {
                        this.price_min = price_min;
                    }

                    public void setDisplay_price(String display_price) {
                        this.display_price = display_price;
                    }

                    public void setFloor_price(String floor_price) {
                        this.floor_price = floor_price;
                    }

                    public void setGroup_name(String group_name) {
                        this.group_name = group_name;
                    }

                    public void setGroup_name_style(String group_name_style) {
                        this.group_name_style = group_name_style;
                    }

                    /**
                     * Retags the cell; the new value takes effect the next time the adapter reads
                     * getItemType.
                     */
                    public void setItemType(int itemType) {
                        this.itemType = itemType;
                    }

                    /**
                     * Stores the reference; later changes to that RecBean show through this cell.
                     */
                    public void setRecBean(RecBean recBean) {
                        this.recBean = recBean;
                    }

                    /**
                     * Attaches the model by reference; nothing is copied or checked.
                     */
                    public void setRecycleModel(RecycleLocalModelBean recycleModel) {
                        this.recycleModel = recycleModel;
                    }

                    /**
                     * Plain assignment; the parent InfoBean's group_desc is not changed.
                     */
                    public void setGroup_desc(String group_desc) {
                        this.group_desc = group_desc;
                    }
                }
            }
        }
    }
}
