/*
 * Describes one product card as an immutable value object whose fields are filled only through the
 * nested ParamsBuilder. Callers chain with-methods on the builder to stage values. getInstance
 * then supplies an empty bean, and setBuildParam copies every staged value into it in one pass.
 * The private constructor and the lack of setters mean the bean can be read but not changed after
 * that copy. Nothing is checked or converted on the way through, so each getter returns exactly
 * what the matching builder method received, or null if that method was never called.
 */
package com.ralbenor.zljuicommentmodule.component.card.bean.params;

import androidx.annotation.Nullable;

import com.ralbenor.zljuicommentmodule.component.card.BaseProductItemCard;

import java.util.List;

/**
 * Adds these card fields to the shared product card bean, which also carries productNameTagIcons
 * from its base type.
 */
public class ProductCardNonStandard2Params extends BaseProductItemCard.BaseProductCardBean {
    /**
     * There are two separate label lists: mCardList is filled by withLabels, and mTagList is
     * filled by withTagList.
     */
    private List<ProductCardLabelBean> mTagList,mCardList;
    private CharSequence tagModule;
    /**
     * Every value here is held as the raw string it was given, and none is parsed or validated by
     * this class.
     */
    private String imgUrl,is_vs,content,line,tagPrice,color,showContrast,proportion,rightIcon,rightIconProportion,jumpUrl,productId,product_type;
    private ProductCardMainPicBean leftTop;
    private ProductCardDiscountBean tagNew;
    private CharSequence recommendText,lowestPrice;

    /**
     * Returns the list staged through withLabels, not through withTagList.
     */
    public List<ProductCardLabelBean> getCardList() {
        return mCardList;
    }

    public String getColor() {
        return color;
    }

