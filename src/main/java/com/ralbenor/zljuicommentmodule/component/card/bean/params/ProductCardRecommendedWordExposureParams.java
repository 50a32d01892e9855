/*
 * Holds a title and a list of filter labels for a card bean, and is built only through the nested
 * ParamsBuilder because the constructor is private. The builder keeps both values in its own
 * fields. getInstance or createParams makes an empty bean, and setBuildParam copies the two values
 * into it. The builder's setBuildParam, getInstance and createParams each ask PatchProxy first,
 * and return the proxy's result when it reports the call as supported.
 */
package com.ralbenor.zljuicommentmodule.component.card.bean.params;

import androidx.annotation.Nullable;

import com.ralbenor.zljuicommentmodule.component.card.BaseProductItemCard;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

/**
 * <p>
 * 类描述：推荐词 + 曝光区 卡片 的bean对象
 */
public class ProductCardRecommendedWordExposureParams extends BaseProductItemCard.BaseProductCardBean {
    public static ChangeQuickRedirect changeQuickRedirect;



    public static class ParamsBuilder extends BaseParamBuilder {
        /**
         * Passed to every PatchProxy.proxy call in this builder; a supported result is returned in
         * place of the method body.
         */
        public static ChangeQuickRedirect changeQuickRedirect;

        private String title;
        private List<ProductCardFilterLabelBean> filterLabelBeans;

        /**
         * The argument must be a ProductCardRecommendedWordExposureParams, or the cast throws
         * ClassCastException; the cast also sends the call to the typed overload instead of back
         * to this method.
         */
        @Override
        public BaseProductItemCard.BaseProductCardBean setBuildParam(BaseProductItemCard.BaseProductCardBean params) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 36084,
                    new Class[]{BaseProductItemCard.BaseProductCardBean.class},
                    BaseProductItemCard.BaseProductCardBean.class);
            if (result.isSupported) {
                return (BaseProductItemCard.BaseProductCardBean) result.result;
            }
            return setBuildParam((ProductCardRecommendedWordExposureParams) params);
        }

        /**
         * Overwrites both fields, nulls included, and returns the same bean. The filter list is
         * shared by reference, so the builder, the bean and the caller all hold one list.
         */
        public ProductCardRecommendedWordExposureParams setBuildParam(ProductCardRecommendedWordExposureParams exposureParams) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{exposureParams}, this, changeQuickRedirect, false, 36081,
                    new Class[]{ProductCardRecommendedWordExposureParams.class},
                    ProductCardRecommendedWordExposureParams.class);
            if (result.isSupported) {
                return (ProductCardRecommendedWordExposureParams) result.result;
            }
            exposureParams.title = this.title;
            exposureParams.filterLabelBeans = this.filterLabelBeans;
            return exposureParams;
        }

        /**
         * Base-class hook for a new empty bean; it goes through createParams.
         */
        @Override
        public BaseProductItemCard.BaseProductCardBean getInstance() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36083,
                    new Class[0], BaseProductItemCard.BaseProductCardBean.class);
            if (result.isSupported) {
                return (BaseProductItemCard.BaseProductCardBean) result.result;
            }
            return createParams();
        }

        /**
         * The only place the private constructor is called; the bean it returns has a null title
         * and a null list.
         */
        public ProductCardRecommendedWordExposureParams createParams() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36082,
                    new Class[0], ProductCardRecommendedWordExposureParams.class);
            if (result.isSupported) {
                return (ProductCardRecommendedWordExposureParams) result.result;
            }
            return new ProductCardRecommendedWordExposureParams();
        }

        /**
         * Both with... methods only store the value and return this builder for chaining; null is
         * accepted and copied as null.
         */
        public ParamsBuilder withTitle(@Nullable String title) {
            this.title = title;
            return this;
        }

        public ParamsBuilder withFilterLabelBeans(@Nullable List<ProductCardFilterLabelBean> filterLabelBeans) {
            this.filterLabelBeans = filterLabelBeans;
            return this;
        }

    }

    /**
     * Private, so only the nested builder can make an instance.
     */
    private ProductCardRecommendedWordExposureParams() {
    }

    /**
     * Declared after the builder, but the builder can still write it directly, because a nested
     * class may access the private members of its enclosing class.
     */
    private String title;
    private List<ProductCardFilterLabelBean> filterLabelBeans;

    /**
     * Returns the list given to withFilterLabelBeans without copying it; it may be null.
     */
    public List<ProductCardFilterLabelBean> getFilterLabelBeans() {
        return filterLabelBeans;
    }

    public String getTitle() {
        return title;
    }
}
