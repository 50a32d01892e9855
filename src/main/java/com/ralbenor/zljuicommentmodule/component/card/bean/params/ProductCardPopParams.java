/*
 * Holds the display data for a product card shown in a pop-up, and is built only through the
 * nested ParamsBuilder because the bean's constructor is private. Callers chain the builder's
 * with... methods to collect values in the builder's own fields. The builder then makes an empty
 * bean through getInstance or createParams, and setBuildParam copies every collected field into
 * that bean. The builder's setBuildParam, getInstance and createParams each pass the call to
 * PatchProxy first, and return the proxy's result when it reports the call as supported. After
 * building, nine of the bean's fields can still be changed through setters.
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
 * 弹窗卡片卡片对象参数,请通过 {@link ProductCardPopParams.ParamsBuilder} 创建
 */
public class ProductCardPopParams extends BaseProductItemCard.BaseProductCardBean {
    public static ChangeQuickRedirect changeQuickRedirect;

    private List<ProductCardInfoBean> recommendText;//商品推荐文本
    private List<ProductCardLabelBean> mCardList;//标签
    private List<ProductCardLabelBean> mTagList;
    private ProductCardActParam mProductCardActParam;//活动标
    private String product_type;//回传里面需要携带的，
    private String productId;//商品id
    private String showContrast;//是否有对比按钮 1表示显示 0隐藏
    private String isVs;//是否有对比icon， 1表示显示 0隐藏
    private String content;//商品名称
    private String line;//渠道类型
    private String color;//类型
    private String imgUrl;//回收利旧有牌子图标？
    /**
     * Typed as CharSequence rather than String, so styled text can be stored as given; the builder
     * copies it unchanged and getLowestPrice returns that same object.
     */
    private CharSequence lowestPrice;//最低价
    private String tagPrice;//最低价
    private String proportion;//长宽比
    private String picUrl;//网络图片
    private String picBorderColor;//网络图片边框
    private String title;//主标题
    private String subTitle;//副标题
    private String jumpUrl;// 跳转地址
    private String buttonText;//按钮文字

    /*回收利旧，上面一行左右文字*/
    private String leftText;
    private String middleText;
    private String rightText;
    private ProductCardMainPicBean leftTop;
    private String rightIcon;
    private String rightIconProportion;


    /**
     * Private, so only the nested builder's createParams can make an instance; every field stays
     * null until setBuildParam copies values in.
     */
    private ProductCardPopParams() {
    }

    public String getRightIcon() {
        return rightIcon;
    }

    public String getRightIconProportion() {
        return rightIconProportion;
    }

    public String getButtonText() {
        return buttonText;
    }

    /**
     * This setter and the other eight on the bean overwrite a value that setBuildParam already
     * copied in, so a built card can be adjusted without building it again.
     */
    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public void setLeftText(String leftText) {
        this.leftText = leftText;
    }

    public void setMiddleText(String middleText) {
        this.middleText = middleText;
    }

