/*
 * Pairs an image URL with its aspect-ratio string and gives the pair value equality. Both
 * overrides first let the Robust patch proxy answer, then fall back to java.util.Objects, which
 * treats two nulls as equal, so two beans with a null url and the same proportion are equal.
 */
package com.ralbenor.zljuicommentmodule.component.card.bean.params;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.Objects;

public class ProductImageBean {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Both fields are public and mutable. Changing either one after the bean is stored in a
     * HashSet, or used as a HashMap key, changes its hash and can make it unfindable there.
     */
    public String url;//图片url
    public String proportion;//图片比例

    public ProductImageBean(String url, String proportion) {
        this.url = url;
        this.proportion = proportion;
    }

    @Override
    public boolean equals(Object o) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 36093, new Class[]{Object.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return (boolean) proxy.result;
        }
        if (this == o) return true;
        if (!(o instanceof ProductImageBean)) return false;
        ProductImageBean that = (ProductImageBean) o;
        return Objects.equals(url, that.url) &&
                Objects.equals(proportion, that.proportion);
    }

    @Override
    public int hashCode() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36094, new Class[0], Integer.TYPE);
        if (proxy.isSupported) {
            return (int) proxy.result;
        }
        return Objects.hash(url, proportion);
    }
}
