/*
 * Holds the lowest price label: whether to show it, its text and its colour, all as raw Strings
 * with plain getters and setters.
 */
package com.ralbenor.zljuicommentmodule.component.card.bean.params;

public class LowestPriceTextBean {
    /**
     * A String rather than a boolean, so callers must compare its text to decide visibility, and
     * null means it was never set.
     */
    private String isShow;
    private String text;
    private String textColor;

    public String getIsShow() {
        return isShow;
    }

    public String getText() {
        return text;
    }

    public String getTextColor() {
        return textColor;
    }

    public void setIsShow(String isShow) {
        this.isShow = isShow;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTextColor(String textColor) {
        this.textColor = textColor;
    }
}
