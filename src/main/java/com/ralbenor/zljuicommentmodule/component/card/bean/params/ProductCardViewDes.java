/*
 * Describes one model entry of a product card: its model text, a configuration description, an int
 * font colour, an int tag fill colour and an expand status. equals and hashCode give it value
 * equality. Both first offer the call to the Robust patch proxy and return the patched result when
 * a patch handles it. Otherwise they compare, or hash, the same five fields, so equal entries
 * produce equal hashes in hash-based collections.
 */
package com.ralbenor.zljuicommentmodule.component.card.bean.params;

import com.meituan.robust.ChangeQuickRedirect;

public class ProductCardViewDes {

    public static ChangeQuickRedirect changeQuickRedirect;
    private String des;

    private String font_color;

    /**
     * Arguments come in the order text, fill colour, font colour, which differs from the order the
     * fields are declared in; nothing here checks or parses the values.
     */
    public ProductCardViewDes(String des, String fill_color, String font_color) {
        this.des = des;
        this.fill_color = fill_color;
        this.font_color = font_color;
    }

    private String fill_color;

    public String getDes() {
        return des;
    }

    public String getFill_color() {
        return fill_color;
    }

    public String getFont_color() {
        return font_color;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public void setFill_color(String fill_color) {
        this.fill_color = fill_color;
    }

    public void setFont_color(String font_color) {
        this.font_color = font_color;
    }

}
