/*
 * Holds the response for a list of product activities. It extends BaseResponse and holds one
 * DataBean with the activity list, a separate count, category info and a shortcut. CateInfoBean
 * pairs a list of AttributeInfo options with a PointInfoBean. ShortCut carries brand and type ids
 * and an is_active string. ActivityBean holds one activity's text, links, times and banner values,
 * plus a tag, a creation time and a window width that are not named in snake case. Every accessor
 * reads or writes one field directly, with no checks.
 */
package com.ralbenor.hdphone.mvp.entity.act;

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;
import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;
import java.util.List;

/**
 * All nested types here implement Serializable, but serializing still fails if a list set into
 * them is of a non-serializable class. None of these classes declares serialVersionUID, so the JVM
 * derives one from each class's shape, and adding or removing a field makes copies serialized
 * earlier unreadable.
 */
public class ProductActBean extends BaseResponse implements Serializable {

    /**
     * changeQuickRedirect
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Null until setData is called, and returned as the same object.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * The activity list plus its category filters and shortcut. CateInfoBean and ShortCut also
     * implement Serializable, so the whole object can be serialized when either one is set.
     */
    public static class DataBean implements Serializable {
        /**
         * changeQuickRedirect
         */
        public static ChangeQuickRedirect changeQuickRedirect;

        private CateInfoBean cateInfo;
        private List<ActivityBean> list;
        /**
         * list_count is stored apart from list. setList does not update it, so the two can
         * disagree, and callers must decide which one to trust.
         */
        private int list_count;
        private ShortCut shortcut;

        public CateInfoBean getCateInfo() {
            return cateInfo;
        }

        public void setCateInfo(CateInfoBean cateInfo) {
            this.cateInfo = cateInfo;
        }

        public int getList_count() {
            return list_count;
        }

        public void setList_count(int list_count) {
            this.list_count = list_count;
        }

        public List<ActivityBean> getList() {
            return list;
        }

        public void setList(List<ActivityBean> list) {
            this.list = list;
        }

        public ShortCut getShortcut() {
            return shortcut;
        }

        public void setShortcut(ShortCut shortcut) {
            this.shortcut = shortcut;
        }
    }

    /**
     * is_active is a String, so any check of it compares text rather than reading a boolean. All
     * three fields stay null until set.
     */
    public static class ShortCut implements Serializable {
        /**
         * changeQuickRedirect
         */
        public static ChangeQuickRedirect changeQuickRedirect;
        private String brand_id;
        private String is_active;
        private String type_id;

        public String getBrand_id() {
            return brand_id;
        }

        public void setBrand_id(String brand_id) {
            this.brand_id = brand_id;
        }

        public String getIs_active() {
            return is_active;
        }

        public void setIs_active(String is_active) {
            this.is_active = is_active;
        }

        public String getType_id() {
            return type_id;
        }

        public void setType_id(String type_id) {
            this.type_id = type_id;
        }
    }

    public static class CateInfoBean implements Serializable {
        /**
         * changeQuickRedirect
         */
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * The field shares its name with the nested AttributeInfo type. Java keeps field and type
         * names apart, so the declaration still refers to the class.
         */
        private List<AttributeInfo> AttributeInfo;
        private PointInfoBean pointInfo;

        /**
         * Returns the list object itself, so toggling an item's check flag through it changes the
         * state held in this bean.
         */
        public List<ProductActBean.AttributeInfo> getAttributeInfo() {
            return AttributeInfo;
        }

        public void setAttributeInfo(List<ProductActBean.AttributeInfo> attributeInfo) {
            this.AttributeInfo = attributeInfo;
        }

        public PointInfoBean getPointInfo() {
            return pointInfo;
        }

        public void setPointInfo(PointInfoBean pointInfo) {
            this.pointInfo = pointInfo;
        }
    }

    public static class PointInfoBean implements Serializable {
        /**
         * changeQuickRedirect
         */
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Both fields are plain text. point is not parsed into a number anywhere in this class.
         */
        private String point;
        private String title;

        public String getPoint() {
            return point;
        }

