/*
 * Models a profile-page response: data holds the user's identity, counters, follow state and
 * background, plus three lists that fill the page: icon entries, explain entries and tags.
 * IconList, ExplainList and TagType are leaf records reached only through those lists in DataBean.
 * Nearly everything is stored as a String, so counts, colours, proportions and yes/no flags reach
 * callers as text to parse.
 */
package com.ralbenor.module_content.mvp.entity;

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

public class MinePageBaseBean extends BaseResponse {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Public as well as exposed through getData/setData, so code may read or replace it directly;
     * both routes share this single field.
     */
    public DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class IconList {
        public static ChangeQuickRedirect changeQuickRedirect;

        private String icon_img;
        private String icon_name;
        /**
         * Proportion is kept as text; the caller must parse it, and null or non-numeric values are
         * not filtered here.
         */
        private String icon_proportion;
        /**
         * Colour is a String, and its format is not checked here.
         */
        private String icon_text_color;
        private String is_auth;
        private String jump_url;

        public String getIcon_img() {
            return icon_img;
        }

        public String getIcon_name() {
            return icon_name;
        }

        public String getIcon_proportion() {
            return icon_proportion;
        }

        public String getIcon_text_color() {
            return icon_text_color;
        }

        public String getIs_auth() {
            return is_auth;
        }

        public String getJump_url() {
            return jump_url;
        }

        public void setIcon_img(String icon_img) {
            this.icon_img = icon_img;
        }

        public void setIcon_name(String icon_name) {
            this.icon_name = icon_name;
        }

        public void setIcon_proportion(String icon_proportion) {
            this.icon_proportion = icon_proportion;
        }

        public void setIcon_text_color(String icon_text_color) {
            this.icon_text_color = icon_text_color;
        }

        public void setIs_auth(String is_auth) {
            this.is_auth = is_auth;
        }

        public void setJump_url(String jump_url) {
            this.jump_url = jump_url;
        }
    }

    /**
     * Holds one explain_list entry: an image with its proportion, plus a title with its background
     * and text colours, all as Strings.
     */
    public static class ExplainList {
        public static ChangeQuickRedirect changeQuickRedirect;

        private String icon_img;
        private String icon_proportion;
        private String title;
        private String title_bg_color;
        private String title_text_color;

        public String getIcon_img() {
            return icon_img;
        }

        public String getIcon_proportion() {
            return icon_proportion;
        }

        public String getTitle() {
            return title;
        }

        public String getTitle_bg_color() {
            return title_bg_color;
        }

        public String getTitle_text_color() {
            return title_text_color;
        }

        public void setIcon_img(String icon_img) {
            this.icon_img = icon_img;
        }

        public void setIcon_proportion(String icon_proportion) {
            this.icon_proportion = icon_proportion;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setTitle_bg_color(String title_bg_color) {
            this.title_bg_color = title_bg_color;
        }

        public void setTitle_text_color(String title_text_color) {
            this.title_text_color = title_text_color;
        }
    }

    /**
     * Pairs a tag's name with its type, both as text.
     */
    public static class TagType {
        public static ChangeQuickRedirect changeQuickRedirect;
        private String tag_name;
        private String tag_type;

        public String getTag_name() {
            return tag_name;
        }

        public String getTag_type() {
            return tag_type;
        }

        public void setTag_name(String tag_name) {
            this.tag_name = tag_name;
        }

        public void setTag_type(String tag_type) {
            this.tag_type = tag_type;
        }
    }

    public static class DataBean {
        public static ChangeQuickRedirect changeQuickRedirect;

        private String apply_url;
        private String author_icon_img;
        /**
         * Read through getAuthor_tag_name, but this class declares no setter for it, unlike its
         * neighbours.
         */
        private String author_tag_name;
        private String avatar;
        private String background_picture;
        private String background_picture_is_diy;
        /**
         * Private and reached only through getLabel and setLabel, so "label" and "desc" name the
         * same value in this bean.
         */
        private String desc;
        private List<ExplainList> explain_list;
        /**
         * Counts are Strings: parse them before doing arithmetic and handle null.
         */
        private String fans_num;
        private String follow_num;
        private String follow_status;
        /**
         * icon_list, explain_list and tag_list are kept by reference and stay null until set, so
         * iterate them only after a null check.
         */
        private List<IconList> icon_list;
        private String is_author;
        private String is_default_nickname;
        private String is_popup;
        private String is_self;
        private String like_num;
        private String nick_name;
        private String recommend_nickname;
        /**
         * The only boolean in DataBean; it reads false until set, while the String flags read
         * null.
         */
        private boolean show_focus;
        private String status;
        private List<TagType> tag_list;
        private String user_id;

