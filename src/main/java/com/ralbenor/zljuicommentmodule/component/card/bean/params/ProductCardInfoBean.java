/*
 * Carries a product card's logo, tag name, and font and fill colour strings, and serves as the
 * rank bean of a guess-like item. Setters store values unchecked and getters return them
 * unchanged, so unset fields stay null.
 */
package com.ralbenor.zljuicommentmodule.component.card.bean.params;

import com.meituan.robust.ChangeQuickRedirect;

public class ProductCardInfoBean {
    public static ChangeQuickRedirect changeQuickRedirect;

    private String logo;
    private String tag_name;
    private String font_color;
    private String fill_color;

    public String getFill_color() {
        return fill_color;
    }

    public String getFont_color() {
        return font_color;
    }

    public String getLogo() {
        return logo;
    }

    public String getTag_name() {
        return tag_name;
    }

    public void setFill_color(String fill_color) {
        this.fill_color = fill_color;
    }

    public void setFont_color(String font_color) {
        this.font_color = font_color;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setTag_name(String tag_name) {
        this.tag_name = tag_name;
    }
}
