/*
 * Describes the colours and images of the home icon-area theme, adding four string fields to the
 * background colour and URL inherited from HomeBaseTheme. besseColor and iconAreaBgColor are
 * public and have both chained setters that return this and plain void setters. The two
 * recent-scan fields are private and have void setters only. equals and hashCode fold in the
 * superclass result, so two themes match only if the inherited part and all four fields match. As
 * in the other beans here, each overridden method first defers to a Robust patch when one is
 * present.
 */
package com.ralbenor.hdphone.mvp.view.home.bean.home.atmosphere;

import com.ralbenor.hdphone.mvp.entity.home.HomeBaseTheme;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.Objects;

/**
 * 首页消费气氛图标主题
 */
public class HomeIconAtmosphereTheme extends HomeBaseTheme {

    /**
     * Public, so other code can read or write it directly without going through the setters.
     */
    public String besseColor;

    public String iconAreaBgColor;
    private String recentScanBgImg;
    private String recentScanBgColor;

    @Override
    public boolean equals(Object o) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 11835, new Class[]{Object.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        // The HomeBaseTheme part must be equal before the four local fields are checked.
        if (!super.equals(o)) return false;
        HomeIconAtmosphereTheme that = (HomeIconAtmosphereTheme) o;
        return java.util.Objects.equals(besseColor, that.besseColor) &&
                java.util.Objects.equals(iconAreaBgColor, that.iconAreaBgColor) &&
                java.util.Objects.equals(recentScanBgImg, that.recentScanBgImg) &&
                java.util.Objects.equals(recentScanBgColor, that.recentScanBgColor);
    }

    public String getBesseColor() {
        return besseColor;
    }

    public String getIconAreaBgColor() {
        return iconAreaBgColor;
    }

    public String getRecentScanBgColor() {
        return recentScanBgColor;
    }

    public String getRecentScanBgImg() {
        return recentScanBgImg;
    }

    @Override
    public int hashCode() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11836, new Class[0], Integer.TYPE);
        if (proxyResult.isSupported) {
            return (Integer) proxyResult.result;
        }
        // Mixes in super.hashCode() so that hashing stays consistent with equals, which also
        // depends on the superclass.
        return java.util.Objects.hash(super.hashCode(), besseColor, iconAreaBgColor, recentScanBgImg, recentScanBgColor);
    }

    /**
     * Chained form of setIconAreaBgColor, for building a theme in one expression.
     */
    public HomeIconAtmosphereTheme iconAreaBgColor(String iconAreaBgColor) {
        this.iconAreaBgColor = iconAreaBgColor;
        return this;
    }

    public HomeIconAtmosphereTheme besseColor(String besseColor) {
        this.besseColor = besseColor;
        return this;
    }

    public void setBesseColor(String besseColor) {
        this.besseColor = besseColor;
    }

    public void setIconAreaBgColor(String iconAreaBgColor) {
        this.iconAreaBgColor = iconAreaBgColor;
    }

    public void setRecentScanBgColor(String recentScanBgColor) {
        this.recentScanBgColor = recentScanBgColor;
    }

    public void setRecentScanBgImg(String recentScanBgImg) {
        this.recentScanBgImg = recentScanBgImg;
    }

    @Override
    public String toString() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11837, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // Also prints bgColor and bgUrl, which come from HomeBaseTheme.
        return "HomeIconAtmosphereTheme{" +
                "besseColor='" + besseColor + '\'' +
                ", iconAreaBgColor='" + iconAreaBgColor + '\'' +
                ", recentScanBgImg='" + recentScanBgImg + '\'' +
                ", recentScanBgColor='" + recentScanBgColor + '\'' +
                ", bgColor='" + bgColor + '\'' +
                ", bgUrl='" + bgUrl + '\'' +
                '}';
    }
    /**
     * Static hook passed to every PatchProxy call of this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
}
