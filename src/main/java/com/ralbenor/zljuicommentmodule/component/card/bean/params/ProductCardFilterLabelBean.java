/*
 * Holds one product filter label as plain mutable data: a keyword plus font and fill colour
 * strings. Each has a getter and setter pair with no checks, so null or any string is stored and
 * returned as given.
 */
package com.ralbenor.zljuicommentmodule.component.card.bean.params;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * 商品过滤标签
 */
public class ProductCardFilterLabelBean {
    public static ChangeQuickRedirect changeQuickRedirect;

    private String keyword;
    private String font_color;
    private String fill_color;

    public String getFill_color() {
        return fill_color;
    }

    public String getFont_color() {
        return font_color;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setFill_color(String fill_color) {
        this.fill_color = fill_color;
    }

    public void setFont_color(String font_color) {
        this.font_color = font_color;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
}
