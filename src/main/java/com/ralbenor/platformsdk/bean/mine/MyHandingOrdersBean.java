/*
 * Describes one entry made of a title, subtitle, jump URL, total and image URL, and compares and
 * hashes it by all five fields. Each of equals, hashCode and toString first asks PatchProxy
 * whether a loaded patch replaces that method and, if so, returns the patch's result. Otherwise
 * the plain logic below it runs.
 */
package com.ralbenor.platformsdk.bean.mine;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.Objects;

public class MyHandingOrdersBean {
    public static ChangeQuickRedirect changeQuickRedirect;

    private String title;
    private String subTitle;
    private String jumpUrl;
    private String total;
    private String imgUrl;

    public String getImgUrl() {
        return imgUrl;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getTitle() {
        return title;
    }

    public String getTotal() {
        return total;
    }

    /**
     * The only setter: since total feeds equals and hashCode, changing it while the object sits in
     * a HashSet or serves as a HashMap key leaves it in the wrong bucket.
     */
    public void setTotal(String total) {
        this.total = total;
    }

    @Override
    public boolean equals(Object o) {
        // When the proxy reports isSupported, its boxed result is returned and the field
        // comparison below is skipped.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 29412, new Class[]{Object.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        if (this == o) return true;
        // Uses getClass equality, not instanceof, so an instance of a subclass never equals a
        // MyHandingOrdersBean.
        if (o == null || getClass() != o.getClass()) return false;
        MyHandingOrdersBean that = (MyHandingOrdersBean) o;
        // java.util.Objects.equals is null-safe: two null titles match, while one null and one set
        // title do not.
        return Objects.equals(title, that.title) && Objects.equals(subTitle, that.subTitle) && Objects.equals(jumpUrl, that.jumpUrl) && Objects.equals(total, that.total) && Objects.equals(imgUrl, that.imgUrl);
    }

    @Override
    public int hashCode() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 29413, new Class[]{}, Integer.TYPE);
        if (proxyResult.isSupported) {
            return (Integer) proxyResult.result;
        }
        // Hashes the same five fields that equals compares, so equal objects always get equal
        // hashes.
        return Objects.hash(title, subTitle, jumpUrl, total, imgUrl);
    }

    @Override
    public String toString() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 29414, new Class[]{}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // Each value is wrapped in single quotes, and a null field prints as the text null, e.g.
        // title='null'.
        return "MyHandingOrdersBean{" +
                "title='" + title + '\'' +
                ", subTitle='" + subTitle + '\'' +
                ", jumpUrl='" + jumpUrl + '\'' +
                ", total='" + total + '\'' +
                ", imgUrl='" + imgUrl + '\'' +
                '}';
    }
}
