/*
 * Holds one product-filter response: a BaseResponse extended with an ActivityInfoBean and a
 * FiltrateResultData payload. The payload carries two DataBean lists (filterData and
 * recommend_data), a list of checkable ProductActionTag entries, a KolResultBean link and a few
 * string identifiers. DataBean implements MultiItemEntity, so a multi-type list adapter can pick a
 * row layout from getItemType. DataBean's tag lists nest further small beans that each hold a name
 * and colours. Every type is a plain mutable holder with no logic beyond field defaults, so any
 * object or list field without an initializer stays null until its setter runs.
 */
package com.ralbenor.liveplayermodule.mvp.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

/**
 * 商品筛选出来返回带图片的商品信息 bean类
 */
public class RevisionFiltrateBean extends BaseResponse {
    /**
     * Static Robust hook of type ChangeQuickRedirect. Each nested class below declares its own,
     * but no method in this file passes one to PatchProxy, so none of these accessors are routed
     * through a patch.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Null until setActivity_info runs, so callers must check it before reading activity fields.
     */
    private ActivityInfoBean activity_info;
    /**
     * Top-level payload. It is null until set, and every list inside it can be null on its own.
     */
    private FiltrateResultData data;

    public ActivityInfoBean getActivity_info() {
        return activity_info;
    }

    public FiltrateResultData getData() {
        return data;
    }

    public void setActivity_info(ActivityInfoBean activity_info) {
        this.activity_info = activity_info;
    }

    public void setData(FiltrateResultData data) {
        this.data = data;
    }


    /**
     * Payload of the filter response. Its fields are independent; nothing here keeps brand_id,
     * model_id or type_id consistent with the items in filterData.
     */
    public static class FiltrateResultData {
        public static ChangeQuickRedirect changeQuickRedirect;
        private String brand_id;
        private List<DataBean> filterData;
        private List<ProductActionTag> tags;
        /**
         * Starts as the string "0" rather than null. getIs_recommend returns null only after
         * setIs_recommend(null), and a comparison must be a string comparison, not a numeric one.
         */
        private String is_recommend = "0";
        private String model_id;
        private String type_id;
        /**
         * Starts as an empty string instead of null, so string methods work on it before any set.
         * This value is separate from the sk carried by each DataBean.
         */
        private String sk = "";

        /**
         * Held separately from DataBean's field of the same name; setting one never changes the
         * other.
         */
        private String show_difference_info;
        public String getShow_difference_info() {
            return show_difference_info;
        }
        public void setShow_difference_info(String show_difference_info) {
            this.show_difference_info = show_difference_info;
        }

        public String getBrand_id() {
            return brand_id;
        }

        /**
         * Returns the stored list itself, not a copy, so adding to or removing from it changes
         * this bean's contents.
         */
        public List<DataBean> getFilterData() {
            return filterData;
        }

        public String getIs_recommend() {
            return is_recommend;
        }

        public String getModel_id() {
            return model_id;
        }

        public String getSk() {
            return sk;
        }

        public List<ProductActionTag> getTags() {
            return tags;
        }

        public String getType_id() {
            return type_id;
        }

        public void setBrand_id(String brand_id) {
            this.brand_id = brand_id;
        }

        public void setFilterData(List<DataBean> filterData) {
            this.filterData = filterData;
        }

        public void setIs_recommend(String is_recommend) {
            this.is_recommend = is_recommend;
        }

        public void setModel_id(String model_id) {
            this.model_id = model_id;
        }

        public void setSk(String sk) {
            this.sk = sk;
        }

        public void setTags(List<ProductActionTag> tags) {
            this.tags = tags;
        }

        public void setType_id(String type_id) {
            this.type_id = type_id;
        }

        /**
         * Uses the same DataBean element type as filterData, so both lists hold rows of one shape.
         * Either list may be null while the other is set.
         */
        private List<DataBean> recommend_data;

        public List<DataBean> getRecommend_data() {
            return recommend_data;
        }

        public void setRecommend_data(List<DataBean> recommend_data) {
            this.recommend_data = recommend_data;
        }

        /**
         * Single KolResultBean, not a list. It is null until setLink runs.
         */
        private KolResultBean link;

        public KolResultBean getLink() {
            return link;
        }

        public void setLink(KolResultBean link) {
            this.link = link;
        }
    }

    /**
     * Every field is a String, end_at included. No parsing or validation happens here, so a caller
     * that needs a time or a number must convert it.
     */
    public static class KolResultBean {
        public static ChangeQuickRedirect changeQuickRedirect;

