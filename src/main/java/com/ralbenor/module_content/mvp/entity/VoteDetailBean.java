/*
 * Carries one vote record as four string fields with a getter and setter each, and has no logic of
 * its own.
 */
package com.ralbenor.module_content.mvp.entity;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * 投票相关bean
 */
public class VoteDetailBean {
    public static ChangeQuickRedirect changeQuickRedirect;

    private String vote_id;
    private String item_type;
    private String article_id;
    /**
     * support is kept as a String like the other three fields, and nothing here checks its format.
     */
    private String support;

    public String getArticle_id() {
        return article_id;
    }

    public void setArticle_id(String article_id) {
        this.article_id = article_id;
    }

    public String getItem_type() {
        return item_type;
    }

    public void setItem_type(String item_type) {
        this.item_type = item_type;
    }

    public String getSupport() {
        return support;
    }

    public void setSupport(String support) {
        this.support = support;
    }

    public String getVote_id() {
        return vote_id;
    }

    public void setVote_id(String vote_id) {
        this.vote_id = vote_id;
    }
}
