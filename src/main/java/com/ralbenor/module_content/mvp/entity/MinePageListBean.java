/*
 * Declares the entry types for a profile-page content list. DataBean describes one item: its
 * article and author ids, the author's avatar and name, comment and like counts, time, title, item
 * type and jump link. Image gives each picture's URL and proportion, and each item holds its
 * pictures as a list of Image. Both types are plain getter and setter storage with no checks.
 */
package com.ralbenor.module_content.mvp.entity;

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

public class MinePageListBean extends BaseResponse {
    public static class Image {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Proportion is text; callers parse it and handle null themselves.
         */
        private String proportion;
        private String url;

        public String getProportion() {
            return proportion;
        }

        public String getUrl() {
            return url;
        }

        public void setProportion(String proportion) {
            this.proportion = proportion;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    public static class DataBean {
        public static ChangeQuickRedirect changeQuickRedirect;
        private String article_id;
        private String author_id;
        private String avatar;
        /**
         * Counts are Strings, so any numeric use needs parsing and a null check.
         */
        private String comment_num;
        /**
         * The item's pictures in list order; stays null if never set rather than becoming empty,
         * and getImgs returns this same reference.
         */
        private List<Image> imgs;
        /**
         * Item type is a String; this bean does no branching on it and leaves that to callers.
         */
        private String item_type;
        private String jump_url;
        private String like_num;
        private String time;
        private String title;
        private String user_name;

        public String getArticle_id() {
            return article_id;
        }

        public String getAuthor_id() {
            return author_id;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getComment_num() {
            return comment_num;
        }

        public List<Image> getImgs() {
            return imgs;
        }

        public String getItem_type() {
            return item_type;
        }

        public String getJump_url() {
            return jump_url;
        }

        public String getLike_num() {
            return like_num;
        }

        public String getTime() {
            return time;
        }

        public String getTitle() {
            return title;
        }

        public String getUser_name() {
            return user_name;
        }

        public void setArticle_id(String article_id) {
            this.article_id = article_id;
        }

        public void setAuthor_id(String author_id) {
            this.author_id = author_id;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setComment_num(String comment_num) {
            this.comment_num = comment_num;
        }

        public void setImgs(List<Image> imgs) {
            this.imgs = imgs;
        }

        public void setItem_type(String item_type) {
            this.item_type = item_type;
        }

        public void setJump_url(String jump_url) {
            this.jump_url = jump_url;
        }

        public void setLike_num(String like_num) {
            this.like_num = like_num;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }
    }
}
