/*
 * Holds the extra display data for a product card variant, such as logos, instalment figures,
 * attribute lists, a rank entry and labels. The nested ParamsBuilder stages each value,
 * getInstance creates an empty bean through the private constructor, and setBuildParam copies the
 * staged values into it. No getter or setter on the bean changes its state after that copy. Values
 * are stored exactly as given, and unset ones stay null.
 */
package com.ralbenor.zljuicommentmodule.component.card.bean.params;

import androidx.annotation.Nullable;

import com.ralbenor.zljuicommentmodule.component.card.BaseProductItemCard;

import java.util.List;

/**
 * Extends the shared product card bean, so productNameTagIcons travels with these fields.
 */
public class ProductCardNonStandardParams extends BaseProductItemCard.BaseProductCardBean {

    private String activityLogo;
    private String fenQiNum;
    private String fenQiPrice;
    /**
     * Both string lists are kept by reference and never copied, so edits to the caller's list show
     * through the getters.
     */
    private List<String> specimenAttrs;
    private List<String> carbideTwisAttrs;
    private ProductCardInfoBean rankText;
    private List<ProductCardLabelBean> productCardLabelBeans;
    private String isVideo;
    private String liveLogo;

    public String getActivityLogo() {
        return activityLogo;
    }

    public List<String> getCarbideTwisAttrs() {
        return carbideTwisAttrs;
    }

    public String getFenQiNum() {
        return fenQiNum;
    }

    public String getFenQiPrice() {
        return fenQiPrice;
    }

    public String getIsVideo() {
        return isVideo;
    }

    public String getLiveLogo() {
        return liveLogo;
    }

    public List<ProductCardLabelBean> getProductCardLabelBeans() {
        return productCardLabelBeans;
    }

    public ProductCardInfoBean getRankText() {
        return rankText;
    }

    public List<String> getSpecimenAttrs() {
        return specimenAttrs;
    }

    /**
     * Private so that instances come only from ParamsBuilder.getInstance.
     */
    private ProductCardNonStandardParams() {
    }

    /**
     * A later call to the same with-method replaces the earlier value. Nothing is merged or
     * appended.
     */
    public static class ParamsBuilder extends BaseParamBuilder<ProductCardNonStandardParams> {

        private String activityLogo;
        private String fenQiNum;
        private String fenQiPrice;
        private List<String> specimenAttrs;
        private List<String> carbideTwisAttrs;
        private ProductCardInfoBean rankText;
        private List<ProductCardLabelBean> productCardLabelBeans;
        private String isVideo;
        private String liveLogo;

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

        public ParamsBuilder withSpecimenAttrs(@Nullable List<String> specimenAttrs) {
            this.specimenAttrs = specimenAttrs;
            return this;
        }

        public ParamsBuilder withCarbideTwisAttrs(@Nullable List<String> carbideTwisAttrs) {
            this.carbideTwisAttrs = carbideTwisAttrs;
            return this;
        }

        public ParamsBuilder withRankText(@Nullable ProductCardInfoBean rankText) {
            this.rankText = rankText;
            return this;
        }

        /**
         * Stores into productCardLabelBeans, which getProductCardLabelBeans returns.
         */
        public ParamsBuilder withLabels(@Nullable List<ProductCardLabelBean> productCardLabelBeans) {
            this.productCardLabelBeans = productCardLabelBeans;
            return this;
        }

        public ParamsBuilder withIsVideo(@Nullable String isVideo) {
            this.isVideo = isVideo;
            return this;
        }

        public ParamsBuilder withLiveLogo(@Nullable String liveLogo) {
            this.liveLogo = liveLogo;
            return this;
        }

        /**
         * Returns a bean with every field null, which setBuildParam then fills.
         */
        @Override
        public ProductCardNonStandardParams getInstance() {
            return new ProductCardNonStandardParams();
        }

        /**
         * Assigns all nine staged fields plus productNameTagIcons onto the given bean and returns
         * it. A field missing from this list would stay null whatever the builder held.
         */
        @Override
        public ProductCardNonStandardParams setBuildParam(ProductCardNonStandardParams bean) {
            bean.activityLogo = activityLogo;
            bean.fenQiNum = fenQiNum;
            bean.fenQiPrice = fenQiPrice;
            bean.specimenAttrs = specimenAttrs;
            bean.carbideTwisAttrs = carbideTwisAttrs;
            bean.rankText = rankText;
            bean.productNameTagIcons = productNameTagIcons;
            bean.productCardLabelBeans = productCardLabelBeans;
            bean.isVideo = isVideo;
            bean.liveLogo = liveLogo;
            return bean;
        }
    }
}
