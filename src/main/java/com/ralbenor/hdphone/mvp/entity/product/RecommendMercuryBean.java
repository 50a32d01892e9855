/*
 * Carries icon, title and tag strings, filled through the nested fluent Builder, whose setters
 * return the builder so calls can be chained before build(). testData() sets all three builder
 * fields in one call. build() first asks the Robust PatchProxy and returns a patch's result when
 * isSupported is true. Otherwise it copies the builder's current values into a new bean, so later
 * builder changes do not reach beans already built.
 */
package com.ralbenor.hdphone.mvp.entity.product;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class RecommendMercuryBean {

    public String icon;
    public String title;
    public String tag;

    /**
     * Reads the builder's private fields directly, which a nested class permits; a null builder
     * throws NullPointerException here.
     */
    public RecommendMercuryBean(Builder builder) {
        this.icon = builder.icon;
        this.title = builder.title;
        this.tag = builder.tag;
    }

    public static final class Builder {
        public static ChangeQuickRedirect changeQuickRedirect;

        private String icon;
        private String title;
        private String tag;

        public Builder() {
        }

        public Builder testData() {
            icon = "图片~~~";
            title = "标题~~~";
            tag = "标签~~~";
            return this;
        }

        public Builder setIcon(String icon) {
            this.icon = icon;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setTag(String tag) {
            this.tag = tag;
            return this;
        }

        public RecommendMercuryBean build() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6353, new Class[0], RecommendMercuryBean.class);
            if (result.isSupported) {
                return (RecommendMercuryBean) result.result;
            } else {
                return new RecommendMercuryBean(this);
            }
        }
    }
}