    public String getContent() {
        return content;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getIs_vs() {
        return is_vs;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public ProductCardMainPicBean getLeftTop() {
        return leftTop;
    }

    public String getLine() {
        return line;
    }

    public CharSequence getLowestPrice() {
        return lowestPrice;
    }

    public String getProductId() {
        return productId;
    }

    public String getProduct_type() {
        return product_type;
    }

    public String getProportion() {
        return proportion;
    }

    public CharSequence getRecommendText() {
        return recommendText;
    }

    public String getRightIcon() {
        return rightIcon;
    }

    public String getRightIconProportion() {
        return rightIconProportion;
    }

    public String getShowContrast() {
        return showContrast;
    }

    /**
     * Returns the list staged through withTagList, and is independent of getCardList.
     */
    public List<ProductCardLabelBean> getTagList() {
        return mTagList;
    }

    public CharSequence getTagModule() {
        return tagModule;
    }

    public ProductCardDiscountBean getTagNew() {
        return tagNew;
    }

    public String getTagPrice() {
        return tagPrice;
    }

    /**
     * Being private, the constructor can only be reached from this class and its nested builder's
     * getInstance.
     */
    private ProductCardNonStandard2Params() {
    }

    /**
     * Stages values in mutable fields of its own, so the same builder can be edited between
     * builds. Each bean it fills gets the values current at that moment.
     */
    public static class ParamsBuilder extends BaseParamBuilder<ProductCardNonStandard2Params> {

        /**
         * These mirror the bean's fields one to one. Any field added to the bean needs a matching
         * field here and an assignment in setBuildParam, or it stays null.
         */
        private List<ProductCardLabelBean> mTagList,mCardList;
        private CharSequence tagModule;
        private String imgUrl,is_vs,content,line,tagPrice,color,showContrast,proportion,rightIcon,rightIconProportion,jumpUrl,productId,product_type;
        private ProductCardMainPicBean leftTop;
        private ProductCardDiscountBean tagNew;
        private CharSequence recommendText,lowestPrice;

        public ParamsBuilder withRecommendText(@Nullable CharSequence recommendText) {
            this.recommendText = recommendText;
            return this;
        }

        /**
         * Despite its name, this stores into mCardList. Calling it twice keeps only the last list.
         */
        public ParamsBuilder withLabels(@Nullable List<ProductCardLabelBean> mCardList) {
            this.mCardList = mCardList;
            return this;
        }

        public ParamsBuilder withIsVs(@Nullable String is_vs) {
            this.is_vs = is_vs;
            return this;
        }

        public ParamsBuilder withShowContrast(@Nullable String showContrast) {
            this.showContrast = showContrast;
            return this;
        }

        public ParamsBuilder withContent(@Nullable String content) {
            this.content = content;
            return this;
        }

        public ParamsBuilder withLine(@Nullable String line) {
            this.line = line;
            return this;
        }

        public ParamsBuilder withColor(@Nullable String color) {
            this.color = color;
            return this;
        }

        public ParamsBuilder withImgUrl(@Nullable String imgUrl) {
            this.imgUrl = imgUrl;
            return this;
        }

        public ParamsBuilder withTagPrice(String tagPrice) {
            this.tagPrice = tagPrice;
            return this;
        }

        public ParamsBuilder withProportion(String proportion) {
            this.proportion = proportion;
            return this;
        }

        /** 主图左上角icon start */

        public ParamsBuilder withLeftTop(@Nullable ProductCardMainPicBean leftTop) {
            this.leftTop = leftTop;
            return this;
        }

        /**
         * Stores the discount bean under the name tagNew, which getTagNew later returns.
         */
        public ParamsBuilder withDiscount(@Nullable ProductCardDiscountBean tagNew) {
            this.tagNew = tagNew;
            return this;
        }

        /** 主图左上角icon end */

        public ParamsBuilder withLowestPrice(@Nullable CharSequence lowestPrice) {
            this.lowestPrice = lowestPrice;
            return this;
        }

        public ParamsBuilder withJumpUrl(String jumpUrl) {
            this.jumpUrl = jumpUrl;
            return this;
        }

        public ParamsBuilder withRightIcon(String rightIcon) {
            this.rightIcon = rightIcon;
            return this;
        }

        public ParamsBuilder withRightIconProportion(String rightIconProportion) {
            this.rightIconProportion = rightIconProportion;
            return this;
        }

        public ParamsBuilder withTagModule(CharSequence tagModule) {
            this.tagModule = tagModule;
            return this;
        }

        /**
         * Feeds getTagList. This is separate from withLabels, which feeds getCardList.
         */
        public ParamsBuilder withTagList(List<ProductCardLabelBean> mTagList) {
            this.mTagList = mTagList;
            return this;
        }

        /**
         * Hands out a fresh bean with all fields null, ready for setBuildParam to fill.
         */
        @Override
        public ProductCardNonStandard2Params getInstance() {
            return new ProductCardNonStandard2Params();
        }

        public ParamsBuilder withProductId(String productId) {
            this.productId = productId;
            return this;
        }

        public ParamsBuilder withProductType(String product_type) {
            this.product_type = product_type;
            return this;
        }

        /**
         * Overwrites every listed field of the given bean with the builder's current value,
         * including nulls, and returns that same bean.
         */
        @Override
        public ProductCardNonStandard2Params setBuildParam(ProductCardNonStandard2Params bean) {
            bean.recommendText = recommendText;
            // productNameTagIcons is not declared in this file, but is copied along with the
            // fields staged here.
            bean.productNameTagIcons=productNameTagIcons;
            // Lists are assigned by reference, so a caller that later mutates the list it passed
            // in changes what the built bean returns.
            bean.mCardList = mCardList;
            bean.mTagList = mTagList;
            bean.is_vs = is_vs;
            bean.showContrast = showContrast;
            bean.product_type = product_type;
            bean.productId = productId;
            bean.content = content;
            bean.line = line;
            bean.color = color;
            bean.imgUrl = imgUrl;
            bean.tagPrice = tagPrice;
            bean.proportion = proportion;
            bean.leftTop = leftTop;
            bean.tagNew = tagNew;
            bean.lowestPrice = lowestPrice;
            bean.jumpUrl = jumpUrl;
            bean.rightIcon = rightIcon;
            bean.rightIconProportion = rightIconProportion;
            bean.tagModule = tagModule;
            return bean;
        }
    }
}
