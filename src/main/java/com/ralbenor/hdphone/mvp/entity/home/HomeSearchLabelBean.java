/*
 * Immutable pairing of a label's display text with a HomeSearchType category. Objects are built
 * only through newInstance because the constructor is private. The enum lists eight categories,
 * and neither field is checked for null.
 */
package com.ralbenor.hdphone.mvp.entity.home;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class HomeSearchLabelBean {
    public static ChangeQuickRedirect changeQuickRedirect;

    public enum HomeSearchType {
        PRICE,
        TYPE,
        BRAND,
        MODEL,
        FILTRATE,
        ACTIVITY,
        TAG,
        KEYWORD;

        public static ChangeQuickRedirect changeQuickRedirect;
    }

    /**
     * Both fields are final and set once in the constructor, so a label never changes after it is
     * created.
     */
    private final String text;
    private final HomeSearchType type;

    private HomeSearchLabelBean(String text, HomeSearchType type) {
        this.text = text;
        this.type = type;
    }

    /**
     * Static factory. true is passed with a null receiver because there is no instance. Unless a
     * patch returns a result, each call builds a new object with no caching, and since equals is
     * not overridden, two labels with the same text and type are not equal.
     */
    public static HomeSearchLabelBean newInstance(String text, HomeSearchType type) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{text, type}, null, changeQuickRedirect, true, 5321, new Class[]{String.class, HomeSearchType.class}, HomeSearchLabelBean.class);
        if (patchProxyResult.isSupported) {
            return (HomeSearchLabelBean) patchProxyResult.result;
        }
        return new HomeSearchLabelBean(text, type);
    }

    public String getText() {
        return text;
    }

    public HomeSearchType getType() {
        return type;
    }
}
