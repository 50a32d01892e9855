/*
 * Plain holder for four texts, title, content, cancel_text and sure_text, each paired with an int
 * color. It has only getters and setters, with no logic between them.
 */
package com.ralbenor.hdphone.mvp.entity.arrivalnotice;

import com.meituan.robust.ChangeQuickRedirect;

public class GiveUpBean {
    public static ChangeQuickRedirect changeQuickRedirect;

    private String title;
    private String content;
    /**
     * Every color field starts at -1 and keeps that value until its setter runs, while the text
     * fields start null. Getters return whatever is stored, so a caller cannot tell an explicitly
     * set -1 from a color that was never set.
     */
    private int title_color = -1;
    private int content_color = -1;
    private String cancel_text;
    private int cancel_color = -1;
    private String sure_text;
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

    public String getCancel_text() {
        return cancel_text;
    }

    public void setCancel_text(String cancel_text) {
        this.cancel_text = cancel_text;
    }

    public int getCancel_color() {
        return cancel_color;
    }

    public void setCancel_color(int cancel_color) {
        this.cancel_color = cancel_color;
    }

    public String getSure_text() {
        return sure_text;
    }

    public void setSure_text(String sure_text) {
        this.sure_text = sure_text;
    }

    public int getSure_color() {
        return sure_color;
    }

    public void setSure_color(int sure_color) {
        this.sure_color = sure_color;
    }
}