    public void setPicBorderColor(String picBorderColor) {
        this.picBorderColor = picBorderColor;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public void setRightText(String rightText) {
        this.rightText = rightText;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLeftText() {
        return leftText;
    }

    public ProductCardMainPicBean getLeftTop() {
        return leftTop;
    }

    public String getMiddleText() {
        return middleText;
    }

    public String getPicBorderColor() {
        return picBorderColor;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getRightText() {
        return rightText;
    }

    /**
     * Returns the very list that was passed to the builder's withLabels, not a copy, so later
     * changes to that list also show here; it may be null.
     */
    public List<ProductCardLabelBean> getCardList() {
        return mCardList;
    }

    /**
     * Filled from withTagList; like the other lists, it is the caller's own list and may be null.
     */
    public List<ProductCardLabelBean> getTagList() {
        return mTagList;
    }

    public ProductCardActParam getProductCardActParam() {
        return mProductCardActParam;
    }

    /**
     * Filled from the builder's withProductType.
     */
    public String getProduct_type() {
        return product_type;
    }

    public String getProductId() {
        return productId;
    }

    public String getShowContrast() {
        return showContrast;
    }

    public String getIsVs() {
        return isVs;
    }

    public String getContent() {
        return content;
    }

    public String getLine() {
        return line;
    }

    public String getColor() {
        return color;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    /**
     * May be null, because withLowestPrice accepts null.
     */
    public CharSequence getLowestPrice() {
        return lowestPrice;
    }

    public String getTagPrice() {
        return tagPrice;
    }

    public String getProportion() {
        return proportion;
    }

    public String getTitle() {
        return title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    /**
     * Filled from withRecommendTexts; it returns the list held in the field recommendText, which
     * may be null.
     */
    public List<ProductCardInfoBean> getRecommendTexts() {
        return recommendText;
    }


    /**
     * Mirrors the bean's fields so that values can be gathered before any bean exists.
     * setBuildParam only copies references, so one builder can fill several beans, and those beans
     * then share the same list and object instances.
     */
    public static class ParamsBuilder extends BaseParamBuilder {
        /**
         * Passed to each PatchProxy.proxy call in this builder; when the proxy reports a call as
         * supported, its result is returned and the method body is skipped.
         */
        public static ChangeQuickRedirect changeQuickRedirect;

        private List<ProductCardInfoBean> recommendText;
        private List<ProductCardLabelBean> mCardList;//标签
        private List<ProductCardLabelBean> mTagList;//标签
        private String buttonText;
        private String jumpUrl;// 跳转地址

        private ProductCardActParam mProductCardActParam;//活动标
        private String product_type;//回传里面需要携带的，
        private String productId;//商品id
        private String showContrast;//是否有对比按钮 1表示显示 0隐藏
        private String isVs;//是否有对比icon， 1表示显示 0隐藏
        private String content;//商品名称
        private String line;//渠道类型
        private String color;//类型
        private String imgUrl;//回收利旧有牌子图标？
        private CharSequence lowestPrice;//最低价
        private String tagPrice;//最低价
        private String proportion;//长宽比
        private String picUrl;//网络图片
        private String picBorderColor;//网络图片边框
        private String title;//主标题
        private String subTitle;//副标题

        /*回收利旧，上面一行左右文字*/
        private String leftText;
        private String middleText;
        private String rightText;
        private ProductCardMainPicBean leftTop;
        private String rightIcon;
        private String rightIconProportion;


        /**
         * Every collected field starts null, and any field never set is copied into the bean as
         * null.
         */
        public ParamsBuilder() {

        }

        /**
         * Override that takes the base bean type. The argument must really be a
         * ProductCardPopParams, or the cast throws ClassCastException. A null argument gets past
         * the cast and then fails with a NullPointerException at the first field write in the
         * typed overload.
         */
        @Override
        public BaseProductItemCard.BaseProductCardBean setBuildParam(BaseProductItemCard.BaseProductCardBean params) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 36080,
                    new Class[]{BaseProductItemCard.BaseProductCardBean.class},
                    BaseProductItemCard.BaseProductCardBean.class);
            if (result.isSupported) {
                return (BaseProductItemCard.BaseProductCardBean) result.result;
            }
            // The cast makes Java pick the typed overload below, so this method does not call
            // itself again.
            return setBuildParam((ProductCardPopParams) params);
        }

        /**
         * Overwrites every field of the given bean with the builder's current value, nulls
         * included, and returns that same bean. For example, a builder given only withTitle and
         * withPicUrl leaves the bean with a title and a picture, and clears any value the bean
         * held before in the other fields.
         */
        public ProductCardPopParams setBuildParam(ProductCardPopParams popParams) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{popParams}, this, changeQuickRedirect, false, 36077,
                    new Class[]{ProductCardPopParams.class}, ProductCardPopParams.class);
            if (result.isSupported) {
                return (ProductCardPopParams) result.result;
            }
            popParams.recommendText = this.recommendText;
            // productNameTagIcons is declared in a superclass of both the builder and the bean
            // rather than here, so it is copied together with this class's own fields.
            popParams.productNameTagIcons = this.productNameTagIcons;
            popParams.mCardList = this.mCardList;
            popParams.mTagList = this.mTagList;
            popParams.mProductCardActParam = this.mProductCardActParam;
            popParams.product_type = this.product_type;
            popParams.productId = this.productId;
            popParams.showContrast = this.showContrast;
            popParams.isVs = this.isVs;
            popParams.content = this.content;
            popParams.line = this.line;
            popParams.color = this.color;
            popParams.imgUrl = this.imgUrl;
            popParams.tagPrice = this.tagPrice;
            popParams.proportion = this.proportion;
            popParams.picUrl = this.picUrl;
            popParams.picBorderColor = this.picBorderColor;
            popParams.title = this.title;
            popParams.subTitle = this.subTitle;
            popParams.jumpUrl = this.jumpUrl;
            popParams.buttonText = this.buttonText;
            popParams.leftText = this.leftText;
            popParams.middleText = this.middleText;
            popParams.rightText = this.rightText;
            popParams.leftTop = this.leftTop;
            popParams.rightIcon = this.rightIcon;
            popParams.rightIconProportion = this.rightIconProportion;
            popParams.lowestPrice = this.lowestPrice;
            return popParams;
        }

        /**
         * Base-class hook that supplies a new empty bean; it calls createParams so that both paths
         * create the bean in the same way.
         */
        @Override
        public BaseProductItemCard.BaseProductCardBean getInstance() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36079,
                    new Class[0], BaseProductItemCard.BaseProductCardBean.class);
            if (result.isSupported) {
                return (BaseProductItemCard.BaseProductCardBean) result.result;
            }
            return createParams();
        }

