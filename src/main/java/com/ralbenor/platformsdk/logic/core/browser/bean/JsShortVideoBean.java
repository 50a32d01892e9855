/*
 * Holds short-video listing values as strings. Only isScrollToComment has a setter, so every other
 * field can only be read through the public API.
 */
package com.ralbenor.platformsdk.logic.core.browser.bean;

public class JsShortVideoBean {
    private String topic_id;
    private String sort_type;
    private String model_id;
    private String articleId;
    private String sort_str;
    private String isScrollToComment;
    /**
     * canSlide starts as "1", and no setter exists for it, so getCanSlide returns "1" unless the
     * field is written by some other route.
     */
    private String canSlide = "1";

    public String getArticleId() {
        return articleId;
    }

    public String getTopic_id() {
        return topic_id;
    }

    public String getSort_type() {
        return sort_type;
    }

    public String getModel_id() {
        return model_id;
    }

    public String getSort_str() {
        return sort_str;
    }

    public String getCanSlide() {
        return canSlide;
    }

    public String getIsScrollToComment() {
        return isScrollToComment;
    }

    public void setIsScrollToComment(String isScrollToComment) {
        this.isScrollToComment = isScrollToComment;
    }
}