        private String activity_id;
        private String end_at;
        private String jump_url;
        private String keyword;
        private String tag;

        public String getActivity_id() {
            return activity_id;
        }

        public String getEnd_at() {
            return end_at;
        }

        public String getJump_url() {
            return jump_url;
        }

        public String getKeyword() {
            return keyword;
        }

        public String getTag() {
            return tag;
        }

        public void setActivity_id(String activity_id) {
            this.activity_id = activity_id;
        }

        public void setEnd_at(String end_at) {
            this.end_at = end_at;
        }

        public void setJump_url(String jump_url) {
            this.jump_url = jump_url;
        }

        public void setKeyword(String keyword) {
            this.keyword = keyword;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }
    }

    /**
     * Pairs key and text with a local isChecked flag. Toggling a tag changes only this object.
     */
    public static class ProductActionTag {
        public static ChangeQuickRedirect changeQuickRedirect;

        private String key;
        private String text;
        /**
         * Defaults to false. setChecked is its only writer in this class, so a freshly built tag
         * reads as unchecked.
         */
        private boolean isChecked;

        public String getKey() {
            return key;
        }

        public String getText() {
            return text;
        }

        public boolean isChecked() {
            return isChecked;
        }

        /**
         * The parameter is named checked while the field is named isChecked, so the assignment
         * targets the field without needing this.
         */
        public void setChecked(boolean checked) {
            isChecked = checked;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public void setText(String text) {
            this.text = text;
        }
    }

    /**
     * One product row. getItemType returns item_type, and a multi-type adapter from the
     * BaseRecyclerViewAdapterHelper library uses that value to choose the row's layout.
     */
    public static class DataBean implements MultiItemEntity{
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * Stays 0 until setItemType runs. The accessor pair is getItemType/setItemType, not named
         * after the field.
         */
        private int item_type;

        private String product_tag;

        public String getProduct_tag() {
            return product_tag;
        }

        public void setProduct_tag(String product_tag) {
            this.product_tag = product_tag;
        }

        private String sub_title;
        /**
         * gap_price, price and ori_price are Strings with no arithmetic here. Comparing or
         * subtracting them requires parsing first.
         */
        private String gap_price;
        private String tag_pic;
        private String imei;
        private String price;
        private String ori_price;
        private String product_id;
        private String product_name;
        private String main_pic;
        private String activity_id;
        private int product_type;
        private String bonus_str;
        private String brand_id;
        private String ori_price_str;
        private String coupon_tag;
        private String network_name;
        private String degree_name;
        private String degree_desc;
        private String suppiler_tag;
        private String pretty_str;
        private String show_difference_info;
        /**
         * A flag held as text. Its accessors return the raw string, so checks must compare
         * strings.
         */
        private String is_vs;

        public String getIs_vs() {
            return is_vs;
        }

        public void setIs_vs(String is_vs) {
            this.is_vs = is_vs;
        }

        /**
         * The tag_id of NewActionTag is a String, whereas the tag_id of FeatureTagBean is an int,
         * so the two types cannot share parsing code unchanged.
         */
        private NewActionTag new_activity_tag;
        private List<ParamBean> param;
        private String is_favorite;
        /**
         * A per-item value, distinct from the list-level FiltrateResultData.sk; the two are not
         * kept in sync.
         */
        private String sk;

        public String getSk() {
            return sk;
        }

        public void setSk(String sk) {
            this.sk = sk;
        }

        private String product_name_ab;
        private String type_id;

        public String getType_id() {
            return type_id;
        }

        public void setType_id(String type_id) {
            this.type_id = type_id;
        }
        public String getList_ab() {
            return list_ab;
        }

        public void setList_ab(String list_ab) {
            this.list_ab = list_ab;
        }

        private String list_ab;

        public String getProduct_name_ab() {
            return product_name_ab;
        }

        public void setProduct_name_ab(String product_name_ab) {
            this.product_name_ab = product_name_ab;
        }

        /**
         * Returns mSourceAction, which is declared further down; the field's order in the class
         * does not affect access.
         */
        public String getSourceAction() {
            return mSourceAction;
        }

        /**
         * An int that is 0 until setFooter_status runs; no other method here changes it.
         */
        public int getFooter_status() {  //底部按钮状态
            return footer_status;
        }

        public void setFooter_status(int footer_status) {
            this.footer_status = footer_status;
        }

        private int footer_status;

