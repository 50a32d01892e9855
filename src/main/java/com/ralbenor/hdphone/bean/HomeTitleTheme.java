/*
 * Extends the home theme with an icon colour, set through the chainable iconColor method and
 * included in equality and hashing.
 */
package com.ralbenor.hdphone.bean;

import com.ralbenor.hdphone.mvp.entity.home.HomeBaseTheme;
import com.ralbenor.platformsdk.util.Objects;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class HomeTitleTheme extends HomeBaseTheme {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String iconColor;

    @Override
    public boolean equals(Object o) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 996, new Class[]{Object.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }

        // Equality requires three things, checked in turn: the other object is a HomeTitleTheme,
        // the inherited theme fields match through super.equals, and the icon colours match.
        if (this == o) return true;
        if (!(o instanceof HomeTitleTheme)) return false;
        if (!super.equals(o)) return false;
        HomeTitleTheme that = (HomeTitleTheme) o;
        return Objects.equals(iconColor, that.iconColor);
    }

    public String getIconColor() {
        return iconColor;
    }

    @Override
    public int hashCode() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 997, new Class[0], Integer.TYPE);
        if (proxyResult.isSupported) {
            return (int) proxyResult.result;
        }

        // Folds the inherited hash together with iconColor, so two themes that compare equal above
        // also hash the same.
        return Objects.hash(super.hashCode(), iconColor);
    }

    /**
     * Returns this so the call can be chained.
     */
    public HomeTitleTheme iconColor(String iconColor) {
        this.iconColor = iconColor;
        return this;
    }
}
