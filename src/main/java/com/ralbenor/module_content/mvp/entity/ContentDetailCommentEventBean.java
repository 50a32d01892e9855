/*
 * Event payload for comment changes on a content detail page: a type string, a count and the
 * article id, all public and mutable.
 */
package com.ralbenor.module_content.mvp.entity;

public class ContentDetailCommentEventBean {
    public String type;
    public int num;
    public String articleId;
}
