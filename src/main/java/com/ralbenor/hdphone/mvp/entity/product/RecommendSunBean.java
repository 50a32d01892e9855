/*
 * Carries icon, title, explain and money strings, filled through the nested fluent Builder, whose
 * setters return the builder so calls can be chained before build(). testData() sets all four
 * fields in one call, with money set to "2000". build() returns a Robust patch's result when
 * PatchProxy reports isSupported. Otherwise it copies the builder's current values into a new
 * bean, so later builder changes do not reach beans already built.
 */
package com.ralbenor.hdphone.mvp.entity.product;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class RecommendSunBean {

    public String icon;
    public String title;
    public String explain;
    /**
     * money is kept as text, so any arithmetic on it needs parsing first, for example turning
     * "2000" from testData() into a number.
     */
    public String money;

    public RecommendSunBean(Builder builder) {
        this.icon = builder.icon;
        this.title = builder.title;
        this.explain = builder.explain;
        this.money = builder.money;
    }

    public static final class Builder {
        public static ChangeQuickRedirect changeQuickRedirect;

        private String icon;
        private String title;
        private String explain;
        private String money;

        public Builder() {
        }

        public Builder testData() {
            icon = "图片~~~";
            title = "标题~~~";
            explain = "标签~~~";
            money = "2000";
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

        public Builder setExplain(String explain) {
            this.explain = explain;
            return this;
        }

        public Builder setMoney(String money) {
            this.money = money;
            return this;
        }

        public RecommendSunBean build() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6354, new Class[0], RecommendSunBean.class);
            if (result.isSupported) {
                return (RecommendSunBean) result.result;
            } else {
                return new RecommendSunBean(this);
            }
        }
    }
}