        /**
         * Both flags default to false, and only their setters change them; no method here derives
         * one from the other.
         */
        private boolean isShowReadLabel;    //是否需要展示已读标签
        private boolean hasRead;    //点击与否
        /**
         * Elements are DataBean.FeatureTagBean, not FeatureTagNewBean, even though the two have
         * identical fields.
         */
        private List<FeatureTagBean> feature_tag;

        public boolean isShowReadLabel() {
            return isShowReadLabel;
        }

        public void setShowReadLabel(boolean showReadLabel) {
            isShowReadLabel = showReadLabel;
        }

        public void setSourceAction(String mSourceAction) {
            this.mSourceAction = mSourceAction;
        }

        private String mSourceAction;// 页面 来源

        public String getDegree_desc() {
            return degree_desc;
        }

        public void setDegree_desc(String degree_desc) {
            this.degree_desc = degree_desc;
        }
        /**
         * Has the same three fields as the outer ProductParams but is a separate type. The param
         * list holds ParamBean, so a ProductParams instance cannot be stored in it.
         */
        public static class ParamBean {
            public static ChangeQuickRedirect changeQuickRedirect;

            private String color;
            private String param_name;
            private String tag_name;

            public String getColor() {
                return color;
            }

            public String getParam_name() {
                return param_name;
            }

            public String getTag_name() {
                return tag_name;
            }

            public void setColor(String color) {
                this.color = color;
            }

            public void setParam_name(String param_name) {
                this.param_name = param_name;
            }

            public void setTag_name(String tag_name) {
                this.tag_name = tag_name;
            }
        }
        public String getSub_title() {
            return sub_title;
        }

        public void setSub_title(String sub_title) {
            this.sub_title = sub_title;
        }

        public String getGap_price() {
            return gap_price;
        }

        public void setGap_price(String gap_price) {
            this.gap_price = gap_price;
        }

        public String getIs_favorite() {
            return is_favorite;
        }

        public void setIs_favorite(String is_favorite) {
            this.is_favorite = is_favorite;
        }

        public String getShow_difference_info() {
            return show_difference_info;
        }

        public void setShow_difference_info(String show_difference_info) {
            this.show_difference_info = show_difference_info;
        }

        public List<DifferenceInfoTag> getDifference_info_tag() {
            return difference_info_tag;
        }

        public void setDifference_info_tag(List<DifferenceInfoTag> difference_info_tag) {
            this.difference_info_tag = difference_info_tag;
        }

        /**
         * Required by MultiItemEntity. It reads the same item_type field that setItemType writes.
         */
        @Override
        public int getItemType() {
            return item_type;
        }

        /**
         * The only writer of item_type in this class. A row keeps type 0 until this is called.
         */
        public void setItemType(int item_type) {
            this.item_type = item_type;
        }

        public String getTag_pic() {
            return tag_pic;
        }

        public void setTag_pic(String tag_pic) {
            this.tag_pic = tag_pic;
        }

        public String getImei() {
            return imei;
        }

