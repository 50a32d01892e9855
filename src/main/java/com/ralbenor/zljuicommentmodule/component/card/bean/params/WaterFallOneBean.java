/*
 * Product card bean that adds to the base card bean a live logo, an activity logo, attribute
 * strings, a rank bean, name tag icons, a label list and a video flag. The nested builder collects
 * these values, getInstance makes an empty bean through the private constructor, and the typed
 * setBuildParam copies all seven values onto it. Only getInstance and the untyped setBuildParam
 * consult Robust's PatchProxy.
 */
package com.ralbenor.zljuicommentmodule.component.card.bean.params;

import com.ralbenor.zljuicommentmodule.component.card.BaseProductItemCard;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

public class WaterFallOneBean extends BaseProductItemCard.BaseProductCardBean {


    public String mLiveLogo;
    public String mActivityLogo;
    public List<String> mAttrs;
    public ProductCardInfoBean mRank;
    public List<ProductCardTagIconBean> productNameTagIcons;
    public List<ProductCardLabelBean> mCardList;
    /**
     * Defaults to false when the builder's withHasVideo is never called.
     */
    public boolean hasVideo;


    /**
     * Private, so beans come only from the builder's getInstance.
     */
    private WaterFallOneBean() {
    }

    public static class WaterFallOneBuilder extends BaseProductItemCard.BaseProductCardBean.BaseParamBuilder {
        public static ChangeQuickRedirect changeQuickRedirect;

        private String mLiveLogo;
        private String mActivityLogo;
        private List<String> mAttrs;
        private ProductCardInfoBean mRank;
        private List<ProductCardTagIconBean> productNameTagIcons;
        /**
         * Public, unlike the other builder fields, so it can be assigned directly as well as
         * through withCardList.
         */
        public List<ProductCardLabelBean> mCardList;
        private boolean hasVideo;

        public WaterFallOneBuilder withLiveLogo(String liveLogo) {
            mLiveLogo = liveLogo;
            return this;
        }

        public WaterFallOneBuilder withActivityLogo(String activityLogo) {
            this.mActivityLogo = activityLogo;
            return this;
        }

        public WaterFallOneBuilder withProductAttrs(List<String> attrs) {
            this.mAttrs = attrs;
            return this;
        }

        /**
         * Stores into mRank, which is copied to the bean's mRank field.
         */
        public WaterFallOneBuilder withRankBean(ProductCardInfoBean rank) {
            this.mRank = rank;
            return this;
        }

        /**
         * Takes a raw List, so element types are not checked at compile time; elements of another
         * type are stored without error and fail only when read as ProductCardTagIconBean.
         */
        public WaterFallOneBuilder withProductNameTagIcons(List productNameTagIcons) {
            this.productNameTagIcons = productNameTagIcons;
            return this;
        }

        public WaterFallOneBuilder withCardList(List<ProductCardLabelBean> cardList) {
            this.mCardList = cardList;
            return this;
        }

        public WaterFallOneBuilder withHasVideo(boolean hasVideo) {
            this.hasVideo = hasVideo;
            return this;
        }

        /**
         * A Robust patch that supports this method returns its result here instead of a new bean.
         */
        @Override
        public WaterFallOneBean getInstance() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36116, new Class[0], WaterFallOneBean.class);
            if (proxy.isSupported) {
                return (WaterFallOneBean) proxy.result;
            }
            return new WaterFallOneBean();
        }

        /**
         * Casts and delegates to the typed overload; a bean of another subclass throws
         * ClassCastException.
         */
        @Override
        public BaseProductItemCard.BaseProductCardBean setBuildParam(BaseProductItemCard.BaseProductCardBean productCardBean) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{productCardBean}, this, changeQuickRedirect, false, 36118, new Class[]{BaseProductItemCard.BaseProductCardBean.class}, BaseProductItemCard.BaseProductCardBean.class);
            if (proxy.isSupported) {
                return (BaseProductItemCard.BaseProductCardBean) proxy.result;
            }
            return setBuildParam((WaterFallOneBean) productCardBean);
        }

        public WaterFallOneBean setBuildParam(WaterFallOneBean productCardBean) {
            // There is no patch check here: every call copies all seven values and returns the
            // same bean. Fields the builder never received are overwritten with null, or with
            // false for hasVideo.
            productCardBean.mLiveLogo = mLiveLogo;
            productCardBean.mActivityLogo = mActivityLogo;
            productCardBean.mAttrs = mAttrs;
            productCardBean.mRank = mRank;
            productCardBean.productNameTagIcons = productNameTagIcons;
            productCardBean.mCardList = mCardList;
            productCardBean.hasVideo = hasVideo;
            return productCardBean;
        }
    }


}
