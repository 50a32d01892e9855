/*
 * Represents one text or icon label on a product card. Its identity is defined by only four of its
 * fields: type, content, font colour and border colour. equals and hashCode both use exactly those
 * four, so labels that differ only in background colour, icon or extra text compare equal and hash
 * alike. The same applies inside sets and maps. Like the other beans here, each override first
 * lets a Robust patch supply the answer.
 */
package com.ralbenor.zljuicommentmodule.component.card.bean.params;

import com.ralbenor.platformsdk.util.Objects;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

public class ProductCardLabelBean {


    private String type;
    private String content;
    /** 标签字体颜色 */
    private String font_color;
    /** 标签背景色 */
    private String bg_color;
    /** 标签边框颜色 */
    private String border_color;

    private String iconProportion;
    private String iconUrl;
    private List<String> moreText;

    /**
     * Returns true for the same reference, and false for null or any non-ProductCardLabelBean,
     * because instanceof is false for null. Otherwise it compares the four identity fields.
     * Because it uses instanceof rather than getClass, a subclass instance can equal a base
     * instance.
     */
    @Override
    public boolean equals(Object o) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 36055, new Class[]{Object.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return (Boolean) proxy.result;
        } else if (this == o) {
            return true;
        } else if (!(o instanceof ProductCardLabelBean)) {
            return false;
        } else {
            ProductCardLabelBean that = (ProductCardLabelBean) o;
            // Objects.equals is taken to be a null-safe field compare, since fields may be null.
            return (Objects.equals(this.type, that.type) && Objects.equals(this.content, that.content) && Objects.equals(this.font_color, that.font_color) && Objects.equals(this.border_color, that.border_color));
        }
    }

    public String getBg_color() {
        return this.bg_color;
    }

    public String getBorder_color() {
        return this.border_color;
    }

    public String getContent() {
        return this.content;
    }

    public String getFont_color() {
        return this.font_color;
    }

    public String getIconProportion() {
        return this.iconProportion;
    }

    public String getIconUrl() {
        return this.iconUrl;
    }

    public List<String> getMoreText() {
        return this.moreText;
    }

    public String getType() {
        return this.type;
    }

    /**
     * Hashes the same four fields that equals compares. Labels that are equal therefore always
     * share a hash code, which keeps them consistent as set elements or map keys.
     */
    @Override
    public int hashCode() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36056, new Class[0], Integer.TYPE);
        if (proxy.isSupported) {
            return (Integer) proxy.result;
        } else {
            return Objects.hash(this.type, this.content, this.font_color, this.border_color);
        }
    }

    public void setBg_color(String bg_color) {
        this.bg_color = bg_color;
    }

    public void setBorder_color(String border_color) {
        this.border_color = border_color;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setFont_color(String font_color) {
        this.font_color = font_color;
    }

    public void setIconProportion(String iconProportion) {
        this.iconProportion = iconProportion;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setMoreText(List<String> moreText) {
        this.moreText = moreText;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Prints only type and content. Two labels that differ in colours can therefore produce
     * identical strings.
     */
    @Override
    public String toString() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36057, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        } else {
            return "ProductCardLabelBean{type='" + this.type + "\', content='" + this.content + "\'}";
        }
    }

    /**
     * Robust hook consulted by equals, hashCode and toString before their own logic runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
}
