/*
 * Holds a user profile response: a BaseResponse subclass with one DataBean of profile text,
 * counters, flags and a list of TagType entries. Every value is kept as a String except
 * show_focus. Nothing is parsed or validated here, and each getter returns the stored reference,
 * which is null until its setter runs.
 */
package com.ralbenor.hdphone.mvp.entity.personal;

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;

import java.util.List;

public class MinePageBaseBean extends BaseResponse {

    /**
     * Public and also exposed through getData and setData; direct access and the accessors read
     * and write the same field.
     */
    public DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Field names use underscores and match their accessor suffixes, except desc, which is reached
     * through getLabel and setLabel.
     */
    public static class DataBean {

        /**
         * user_id : 5
         * is_default_nickname : 0 1是给手机号，0是昵称
         * desc : 签名
         * is_self : 1
         * like_num : 1
         * follow_status : 1    0是没关注，1是已关注
         * is_author : 1
         * tag_list : [{"tag_type": "1","tag_name": "达人"}]
         * tag_type : 1是官方标签,2是自定义标签，3是自定义标签审核中，4是自定义标签审核不通过
         */

        private String user_id;
        private String avatar;
        private String nick_name;
        private String is_default_nickname;
        private String recommend_nickname;

        private String background_picture;
        private String desc;
        private String is_self;
        /**
         * Counts are Strings, so arithmetic or sorting by count needs parsing by the caller.
         */
        private String like_num; // 点赞
        private String fans_num; // 粉丝数
        private String follow_num; // 关注数
        private String is_author;
        /**
         * The only primitive field, so it reads false when never set, while every other field
         * reads null.
         */
        private boolean show_focus;
        private String follow_status;

        private String background_picture_is_diy;    //个人中心背景图是否为diy或自定义选项
        /**
         * Returned as stored, with no copy and no empty default, so a caller iterating it must
         * handle null.
         */
        private List<TagType> tag_list;
        private String apply_url;
        private String status;

        public String getApply_url() {
            return apply_url;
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

        public String getFans_num() {
            return fans_num;
        }

        public String getFollow_num() {
            return follow_num;
        }

        public String getFollow_status() {
            return follow_status;
        }

        public String getIs_author() {
            return is_author;
        }

        public String getIs_default_nickname() {
            return is_default_nickname;
        }

        public String getIs_self() {
            return is_self;
        }

        /**
         * Reads desc; setLabel writes it.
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

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setBackground_picture(String background_picture) {
            this.background_picture = background_picture;
        }

        public void setBackground_picture_is_diy(String background_picture_is_diy) {
            this.background_picture_is_diy = background_picture_is_diy;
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

        public void setIs_author(String is_author) {
            this.is_author = is_author;
        }

        /**
         * Returns this so calls can chain, for example
         * setIs_default_nickname("1").setRecommend_nickname(name); the other setters return void.
         */
        public DataBean setIs_default_nickname(String is_default_nickname) {
            this.is_default_nickname = is_default_nickname;
            return this;
        }

        public void setIs_self(String is_self) {
            this.is_self = is_self;
        }

        public void setLabel(String desc) {
            this.desc = desc;
        }

        public void setLike_num(String like_num) {
            this.like_num = like_num;
        }

        public void setNick_name(String nick_name) {
            this.nick_name = nick_name;
        }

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

    /**
     * Nested in MinePageBaseBean rather than in DataBean, with no equals override, so tag entries
     * compare by identity.
     */
    public static class TagType {

        /**
         * tag_type : 1
         * tag_name : 达人
         */

        private String tag_type;
        private String tag_name;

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
}