        /**
         * The only caller of the private constructor. The bean it returns has all fields null
         * until it is passed to setBuildParam.
         */
        public ProductCardPopParams createParams() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36078,
                    new Class[0], ProductCardPopParams.class);
            if (result.isSupported) {
                return (ProductCardPopParams) result.result;
            }
            return new ProductCardPopParams();
        }

        /**
         * Stores the list that the bean later exposes through getCardList. Like every with...
         * method here, it only saves the value and returns this builder so calls can be chained. A
         * second call for the same field replaces the first value, and null is accepted.
         */
        public ParamsBuilder withLabels(@Nullable List<ProductCardLabelBean> mCardList) {
            this.mCardList = mCardList;
            return this;
        }

        public ParamsBuilder withLeftTop(@Nullable ProductCardMainPicBean leftTop) {
            this.leftTop = leftTop;
            return this;
        }

        public ParamsBuilder withRecommendTexts(@Nullable List<ProductCardInfoBean> recommendText) {
            this.recommendText = recommendText;
            return this;
        }

        public ParamsBuilder withJumpUrl(String jumpUrl) {
            this.jumpUrl = jumpUrl;
            return this;
        }

        public ParamsBuilder withButtonText(String buttonText) {
            this.buttonText = buttonText;
            return this;
        }


        public ParamsBuilder withLeftText(String leftText) {
            this.leftText = leftText;
            return this;
        }

        public ParamsBuilder withMiddleText(String middleText) {
            this.middleText = middleText;
            return this;
        }

        public ParamsBuilder withRightText(String rightText) {
            this.rightText = rightText;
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




        public ParamsBuilder withPicBorderColor(String picBorderColor) {
            this.picBorderColor = picBorderColor;
            return this;
        }

        public ParamsBuilder withPicUrl(String picUrl) {
            this.picUrl = picUrl;
            return this;
        }

        /**
         * A null value passes through to getLowestPrice as null.
         */
        public ParamsBuilder withLowestPrice(@Nullable CharSequence lowestPrice) {
            this.lowestPrice = lowestPrice;
            return this;
        }

        public ParamsBuilder withTitle(String title) {
            this.title = title;
            return this;
        }

        public ParamsBuilder withSubTitle(String subTitle) {
            this.subTitle = subTitle;
            return this;
        }


        public ParamsBuilder withActParam(ProductCardActParam param) {
            this.mProductCardActParam = param;
            return this;
        }

        /**
         * Sets mTagList, which is separate from the mCardList list that withLabels sets, although
         * both hold ProductCardLabelBean items.
         */
        public ParamsBuilder withTagList(List<ProductCardLabelBean> list) {
            this.mTagList = list;
            return this;
        }

        /**
         * Saved under product_type, which the bean returns through getProduct_type.
         */
        public ParamsBuilder withProductType(String productType) {
            this.product_type = productType;
            return this;
        }

        public ParamsBuilder withProductId(String productId) {
            this.productId = productId;
            return this;
        }

        public ParamsBuilder withShowContrast(String showContrast) {
            this.showContrast = showContrast;
            return this;
        }

        public ParamsBuilder withIsVs(String isVs) {
            this.isVs = isVs;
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
    }
}
