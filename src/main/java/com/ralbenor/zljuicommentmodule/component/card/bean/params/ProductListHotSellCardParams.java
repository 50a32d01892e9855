/*
 * Holds the data of a hot-sell product list card: image URL, image proportion, product name and a
 * CharSequence recommendation text that may carry styling. Its Builder plugs into the base card
 * builder through two overrides. getInstance supplies a fresh empty bean via createInstance, and
 * setBuildParam fills a given bean with the builder's four values. Each method with more than a
 * plain return first asks the Robust patch proxy and returns the patched result when one is
 * supplied. The bean also keeps public setters, so its values can still change after it is built.
 */
package com.ralbenor.zljuicommentmodule.component.card.bean.params;

import androidx.annotation.Nullable;

import com.ralbenor.zljuicommentmodule.component.card.BaseProductItemCard;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class ProductListHotSellCardParams extends BaseProductItemCard.BaseProductCardBean {
    public static ChangeQuickRedirect changeQuickRedirect;

    private String productImageUrl;

    private CharSequence recommendText;

    private String proportion;

    private String productName;

    public String getProductImageUrl() {
        return productImageUrl;
    }

    public String getProductName() {
        return productName;
    }

    public String getProportion() {
        return proportion;
    }

    public CharSequence getRecommendText() {
        return recommendText;
    }

    public void setProductImageUrl(String productImageUrl) {
        this.productImageUrl = productImageUrl;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setProportion(String proportion) {
        this.proportion = proportion;
    }

    public void setRecommendText(CharSequence recommendText) {
        this.recommendText = recommendText;
    }

    public static class Builder extends BaseProductItemCard.BaseProductCardBean.BaseParamBuilder {

        public static ChangeQuickRedirect changeQuickRedirect;

        private String productImageUrl;

        private CharSequence recommendText;

        private String proportion;

        private String productName;

        public Builder setProductImageUrl(String productImageUrl) {
            this.productImageUrl = productImageUrl;
            return this;
        }

        /**
         * Accepts null; the null is later copied into the bean as is.
         */
        public Builder withRecommendText(@Nullable CharSequence recommendText) {
            this.recommendText = recommendText;
            return this;
        }

        public Builder setProportion(String proportion) {
            this.proportion = proportion;
            return this;
        }

        public Builder setProductName(String productName) {
            this.productName = productName;
            return this;
        }

        @Override
        public BaseProductItemCard.BaseProductCardBean getInstance() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36098, new Class[0], BaseProductItemCard.BaseProductCardBean.class);
            if (proxy.isSupported) {
                return (BaseProductItemCard.BaseProductCardBean) proxy.result;
            }

            return createInstance();
        }

        /**
         * The cast selects the typed overload below at compile time, so this line delegates rather
         * than calling itself recursively. Passing a bean of any other subclass makes the cast
         * throw ClassCastException.
         */
        @Override
        public BaseProductItemCard.BaseProductCardBean setBuildParam(BaseProductItemCard.BaseProductCardBean params) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 36099, new Class[]{BaseProductItemCard.BaseProductCardBean.class}, BaseProductItemCard.BaseProductCardBean.class);
            if (proxy.isSupported) {
                return (BaseProductItemCard.BaseProductCardBean) proxy.result;
            }

            return setBuildParam((ProductListHotSellCardParams) params);
        }

        /**
         * Returns an empty bean with all four fields null.
         */
        public ProductListHotSellCardParams createInstance() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36097, new Class[0], ProductListHotSellCardParams.class);
            if (proxy.isSupported) {
                return (ProductListHotSellCardParams) proxy.result;
            }

            return new ProductListHotSellCardParams();
        }

        /**
         * Overwrites all four fields of param, writing null for any value never set, and returns
         * the same instance rather than a copy. A null param throws NullPointerException at the
         * first assignment.
         */
        public ProductListHotSellCardParams setBuildParam(ProductListHotSellCardParams param) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{param}, this, changeQuickRedirect, false, 36096, new Class[]{ProductListHotSellCardParams.class}, ProductListHotSellCardParams.class);
            if (proxy.isSupported) {
                return (ProductListHotSellCardParams) proxy.result;
            }

            param.productImageUrl = this.productImageUrl;
            param.recommendText = this.recommendText;
            param.proportion = this.proportion;
            param.productName = this.productName;
            return param;
        }
    }
}
