/*
 * Parameters for the featured product card, built through a nested builder that extends the shared
 * product card builder. The card's constructor is private, so instances come from
 * ParamsBuilder.getInstance, and setBuildParam copies every collected builder value onto that
 * instance. Once built, the card has getters only and no setters. Adding a value means adding a
 * field here, a matching builder field and with method, and an assignment in setBuildParam; if the
 * assignment is left out, the getter returns null however the builder was called.
 */
package com.ralbenor.zljuicommentmodule.component.card.bean.params;

import androidx.annotation.Nullable;

import com.ralbenor.zljuicommentmodule.component.card.BaseProductItemCard;

import java.util.List;

public class ProductCardChoicenessParams extends BaseProductItemCard.BaseProductCardBean {

    /**
     * Two separate label lists: this one is filled by withLabels and read by getCardList, the
     * other by withTagList and getTagList.
     */
    private List<ProductCardLabelBean> mCardList;
    private List<ProductCardLabelBean> mTagList;
    private ProductCardInfoBean recommendText;
    /**
     * A CharSequence rather than a String, so styled text such as spans can be passed through to
     * the view without losing formatting.
     */
    private CharSequence recommendParams;
    private String is_vs;
    private String show_diff;
    private String product_type;
    private String content;
    private String line;
    private String color;
    private String imgUrl;
    private String tagPrice;
    private String activityLogo;
    private String proportion;
    private String fenQiNum;
    private String fenQiPrice;

    /**
     * Main picture data for the card's top-left corner, set through withLeftTop.
     */
    private ProductCardMainPicBean leftTop;

    /**
     * Private, so code outside this class cannot create an instance directly; the nested builder's
     * getInstance is the way in.
     */
    private ProductCardChoicenessParams() {
    }

    public String getActivityLogo() {
        return activityLogo;
    }

    public List<ProductCardLabelBean> getCardList() {
        return mCardList;
    }

    public String getColor() {
        return color;
    }

    public String getContent() {
        return content;
    }

    public String getFenQiNum() {
        return fenQiNum;
    }

    public String getFenQiPrice() {
        return fenQiPrice;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getIs_vs() {
        return is_vs;
    }

    public ProductCardMainPicBean getLeftTop() {
        return leftTop;
    }

    public String getLine() {
        return line;
    }

    public String getProduct_type() {
        return product_type;
    }

    public String getProportion() {
        return proportion;
    }

    public CharSequence getRecommendParams() {
        return recommendParams;
    }

    public ProductCardInfoBean getRecommendText() {
        return recommendText;
    }

    public String getShow_diff() {
        return show_diff;
    }

    public List<ProductCardLabelBean> getTagList() {
        return mTagList;
    }

    public String getTagPrice() {
        return tagPrice;
    }

    /**
     * Collects values through chained with methods and hands them to the card in setBuildParam.
     * Builder fields are never cleared, so reusing one builder carries every earlier value into
     * the next card.
     */
    public static class ParamsBuilder extends BaseProductItemCard.BaseProductCardBean.BaseParamBuilder<ProductCardChoicenessParams> {

        private String activityLogo;
        private ProductCardInfoBean recommendText;
        private CharSequence recommendParams;
        private List<ProductCardLabelBean> mCardList;
        private List<ProductCardLabelBean> mTagList;
        private String is_vs;
        private String show_diff;
        private String product_type;
        private String content;
        private String line;
        private String color;
        private String imgUrl;
        private String tagPrice;
        private ProductCardMainPicBean leftTop;
        private String proportion;
        private String fenQiNum;
        private String fenQiPrice;

        /**
         * Each with method stores its argument, null included, and returns this so calls can be
         * chained in any order; a later call for the same value replaces the earlier one.
         */
        public ParamsBuilder withActivityLogo(@Nullable String activityLogo) {
            this.activityLogo = activityLogo;
            return this;
        }

        public ParamsBuilder withColor(@Nullable String color) {
            this.color = color;
            return this;
        }

        public ParamsBuilder withContent(@Nullable String content) {
            this.content = content;
            return this;
        }

        public ParamsBuilder withFenQiNum(String fenQiNum) {
            this.fenQiNum = fenQiNum;
            return this;
        }

        public ParamsBuilder withFenQiPrice(String fenQiPrice) {
            this.fenQiPrice = fenQiPrice;
            return this;
        }

        public ParamsBuilder withImgUrl(@Nullable String imgUrl) {
            this.imgUrl = imgUrl;
            return this;
        }

        public ParamsBuilder withIsVs(@Nullable String is_vs) {
            this.is_vs = is_vs;
            return this;
        }

        /**
         * Fills mCardList, which the card exposes as getCardList, not through getTagList.
         */
        public ParamsBuilder withLabels(@Nullable List<ProductCardLabelBean> cardList) {
            this.mCardList = cardList;
            return this;
        }

        public ParamsBuilder withLeftTop(@Nullable ProductCardMainPicBean leftTop) {
            this.leftTop = leftTop;
            return this;
        }

        public ParamsBuilder withLine(@Nullable String line) {
            this.line = line;
            return this;
        }

        public ParamsBuilder withProductType(String product_type) {
            this.product_type = product_type;
            return this;
        }

        public ParamsBuilder withProportion(String proportion) {
            this.proportion = proportion;
            return this;
        }

        public ParamsBuilder withRecommendParams(@Nullable CharSequence recommendParams) {
            this.recommendParams = recommendParams;
            return this;
        }

        public ParamsBuilder withRecommendText(@Nullable ProductCardInfoBean recommendText) {
            this.recommendText = recommendText;
            return this;
        }

        public ParamsBuilder withShowDiff(@Nullable String show_diff) {
            this.show_diff = show_diff;
            return this;
        }

        public ParamsBuilder withTagList(List<ProductCardLabelBean> tagList) {
            this.mTagList = tagList;
            return this;
        }

        public ParamsBuilder withTagPrice(String tagPrice) {
            this.tagPrice = tagPrice;
            return this;
        }

        /**
         * Copies every builder field onto the given instance, including productNameTagIcons
         * inherited from the shared builder. Lists and CharSequence values are copied by
         * reference, so changing a list after building also changes what the card returns. Returns
         * the same instance it was given.
         */
        @Override
        public ProductCardChoicenessParams setBuildParam(ProductCardChoicenessParams params) {
            params.activityLogo = this.activityLogo;
            params.recommendText = this.recommendText;
            params.recommendParams = this.recommendParams;
            params.productNameTagIcons = this.productNameTagIcons;
            params.mCardList = this.mCardList;
            params.mTagList = this.mTagList;
            params.is_vs = this.is_vs;
            params.show_diff = this.show_diff;
            params.product_type = this.product_type;
            params.content = this.content;
            params.line = this.line;
            params.color = this.color;
            params.imgUrl = this.imgUrl;
            params.tagPrice = this.tagPrice;
            params.proportion = this.proportion;
            params.fenQiNum = this.fenQiNum;
            params.fenQiPrice = this.fenQiPrice;
            params.leftTop = this.leftTop;
            return params;
        }

        /**
         * Returns a new empty card with every field null, ready for setBuildParam to fill.
         */
        @Override
        public ProductCardChoicenessParams getInstance() {
            return new ProductCardChoicenessParams();
        }

    }


}
