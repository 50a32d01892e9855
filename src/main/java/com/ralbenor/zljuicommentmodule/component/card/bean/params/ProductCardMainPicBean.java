/*
 * Describes a product card's cover image overlay: a type, cover text, and a cover logo URL with
 * its proportion string. equals and hashCode both cover all four fields through null-safe
 * handling, so two covers with identical field values, nulls included, are interchangeable in sets
 * and maps. Setters store values unchecked. As with the other card beans, a Robust patch can take
 * over equals, hashCode or toString.
 */
package com.ralbenor.zljuicommentmodule.component.card.bean.params;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.Objects;

/**
 * 商品封面
 */
public class ProductCardMainPicBean {

    private String type;
    private String coverText;
    private String coverLogoUrl;
    private String coverLogoProportion;

    /**
     * Returns true for the same reference. It uses getClass equality rather than instanceof, so a
     * subclass instance is never equal to a base one. Fields are compared in the order type,
     * coverText, coverLogoUrl, coverLogoProportion, and the method stops at the first mismatch.
     */
    @Override
    public boolean equals(Object o) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 36058, new Class[]{Object.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return (Boolean) proxy.result;
        } else if (this == o) {
            return true;
        } else {
            if (o != null && this.getClass() == o.getClass()) {
                ProductCardMainPicBean that = (ProductCardMainPicBean) o;
                // java.util.Objects.equals treats two nulls as equal, so unset fields on both
                // beans still match.
                if (!Objects.equals(this.type, that.type)) {
                    return false;
                } else if (!Objects.equals(this.coverText, that.coverText)) {
                    return false;
                } else if (!Objects.equals(this.coverLogoUrl, that.coverLogoUrl)) {
                    return false;
                } else {
                    return Objects.equals(this.coverLogoProportion, that.coverLogoProportion);
                }
            } else {
                return false;
            }
        }
    }

    public String getCoverLogoProportion() {
        return this.coverLogoProportion;
    }

    public String getCoverLogoUrl() {
        return this.coverLogoUrl;
    }

    public String getCoverText() {
        return this.coverText;
    }

    public String getType() {
        return this.type;
    }

    /**
     * Folds the four fields in the equals order with multiplier 31, using 0 for a null field. If
     * all four are null, the result is 0. If type is "a" (hash 97) and the rest are null, the
     * result is 97 × 31 × 31 × 31 = 2889727.
     */
    @Override
    public int hashCode() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36059, new Class[0], Integer.TYPE);
        if (proxy.isSupported) {
            return (Integer) proxy.result;
        } else {
            int result = this.type != null ? this.type.hashCode() : 0;
            result = result * 31 + (this.coverText != null ? this.coverText.hashCode() : 0);
            result = result * 31 + (this.coverLogoUrl != null ? this.coverLogoUrl.hashCode() : 0);
            result = result * 31 + (this.coverLogoProportion != null ? this.coverLogoProportion.hashCode() : 0);
            return result;
        }
    }

    public void setCoverLogoProportion(String coverLogoProportion) {
        this.coverLogoProportion = coverLogoProportion;
    }

    public void setCoverLogoUrl(String coverLogoUrl) {
        this.coverLogoUrl = coverLogoUrl;
    }

    public void setCoverText(String coverText) {
        this.coverText = coverText;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Lists all four fields, with null fields printed as the text null.
     */
    @Override
    public String toString() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36060, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        } else {
            return "ProductCardMainPicBean{type='" + this.type + "\', coverText='" + this.coverText + "\', coverLogoUrl='" + this.coverLogoUrl + "\', coverLogoProportion='" + this.coverLogoProportion + "\'}";
        }
    }

    public static ChangeQuickRedirect changeQuickRedirect;
}
