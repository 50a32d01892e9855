/*
 * Holds four texts (a title, content, a cancel label and a sure label), each paired with an int
 * colour field. Unlike the response beans here, it does not extend BaseResponse.
 */
package com.ralbenor.module_recycle.bean.entity;

public class GiveUpBean {

    /**
     * The text fields have no default and are null until set.
     */
    private String title;
    private String content;
    private String cancel_text;
    private String sure_text;
    /**
     * Each colour field starts at -1 rather than Java's default of 0, so getTitle_color and the
     * other colour getters return -1 until their setter runs.
     */
    private int title_color = -1;
    private int content_color = -1;
    private int cancel_color = -1;
    private int sure_color = -1;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCancel_text() {
        return cancel_text;
    }

    public void setCancel_text(String cancel_text) {
        this.cancel_text = cancel_text;
    }

    public String getSure_text() {
        return sure_text;
    }

    public void setSure_text(String sure_text) {
        this.sure_text = sure_text;
    }

    public int getTitle_color() {
        return title_color;
    }

    public void setTitle_color(int title_color) {
        this.title_color = title_color;
    }

    public int getContent_color() {
        return content_color;
    }

    public void setContent_color(int content_color) {
        this.content_color = content_color;
    }

    public int getCancel_color() {
        return cancel_color;
    }

    public void setCancel_color(int cancel_color) {
        this.cancel_color = cancel_color;
    }

    public int getSure_color() {
        return sure_color;
    }

    public void setSure_color(int sure_color) {
        this.sure_color = sure_color;
    }
}
