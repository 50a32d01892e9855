/*
 * Represents a response that carries one DataBean, which pairs a list_type string with a list of
 * Data rows. Each Data row holds two groups of optional string fields: one describes a user
 * (avatar, nick name, label, author flag, counts, jump url, follow status, user id), the other a
 * topic (article count, topic id, name, image, author icon). Nothing in these classes links
 * list_type to which group is filled. All values, counts included, are kept as text and returned
 * exactly as they were set.
 */
package com.ralbenor.module_content.mvp.entity;

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

public class FansFollowBean extends BaseResponse {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Null until setData is called. getData returns the stored object, not a copy.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested, so it can be created without a FansFollowBean instance.
     */
    public static class DataBean {
        public static ChangeQuickRedirect changeQuickRedirect;

        private String list_type;
        /**
         * getList and setList share the list reference with the caller. An unset list is null
         * rather than empty, so check for null before iterating.
         */
        private List<Data> list;

        public List<Data> getList() {
            return list;
        }

        public String getList_type() {
            return list_type;
        }

        public void setList(List<Data> list) {
            this.list = list;
        }

        public void setList_type(String list_type) {
            this.list_type = list_type;
        }
    }

    public static class Data {
        public static ChangeQuickRedirect changeQuickRedirect;

        private String avatar;
        private String nick_name;
        private String label;
        /**
         * is_author and follow_status are strings, not booleans, so callers must compare their
         * text. No value set here is checked.
         */
        private String is_author;
        /**
         * The counts are strings, so any arithmetic or numeric sort needs parsing, and the caller
         * must handle null or non-numeric text. Sorting the raw text puts "10" before "9".
         */
        private String fans_num;
        private String write_count;
        private String read_count;
        private String jump_url;
        private String follow_status;

        private String user_id;

        public String getAvatar() {
            return avatar;
        }

        public String getFans_num() {
            return fans_num;
        }

        public String getIs_author() {
            return is_author;
        }

        public String getLabel() {
            return label;
        }

        public String getNick_name() {
            return nick_name;
        }

        public String getRead_count() {
            return read_count;
        }

        public String getWrite_count() {
            return write_count;
        }

        public String getFollow_status() {
            return follow_status;
        }

        public String getJump_url() {
            return jump_url;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setFans_num(String fans_num) {
            this.fans_num = fans_num;
        }

        public void setIs_author(String is_author) {
            this.is_author = is_author;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public void setNick_name(String nick_name) {
            this.nick_name = nick_name;
        }

        public void setRead_count(String read_count) {
            this.read_count = read_count;
        }

        public void setWrite_count(String write_count) {
            this.write_count = write_count;
        }

        public void setFollow_status(String follow_status) {
            this.follow_status = follow_status;
        }

        public void setJump_url(String jump_url) {
            this.jump_url = jump_url;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        //九宫格
        private String article_num;
        /**
         * These topic fields live in the same class as the user fields and default to null. A row
         * filled for one purpose therefore leaves the other group empty.
         */
        private String topic_id;
        private String topic_name;
        private String topic_img;
        private String author_icon_img;

        public String getAuthor_icon_img() {
            return author_icon_img;
        }

        public String getArticle_num() {
            return article_num;
        }

        public String getTopic_id() {
            return topic_id;
        }

        public String getTopic_img() {
            return topic_img;
        }

        public String getTopic_name() {
            return topic_name;
        }

        public void setAuthor_icon_img(String author_icon_img) {
            this.author_icon_img = author_icon_img;
        }

        public void setArticle_num(String article_num) {
            this.article_num = article_num;
        }

        public void setTopic_id(String topic_id) {
            this.topic_id = topic_id;
        }

        public void setTopic_img(String topic_img) {
            this.topic_img = topic_img;
        }

        public void setTopic_name(String topic_name) {
            this.topic_name = topic_name;
        }

    }
}