        public String getApply_url() {
            return apply_url;
        }

        public String getAuthor_icon_img() {
            return author_icon_img;
        }

        public String getAuthor_tag_name() {
            return author_tag_name;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getBackground_picture() {
            return background_picture;
        }

        public String getBackground_picture_is_diy() {
            return background_picture_is_diy;
        }

        public List<ExplainList> getExplain_list() {
            return explain_list;
        }

        public String getFans_num() {
            return fans_num;
        }

        public String getFollow_num() {
            return follow_num;
        }

        public String getFollow_status() {
            return follow_status;
        }

        public List<IconList> getIcon_list() {
            return icon_list;
        }

        public String getIs_author() {
            return is_author;
        }

        public String getIs_default_nickname() {
            return is_default_nickname;
        }

        public String getIs_popup() {
            return is_popup;
        }

        public String getIs_self() {
            return is_self;
        }

        /**
         * Returns desc, not a separate label field; MineUserInfoBean, by contrast, keeps desc and
         * label apart.
         */
        public String getLabel() {
            return desc;
        }

        public String getLike_num() {
            return like_num;
        }

        public String getNick_name() {
            return nick_name;
        }

        public String getRecommend_nickname() {
            return recommend_nickname;
        }

        public String getStatus() {
            return status;
        }

        public List<TagType> getTag_list() {
            return tag_list;
        }

        public String getUser_id() {
            return user_id;
        }

        public boolean isShow_focus() {
            return show_focus;
        }

        public void setApply_url(String apply_url) {
            this.apply_url = apply_url;
        }

        public void setAuthor_icon_img(String author_icon_img) {
            this.author_icon_img = author_icon_img;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setBackground_picture(String background_picture) {
            this.background_picture = background_picture;
        }

        public void setBackground_picture_is_diy(String background_picture_is_diy) {
            this.background_picture_is_diy = background_picture_is_diy;
        }

        public void setExplain_list(List<ExplainList> explain_list) {
            this.explain_list = explain_list;
        }

        public void setFans_num(String fans_num) {
            this.fans_num = fans_num;
        }

        public void setFollow_num(String follow_num) {
            this.follow_num = follow_num;
        }

        public void setFollow_status(String follow_status) {
            this.follow_status = follow_status;
        }

        public void setIcon_list(List<IconList> icon_list) {
            this.icon_list = icon_list;
        }

        public void setIs_author(String is_author) {
            this.is_author = is_author;
        }

        /**
         * Returns this, unlike most setters here, so calls can be chained, e.g.
         * data.setIs_default_nickname(flag).setRecommend_nickname(name).
         */
        public DataBean setIs_default_nickname(String is_default_nickname) {
            this.is_default_nickname = is_default_nickname;
            return this;
        }

        public void setIs_popup(String is_popup) {
            this.is_popup = is_popup;
        }

        public void setIs_self(String is_self) {
            this.is_self = is_self;
        }

        /**
         * Writes desc, so setLabel followed by getLabel round-trips through the same field.
         */
        public void setLabel(String desc) {
            this.desc = desc;
        }

        public void setLike_num(String like_num) {
            this.like_num = like_num;
        }

        public void setNick_name(String nick_name) {
            this.nick_name = nick_name;
        }

        /**
         * Also returns this; it is the second of the two chainable setters in DataBean.
         */
        public DataBean setRecommend_nickname(String recommend_nickname) {
            this.recommend_nickname = recommend_nickname;
            return this;
        }

        public void setShow_focus(boolean show_focus) {
            this.show_focus = show_focus;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setTag_list(List<TagType> tag_list) {
            this.tag_list = tag_list;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }
    }

}
