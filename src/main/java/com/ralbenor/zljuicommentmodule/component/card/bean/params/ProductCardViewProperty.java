package com.ralbenor.zljuicommentmodule.component.card.bean.params;

import com.ralbenor.platformsdk.util.Objects;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class ProductCardViewProperty {

    /**
     * These are the intended values for expend_status. The field starts at 0, which matches
     * neither constant, until setExpend_status is called, because neither constructor sets it.
     */
    public static final int EXPEND = 1;
    public static final int NOT_EXPEND = 2;
    public static ChangeQuickRedirect changeQuickRedirect;
    private int expend_status;//是否弹出展开参数
    private int paramColor;//型号字体颜色
    private int tagColor;//型号填充色
    private String property;//型号
    private String propertyName;//配置描述

    public int getExpend_status() {
        return expend_status;
    }

    public int getParamColor() {
        return paramColor;
    }

    public String getProperty() {
        return property;
    }

    public String getPropertyName() {
        return propertyName;
    }

    public int getTagColor() {
        return tagColor;
    }

    public void setExpend_status(int expend_status) {
        this.expend_status = expend_status;
    }

    public void setParamColor(int paramColor) {
        this.paramColor = paramColor;
    }

    public void setProperty(String property) {
        this.property = property;
    }

    public void setPropertyName(String propertyName) {
        this.propertyName = propertyName;
    }

    public void setTagColor(int tagColor) {
        this.tagColor = tagColor;
    }

    @Override
    public boolean equals(Object o) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 36091, new Class[]{Object.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return (boolean) proxy.result;
        }

        if (this == o) return true;
        // Using instanceof rather than an exact class check lets a subclass instance compare equal
        // when the five fields match.
        if (!(o instanceof ProductCardViewProperty))
            return false;
        ProductCardViewProperty that = (ProductCardViewProperty) o;
        return paramColor == that.paramColor &&
                tagColor == that.tagColor &&
                expend_status == that.expend_status &&
                Objects.equals(property, that.property) &&
                Objects.equals(propertyName, that.propertyName);
    }

    @Override
    public int hashCode() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36092, new Class[0], Integer.TYPE);
        if (proxy.isSupported) {
            return (int) proxy.result;
        }

        return Objects.hash(property, propertyName, paramColor, tagColor, expend_status);
    }

    /**
     * Sets four of the five compared fields; expend_status stays 0, so it still takes part in
     * equals and hashCode as 0.
     */
    public ProductCardViewProperty(String property, String propertyName, int paramColor, int tagColor) {
        this.property = property;
        this.propertyName = propertyName;
        this.paramColor = paramColor;
        this.tagColor = tagColor;
    }

    public ProductCardViewProperty() {
    }
}
