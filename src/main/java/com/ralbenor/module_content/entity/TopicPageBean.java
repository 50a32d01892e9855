/*
 * Parses one topic page: a BaseResponse with a DataBean that describes the topic, including its
 * name, description, URLs, pictures, counts as Strings, and collection and status flags. It also
 * holds an optional vote_info, a top_articles list and a list of TopicListHead name/value pairs.
 * TopArticles reuses VoteInfo.Button for its button, so it shares that type's shape. Every class
 * here has a setter for each field, so a screen can update values such as the collection flag or a
 * count in place after a user action.
 */
package com.ralbenor.module_content.entity;

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

/**
 * 类描述: 话题列表Bean类
 */
public class TopicPageBean extends BaseResponse {


    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * BaseResponse is extended without a type argument, so the body sits in this field, and
     * getData() returns null when nothing fills it.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * topic_id : 1
         * name : 你不觉得热吗
         * is_topic_collection : 0
         * write_count : 636
         * read_count : 5
         * collection_count : 561
         * list_type : 0
         * status : 0
         * content_num : 117
         * nick_name_tag : 等啊等
         */

        public static ChangeQuickRedirect changeQuickRedirect;

        private String desc;
        private String topic_id;
        private String name;
        private String h5_url;
        /**
         * A String flag, "0" in the sample, so toggling it means writing a new String through
         * setIs_topic_collection rather than flipping a boolean.
         */
        private String is_topic_collection;
        /**
         * Typed with VoteInfo from this package; it stays null when nothing fills it, so readers
         * check before use.
         */
        private VoteInfo vote_info;
        /**
         * Counts are Strings like "636". To show an updated count, parse it, change it and write
         * it back, so a collection_count of "561" becomes "562" through setCollection_count.
         */
        private String write_count;
        private String read_count;
        private String cover_pic;
        private String collection_count;
        /**
         * list_type and status are kept as text, for example "0", and nothing in this class maps
         * them to meanings.
         */
        private String list_type;
        private String status;
        private String content_num;
        private String nick_name_tag;
        private String main_pic;
        private String jump_url;

        public String getJump_url() {
            return jump_url;
        }

        public void setJump_url(String jump_url) {
            this.jump_url = jump_url;
        }

        public String getMain_pic() {
            return main_pic;
        }

        public void setMain_pic(String main_pic) {
            this.main_pic = main_pic;
        }

        /**
         * These two list fields are declared after the methods; Java and name-based binding ignore
         * declaration order.
         */
        private List<TopArticles> top_articles;

        /**
         * A list rather than a map, so the source's order and any repeated names are preserved.
         */
        private List<TopicListHead> topic_list_head;

        public List<TopicListHead> getTopic_list_head() {
            return topic_list_head;
        }

        public void setTopic_list_head(List<TopicListHead> topic_list_head) {
            this.topic_list_head = topic_list_head;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getTopic_id() {
            return topic_id;
        }

        public void setTopic_id(String topic_id) {
            this.topic_id = topic_id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getH5_url() {
            return h5_url;
        }

        public void setH5_url(String h5_url) {
            this.h5_url = h5_url;
        }

        public String getIs_topic_collection() {
            return is_topic_collection;
        }

        public void setIs_topic_collection(String is_topic_collection) {
            this.is_topic_collection = is_topic_collection;
        }

        public VoteInfo getVote_info() {
            return vote_info;
        }

        public void setVote_info(VoteInfo vote_info) {
            this.vote_info = vote_info;
        }

        public String getWrite_count() {
            return write_count;
        }

        public void setWrite_count(String write_count) {
            this.write_count = write_count;
        }

        public String getRead_count() {
            return read_count;
        }

        public void setRead_count(String read_count) {
            this.read_count = read_count;
        }

        public String getCover_pic() {
            return cover_pic;
        }

        public void setCover_pic(String cover_pic) {
            this.cover_pic = cover_pic;
        }

        public String getCollection_count() {
            return collection_count;
        }

        public void setCollection_count(String collection_count) {
            this.collection_count = collection_count;
        }

        public String getList_type() {
            return list_type;
        }

        public void setList_type(String list_type) {
            this.list_type = list_type;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getContent_num() {
            return content_num;
        }

        public void setContent_num(String content_num) {
            this.content_num = content_num;
        }

        public String getNick_name_tag() {
            return nick_name_tag;
        }

        public void setNick_name_tag(String nick_name_tag) {
            this.nick_name_tag = nick_name_tag;
        }

        public List<TopArticles> getTop_articles() {
            return top_articles;
        }

        public void setTop_articles(List<TopArticles> top_articles) {
            this.top_articles = top_articles;
        }

    }

    /**
     * A generic name/value pair. value is free text that nothing here parses, so a date-like value
     * stays a String.
     */
    public static class TopicListHead {
        /**
         * name : 马上结束时间
         * value : 2018/12/10 11:25
         */

        public static ChangeQuickRedirect changeQuickRedirect;

        private String name;
        private String value;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }

    /**
     * One top article entry: title, button, type, article id and jump URL. button reuses
     * VoteInfo.Button, so a change to that nested class also changes how this field is read.
     */
    public static class TopArticles {
        /**
         * title : 然后说你喜欢我
         * button : {"text":"参加投票","color":"#FFFFFF","background_color":"#F55100","jump_url":""}
         * type : 1
         * article_id : 5
         * jump_url : /staticPage/2018/11/21/5/1542788683.json
         */

        public static ChangeQuickRedirect changeQuickRedirect;

        private String title;
        private VoteInfo.Button button;
        /**
         * type and article_id are Strings, "1" and "5" in the sample, so any branch on type
         * compares text.
         */
        private String type;
        private String article_id;
        private String jump_url;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public VoteInfo.Button getButton() {
            return button;
        }

        public void setButton(VoteInfo.Button button) {
            this.button = button;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getArticle_id() {
            return article_id;
        }

        public void setArticle_id(String article_id) {
            this.article_id = article_id;
        }

        public String getJump_url() {
            return jump_url;
        }

        public void setJump_url(String jump_url) {
            this.jump_url = jump_url;
        }
    }
}
