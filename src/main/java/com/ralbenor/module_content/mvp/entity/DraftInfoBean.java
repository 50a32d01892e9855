/*
 * Models a saved draft as a response whose payload type is DataBean. DataBean holds the draft's
 * user id, title, models, content, tags, topics and module type as strings, and its images as a
 * list of Imgs entries. The classes only store and return values; nothing here validates or
 * converts them.
 */
package com.ralbenor.module_content.mvp.entity;

import com.ralbenor.platformsdk.logic.core.http.base.NewBaseResponse;
import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;
import java.util.List;

/**
 * 草稿
 */
public class DraftInfoBean extends NewBaseResponse<DraftInfoBean.DataBean> implements Serializable {

    /**
     * DataBean is an inner class, not a static one. Creating one needs an enclosing DraftInfoBean,
     * as in draft.new DataBean(), and Java serialization of a DataBean also writes that enclosing
     * instance.
     */
    public class DataBean implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;

        private String user_id;
        private String title;
        private String models;
        private String content;
        private String tags;
        private String topics;
        /**
         * setImgs stores the caller's list and getImgs returns that same list. A change made
         * through either reference is seen by the bean. The field is null until it is set.
         */
        private List<Imgs> imgs;
        private String module_type;
        public String getContent() {
            return content;
        }

        public List<Imgs> getImgs() {
            return imgs;
        }

        public String getModels() {
            return models;
        }

        public String getModule_type() {
            return module_type;
        }

        public String getTags() {
            return tags;
        }

        public String getTitle() {
            return title;
        }

        public String getTopics() {
            return topics;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setImgs(List<Imgs> imgs) {
            this.imgs = imgs;
        }

        public void setModels(String models) {
            this.models = models;
        }

        public void setModule_type(String module_type) {
            this.module_type = module_type;
        }

        public void setTags(String tags) {
            this.tags = tags;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setTopics(String topics) {
            this.topics = topics;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

    }

    /**
     * Imgs is static, so it can be created and serialized on its own. It pairs an image's type
     * text with its url.
     */
    public static class Imgs implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;

        private String type;
        private String url;

        public String getType() {
            return type;
        }

        public String getUrl() {
            return url;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