        public void setPoint(String point) {
            this.point = point;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    public static class AttributeInfo implements Serializable {
        /**
         * changeQuickRedirect
         */
        public static ChangeQuickRedirect changeQuickRedirect;
        private String attri_id;
        private String attri_name;
        /**
         * A primitive flag, false until setCheck(true) runs. The getter is named isCheck, the same
         * as the field.
         */
        private boolean isCheck;

        public String getAttri_id() {
            return attri_id;
        }

        public void setAttri_id(String attri_id) {
            this.attri_id = attri_id;
        }

        public String getAttri_name() {
            return attri_name;
        }

        public void setAttri_name(String attri_name) {
            this.attri_name = attri_name;
        }

        public boolean isCheck() {
            return isCheck;
        }

        public void setCheck(boolean check) {
            isCheck = check;
        }
    }

    /**
     * Times are mixed: end_time, start_time and remaining_day are Strings, while remaining_time
     * and mCreateTime are longs. Nothing here converts between them or keeps them consistent.
     */
    public static class ActivityBean implements Serializable {
        /**
         * changeQuickRedirect
         */
        public static ChangeQuickRedirect changeQuickRedirect;

        private String activity_id;
        private String activity_title;
        private String jump_url;
        private String end_time;
        private String wechat_cw;
        private String adv_string;
        private String adv_icon;
        private String remaining_day;
        private long remaining_time;
        private String banner_url;
        /**
         * A float that defaults to 0 when unset, so code dividing by or scaling with it must
         * handle that case. ProductVenueInfoBean.BannerListBean uses the same name and type.
         */
        private float banner_proportion;
        private String title;
        private String start_time;
        /**
         * mTag, mCreateTime and windowWidth are reached through getTag, getCreateTime and
         * getWindowWidth and the matching setters, whose names drop the m prefix. All three
         * default to 0.
         */
        private int mTag;
        private long mCreateTime;
        private int windowWidth;

        public String getActivity_id() {
            return activity_id;
        }

        public void setActivity_id(String activity_id) {
            this.activity_id = activity_id;
        }

        public String getActivity_title() {
            return activity_title;
        }

        public void setActivity_title(String activity_title) {
            this.activity_title = activity_title;
        }

        public String getJump_url() {
            return jump_url;
        }

        public void setJump_url(String jump_url) {
            this.jump_url = jump_url;
        }

        public String getEnd_time() {
            return end_time;
        }

        public void setEnd_time(String end_time) {
            this.end_time = end_time;
        }

        public String getWechat_cw() {
            return wechat_cw;
        }

        public void setWechat_cw(String wechat_cw) {
            this.wechat_cw = wechat_cw;
        }

        public String getAdv_string() {
            return adv_string;
        }

        public void setAdv_string(String adv_string) {
            this.adv_string = adv_string;
        }

        public String getAdv_icon() {
            return adv_icon;
        }

        public void setAdv_icon(String adv_icon) {
            this.adv_icon = adv_icon;
        }

        public String getRemaining_day() {
            return remaining_day;
        }

        public void setRemaining_day(String remaining_day) {
            this.remaining_day = remaining_day;
        }

        public long getRemaining_time() {
            return remaining_time;
        }

        public void setRemaining_time(long remaining_time) {
            this.remaining_time = remaining_time;
        }

        public String getBanner_url() {
            return banner_url;
        }

        public void setBanner_url(String banner_url) {
            this.banner_url = banner_url;
        }

        public float getBanner_proportion() {
            return banner_proportion;
        }

        public void setBanner_proportion(float banner_proportion) {
            this.banner_proportion = banner_proportion;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getStart_time() {
            return start_time;
        }

        public void setStart_time(String start_time) {
            this.start_time = start_time;
        }

        public int getTag() {
            return mTag;
        }

        public void setTag(int tag) {
            mTag = tag;
        }

        public long getCreateTime() {
            return mCreateTime;
        }

        public void setCreateTime(long createTime) {
            mCreateTime = createTime;
        }

        public int getWindowWidth() {
            return windowWidth;
        }

        public void setWindowWidth(int windowWidth) {
            this.windowWidth = windowWidth;
        }
    }

}
