/*
 * Event payload for a plain content action: a type string and the article id it applies to.
 */
package com.ralbenor.module_content.mvp.entity;

public class ContentNormalEventBean {
    public String type;
    public String articleId;
}
