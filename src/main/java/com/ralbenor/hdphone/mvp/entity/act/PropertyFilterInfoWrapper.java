/*
 * Holds a property filter as two strings, a joined prop_str and a price_range, with value equality
 * so two filters can be compared or used as map keys. The constructor builds prop_str from a list,
 * and price_range is set only through its setter. equals, hashCode, isEmpty and toString each
 * first ask the Robust PatchProxy whether a loaded patch replaces them. They run their own body
 * only when no patch does.
 */
package com.ralbenor.hdphone.mvp.entity.act;

import android.text.TextUtils;

import com.ralbenor.platformsdk.util.BeanUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

public class PropertyFilterInfoWrapper {
    /**
     * Read by every PatchProxy.proxy call in this class. When no patch handles a method, that
     * method falls through to its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private String prop_str;
    private String price_range;

    /**
     * Joins the entries with no separator, so ["a", "b"] gives "ab". When BeanUtils.isEmpty
     * reports the list empty, prop_str stays null.
     */
    public PropertyFilterInfoWrapper(List<String> strings) {
        if (!BeanUtils.isEmpty(strings)) {
            StringBuilder stringBuilder = new StringBuilder();
            for (int i = 0; i < strings.size(); i++) {
                stringBuilder.append(strings.get(i));
            }
            prop_str = stringBuilder.toString();
        }
    }

    public String getPrice_range() {
        return price_range;
    }

    public void setPrice_range(String price_range) {
        this.price_range = price_range;
    }

    public String getProp_str() {
        return prop_str;
    }

    public void setProp_str(String prop_str) {
        this.prop_str = prop_str;
    }

    @Override
    public boolean equals(Object o) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 5067,
                new Class[]{Object.class}, boolean.class);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        PropertyFilterInfoWrapper that = (PropertyFilterInfoWrapper) o;

        // Each field is compared null-safely, and null matches only null. A filter whose prop_str
        // is "" is therefore not equal to one whose prop_str is null, although isEmpty is true for
        // both.
        if (prop_str != null ? !prop_str.equals(that.prop_str) : that.prop_str != null) return false;
        return price_range != null ? price_range.equals(that.price_range) : that.price_range == null;
    }

    @Override
    public int hashCode() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5068,
                new Class[0], int.class);
        if (proxyResult.isSupported) {
            return (Integer) proxyResult.result;
        }
        // Mixes the same two fields that equals compares, using 31 as the multiplier, so equal
        // objects get equal hashes. A null field adds 0.
        int result = prop_str != null ? prop_str.hashCode() : 0;
        result = 31 * result + (price_range != null ? price_range.hashCode() : 0);
        return result;
    }

    public boolean isEmpty() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5069,
                new Class[0], boolean.class);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        // TextUtils.isEmpty treats null and "" alike. A filter built from an empty list with no
        // price range counts as empty.
        return TextUtils.isEmpty(prop_str) && TextUtils.isEmpty(price_range);
    }

    @Override
    public String toString() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5070,
                new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        return "PropertyFilterInfoWrapper{" +
                "prop_str='" + prop_str + '\'' +
                ", price_range='" + price_range + '\'' +
                '}';
    }
}
