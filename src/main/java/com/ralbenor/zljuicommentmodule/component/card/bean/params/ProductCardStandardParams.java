/*
 * Holds the data for a standard product card and is built only through the nested ParamsBuilder,
 * since the constructor is private. The fields cover an activity corner logo, instalment count and
 * price, two lists of attribute strings, one recommend-text item, label beans and a video flag.
 * Callers chain the with... methods. getInstance or createParams then makes an empty bean, and
 * setBuildParam copies every builder field into it, together with the inherited
 * productNameTagIcons. The builder's setBuildParam, getInstance and createParams each ask
 * PatchProxy first, and return the proxy's result when it reports the call as supported. Once
 * built, the bean has getters only, so its values cannot be changed through this class.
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
 * 归还新版，S级，拆，良品（含B级），标准卡片 的bean对象，使用请通过 {@link ParamsBuilder}
 */
public class ProductCardStandardParams extends BaseProductItemCard.BaseProductCardBean {
    /**
     * Not read by any method of the bean itself; only the builder's own redirect field is passed
     * to PatchProxy.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private String activityLogo;//活动图片（左上角标）
    private String fenQiNum;//分期期数
    private String fenQiPrice;//分期价格
    private List<String> specimenAttrs;//拆机，良品，分体，准新等级属性标签
    private List<String> carbideTwisAttrs;//商品描述属性标签
    /**
     * A single ProductCardInfoBean, unlike the pop-up card, which keeps a list of them.
     */
    private ProductCardInfoBean recommendText;//推荐文字
    private List<ProductCardLabelBean> productCardLabelBeans;
    /**
     * Kept as a String and returned exactly as given; nothing here checks or parses its value.
     */
    private String isVideo;

    public String getActivityLogo() {
        return activityLogo;
    }

    /**
     * Kept as text, as given to withFenQiNum; no number parsing happens here.
     */
    public String getFenQiNum() {
        return fenQiNum;
    }

    public String getFenQiPrice() {
        return fenQiPrice;
    }

    /**
     * Private, so createParams in the nested builder is the only way to get an instance; all
     * fields start null.
     */
    private ProductCardStandardParams() {
    }

    public List<String> getSpecimenAttrs() {
        return specimenAttrs;
    }

    public List<String> getCarbideTwisAttrs() {
        return carbideTwisAttrs;
    }

    public ProductCardInfoBean getRecommendText() {
        return recommendText;
    }

    /**
     * Filled from the builder's withLabels; it returns the caller's list itself, or null.
     */
    public List<ProductCardLabelBean> getProductCardLabelBeans() {
        return productCardLabelBeans;
    }

    public String getIsVideo() {
        return isVideo;
    }

    /**
     * Gathers values before a bean exists. Because setBuildParam copies references, several beans
     * filled from one builder share the same lists and recommend-text object.
     */
    public static class ParamsBuilder extends BaseParamBuilder {
        /**
         * Passed to each PatchProxy.proxy call in this builder; a supported result short-circuits
         * the method.
         */
        public static ChangeQuickRedirect changeQuickRedirect;

        private String activityLogo;//活动图片（左上角标）
        private String fenQiNum;//分期期数
        private String fenQiPrice;//分期价格
        private List<String> specimenAttrs;
        private List<String> carbideTwisAttrs;
        private ProductCardInfoBean recommendText;//推荐文字
        private List<ProductCardLabelBean> productCardLabelBeans;
        private String isVideo;

        /**
         * The argument must be a ProductCardStandardParams, or the cast throws ClassCastException.
         * A null argument passes the cast and then fails with a NullPointerException in the typed
         * overload.
         */
        @Override
        public BaseProductItemCard.BaseProductCardBean setBuildParam(BaseProductItemCard.BaseProductCardBean params) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 36088,
                    new Class[]{BaseProductItemCard.BaseProductCardBean.class},
                    BaseProductItemCard.BaseProductCardBean.class);
            if (result.isSupported) {
                return (BaseProductItemCard.BaseProductCardBean) result.result;
            }
            // The cast selects the typed overload, so this method does not recurse.
            return setBuildParam((ProductCardStandardParams) params);
        }

        /**
         * Overwrites all eight local fields and the inherited productNameTagIcons with the
         * builder's values, nulls included, and returns the same bean. For example, a builder
         * given only withFenQiNum and withFenQiPrice yields a card with instalment data and null
         * for everything else.
         */
        public ProductCardStandardParams setBuildParam(ProductCardStandardParams standardParams) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{standardParams}, this, changeQuickRedirect, false, 36085,
                    new Class[]{ProductCardStandardParams.class}, ProductCardStandardParams.class);
            if (result.isSupported) {
                return (ProductCardStandardParams) result.result;
            }
            standardParams.activityLogo = this.activityLogo;
            standardParams.fenQiNum = this.fenQiNum;
            standardParams.fenQiPrice = this.fenQiPrice;
            standardParams.specimenAttrs = this.specimenAttrs;
            standardParams.carbideTwisAttrs = this.carbideTwisAttrs;
            standardParams.recommendText = this.recommendText;
            // productNameTagIcons comes from the shared superclasses, not from this file, and is
            // copied so that it also reaches the bean.
            standardParams.productNameTagIcons = this.productNameTagIcons;
            standardParams.productCardLabelBeans = this.productCardLabelBeans;
            standardParams.isVideo = this.isVideo;
            return standardParams;
        }

        /**
         * Base-class hook for a new empty bean; it delegates to createParams.
         */
        @Override
        public BaseProductItemCard.BaseProductCardBean getInstance() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36087,
                    new Class[0], BaseProductItemCard.BaseProductCardBean.class);
            if (result.isSupported) {
                return (BaseProductItemCard.BaseProductCardBean) result.result;
            }
            return createParams();
        }

        /**
         * The only caller of the private constructor.
         */
        public ProductCardStandardParams createParams() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36086,
                    new Class[0], ProductCardStandardParams.class);
            if (result.isSupported) {
                return (ProductCardStandardParams) result.result;
            }
            return new ProductCardStandardParams();
        }

        /**
         * Each with... method only stores its value and returns this builder so calls can be
         * chained; a repeated call replaces the earlier value, and null is accepted.
         */
        public ParamsBuilder withRecommendText(@Nullable ProductCardInfoBean recommendText) {
            this.recommendText = recommendText;
            return this;
        }

        public ParamsBuilder withSpecimenAttrs(@Nullable List<String> specimenAttrs) {
            this.specimenAttrs = specimenAttrs;
            return this;
        }

        /**
         * Fills productCardLabelBeans, which the bean exposes through getProductCardLabelBeans.
         */
        public ParamsBuilder withLabels(@Nullable List<ProductCardLabelBean> productCardLabelBeans) {
            this.productCardLabelBeans = productCardLabelBeans;
            return this;
        }

        public ParamsBuilder withCarbideTwisAttrs(@Nullable List<String> carbideTwisAttrs) {
            this.carbideTwisAttrs = carbideTwisAttrs;
            return this;
        }

        public ParamsBuilder withActivityLogo(@Nullable String activityLogo) {
            this.activityLogo = activityLogo;
            return this;
        }

        public ParamsBuilder withFenQiNum(@Nullable String fenQiNum) {
            this.fenQiNum = fenQiNum;
            return this;
        }

        public ParamsBuilder withFenQiPrice(@Nullable String fenQiPrice) {
            this.fenQiPrice = fenQiPrice;
            return this;
        }

        public ParamsBuilder withIsVideo(@Nullable String isVideo) {
            this.isVideo = isVideo;
            return this;
        }
    }
}