        public void setImei(String imei) {
            this.imei = imei;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getOri_price() {
            return ori_price;
        }

        public void setOri_price(String ori_price) {
            this.ori_price = ori_price;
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

        public String getMain_pic() {
            return main_pic;
        }

        public void setMain_pic(String main_pic) {
            this.main_pic = main_pic;
        }


        public String getActivity_id() {
            return activity_id;
        }

        public void setActivity_id(String activity_id) {
            this.activity_id = activity_id;
        }

        public int getProduct_type() {
            return product_type;
        }

        public void setProduct_type(int product_type) {
            this.product_type = product_type;
        }

        public String getBonus_str() {
            return bonus_str;
        }

        public void setBonus_str(String bonus_str) {
            this.bonus_str = bonus_str;
        }

        public String getBrand_id() {
            return brand_id;
        }

        public void setBrand_id(String brand_id) {
            this.brand_id = brand_id;
        }

        public String getOri_price_str() {
            return ori_price_str;
        }

        public void setOri_price_str(String ori_price_str) {
            this.ori_price_str = ori_price_str;
        }

        public String getCoupon_tag() {
            return coupon_tag;
        }

        public void setCoupon_tag(String coupon_tag) {
            this.coupon_tag = coupon_tag;
        }

        public String getNetwork_name() {
            return network_name;
        }

        public void setNetwork_name(String network_name) {
            this.network_name = network_name;
        }

        public String getDegree_name() {
            return degree_name;
        }

        public void setDegree_name(String degree_name) {
            this.degree_name = degree_name;
        }

        public String getSuppiler_tag() {
            return suppiler_tag;
        }

        public void setSuppiler_tag(String suppiler_tag) {
            this.suppiler_tag = suppiler_tag;
        }

        public String getPretty_str() {
            return pretty_str;
        }

        public void setPretty_str(String pretty_str) {
            this.pretty_str = pretty_str;
        }

        public NewActionTag getNew_activity_tag() {
            return new_activity_tag;
        }

        public void setNew_activity_tag(NewActionTag new_activity_tag) {
            this.new_activity_tag = new_activity_tag;
        }

        /**
         * Returns the stored list reference directly, so changes to it show up in this bean. The
         * value is null when param was never set.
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

        public boolean isHasRead() {
            return hasRead;
        }

        public void setHasRead(boolean hasRead) {
            this.hasRead = hasRead;
        }

        /**
         * tag_id is an int here and defaults to 0 when unset, while the colour and name fields
         * stay null.
         */
        public static class FeatureTagBean {
            public static ChangeQuickRedirect changeQuickRedirect;
            private int tag_id;
            private String tag_name;
            private String font_color;
            private String color;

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
        }

        /**
         * Belongs to DataBean even though it is declared after the nested classes; its accessors
         * appear earlier, beside show_difference_info.
         */
        private List<DifferenceInfoTag> difference_info_tag;

        /**
         * Same four fields and types as FeatureTagBean, but a distinct class, so a list typed for
         * one will not accept the other.
         */
        public static class FeatureTagNewBean {
            public static ChangeQuickRedirect changeQuickRedirect;
            private int tag_id;
            private String tag_name;
            private String font_color;
            private String color;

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
        }
    }

    /**
     * Every field is a String, tag_id included, unlike the int tag_id of FeatureTagBean.
     */
    public static class NewActionTag {
        public static ChangeQuickRedirect changeQuickRedirect;

        private String color;
        private String font_color;
        private String tag_id;
        private String tag_name;

        public String getColor() {
            return color;
        }

        public String getFont_color() {
            return font_color;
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

        public void setFont_color(String font_color) {
            this.font_color = font_color;
        }

        public void setTag_id(String tag_id) {
            this.tag_id = tag_id;
        }

        public void setTag_name(String tag_name) {
            this.tag_name = tag_name;
        }
    }

    /**
     * Top-level twin of DataBean.ParamBean with identical fields. DataBean's param list does not
     * use this type.
     */
    public static class ProductParams {
        public static ChangeQuickRedirect changeQuickRedirect;

        private String color;
        private String param_name;
        private String tag_name;

        public String getColor() {
            return color;
        }

        public String getParam_name() {
            return param_name;
        }

        public String getTag_name() {
            return tag_name;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public void setParam_name(String param_name) {
            this.param_name = param_name;
        }

        public void setTag_name(String tag_name) {
            this.tag_name = tag_name;
        }
    }
    /**
     * Holds a name and two colours but no tag_id, unlike FeatureTagBean and NewActionTag.
     */
    public static class DifferenceInfoTag {
        public static ChangeQuickRedirect changeQuickRedirect;
        private String tag_name;
        private String color;
        private String font_color;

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
     * Six distinct constants from 1 to 6. A DataBean's default item_type of 0 matches none of them
     * until setItemType assigns a value.
     */
    public static final int ONE_TYPE = 1;
    public static final int TWO_TYPE = 2;
    public static final int THREE_TYPE = 3;
    public static final int FOUR_TYPE = 4;
    public static final int FIVE_TYPE = 5;
    public static final int SIX_TYPE = 6;

    /**
     * Four string fields with no logic; proportion is kept as text, so any ratio math needs
     * parsing first.
     */
    public static class ActivityInfoBean {
        public static ChangeQuickRedirect changeQuickRedirect;

        private String activity_id;
        private String activity_pic;
        private String path;
        private String proportion;

        public String getActivity_id() {
            return activity_id;
        }

        public String getActivity_pic() {
            return activity_pic;
        }

        public String getPath() {
            return path;
        }

        public String getProportion() {
            return proportion;
        }

        public void setActivity_id(String activity_id) {
            this.activity_id = activity_id;
        }

        public void setActivity_pic(String activity_pic) {
            this.activity_pic = activity_pic;
        }

        public void setPath(String path) {
            this.path = path;
        }

        public void setProportion(String proportion) {
            this.proportion = proportion;
        }
    }

}
