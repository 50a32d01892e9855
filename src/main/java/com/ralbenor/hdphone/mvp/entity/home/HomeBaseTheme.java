/*
 * Holds a home background theme as two strings, a color and an image URL, set through chained
 * setters and read through plain getters. Equality and hashing are both built from those two
 * fields, and each first asks PatchProxy, returning its result when it reports the call as
 * supported.
 */
package com.ralbenor.hdphone.mvp.entity.home;

import com.ralbenor.platformsdk.util.Objects;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class HomeBaseTheme {
    public static ChangeQuickRedirect changeQuickRedirect;
    protected String bgColor;
    protected String bgUrl;

    /**
     * Both setters return this, so a theme can be built in one chain such as new
     * HomeBaseTheme().bgColor(c).bgUrl(u).
     */
    public HomeBaseTheme bgColor(String bgColor) {
        this.bgColor = bgColor;
        return this;
    }

    public HomeBaseTheme bgUrl(String bgUrl) {
        this.bgUrl = bgUrl;
        return this;
    }

    public String getBgColor() {
        return bgColor;
    }

    public String getBgUrl() {
        return bgUrl;
    }

    /**
     * Uses instanceof rather than a class check, so a subclass instance with the same bgColor and
     * bgUrl also compares equal.
     */
    @Override
    public boolean equals(Object o) {
        PatchProxyResult returnClass;
        if ((returnClass = PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 5250,
                new Class[]{Object.class}, Boolean.TYPE)).isSupported)
            return (Boolean) returnClass.result;
        if (this == o) return true;
        if (!(o instanceof HomeBaseTheme)) return false;

        HomeBaseTheme that = (HomeBaseTheme) o;

        if (!Objects.equals(bgColor, that.bgColor))
            return false;
        return Objects.equals(bgUrl, that.bgUrl);

    }

    @Override
    public int hashCode() {
        PatchProxyResult returnClass;
        if ((returnClass = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5251,
                new Class[0], Integer.TYPE)).isSupported)
            return (Integer) returnClass.result;
        return Objects.hash(bgColor, bgUrl);
    }
}
