/*
 * Holds five strings about a topic item: an item type, an article id, a URL, a vote id and a
 * support value. Each has a plain getter and setter that store and return the value unchanged.
 * Nothing relates the fields, so any one may be null while others are set.
 */
package com.ralbenor.platformsdk.logic.core.browser.bean;

public class TopicDetailInfo {

    private String item_type;
    private String article_id;
    private String url;
    private String vote_id;
    private String support;

    public String getArticle_id() {
        return article_id;
    }

    public String getItem_type() {
        return item_type;
    }

    public String getSupport() {
        return support;
    }

    public String getUrl() {
        return url;
    }

    public String getVote_id() {
        return vote_id;
    }

    public void setArticle_id(String article_id) {
        this.article_id = article_id;
    }

    public void setItem_type(String item_type) {
        this.item_type = item_type;
    }

    public void setSupport(String support) {
        this.support = support;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setVote_id(String vote_id) {
        this.vote_id = vote_id;
    }
}
