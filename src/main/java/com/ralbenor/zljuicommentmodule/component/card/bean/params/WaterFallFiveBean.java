/*
 * Product card bean that adds to the base card bean a live logo, activity and quality-test URLs,
 * attribute strings, two label lists, a rank bean, an activity parameter, a discount bean, a
 * lowest-price text and a right-top image bean. Values travel one way: the nested builder's
 * with-methods store them, and getInstance returns an empty bean from the private constructor. The
 * typed setBuildParam then copies all eleven values onto that bean and returns it.
 */
package com.ralbenor.zljuicommentmodule.component.card.bean.params;

import com.ralbenor.zljuicommentmodule.component.card.BaseProductItemCard;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

public class WaterFallFiveBean extends BaseProductItemCard.BaseProductCardBean {
    public static ChangeQuickRedirect changeQuickRedirect;

    public String mLiveLogo;
    public List<ProductCardLabelBean> mTagList;
    public String mActivityUrl;
    public String mQualityTestUrl;
    public List<String> mAttrs;
    public List<ProductCardLabelBean> mCardList;
    public ProductCardInfoBean rank;
    public ProductCardActParam productCardActParam;
    public ProductCardDiscountBean tagNew;
    /**
     * Typed as CharSequence, so styled text such as a Spannable passes through unchanged; it is
     * private and read only through getLowestPrice.
     */
    private CharSequence lowestPrice;
    public ProductImageBean rightTopCover;


    /**
     * Private, so beans come only from the builder's getInstance within this class.
     */
    private WaterFallFiveBean() {
    }

    public CharSequence getLowestPrice() {
        return lowestPrice;
    }

    /**
     * Each with-method stores one value and returns this for chaining; the stored values reach a
     * bean only when setBuildParam runs.
     */
    public static class WaterFallFiveBuilder extends BaseProductItemCard.BaseProductCardBean.BaseParamBuilder {
        public static ChangeQuickRedirect changeQuickRedirect;

        private String mLiveLogo;
        private List<ProductCardLabelBean> mTagList;
        private String mActivityUrl;
        private String mQualityTestUrl;
        private List<String> mAttrs;
        private List<ProductCardLabelBean> mCardList;
        private ProductCardInfoBean rank;
        /**
         * Public, so tagNew can also be set directly instead of through withDiscount.
         */
        public ProductCardDiscountBean tagNew;
        private ProductCardActParam mProductCardActParam;
        private ProductImageBean rightTopCover;
        private CharSequence lowestPrice;

        public WaterFallFiveBuilder withLiveLogo(String liveLogo) {
            mLiveLogo = liveLogo;
            return this;
        }

        public WaterFallFiveBuilder withActivityUrl(String activityUrl) {
            this.mActivityUrl = activityUrl;
            return this;
        }

        public WaterFallFiveBuilder withQualityUrl(String qualityTestUrl) {
            this.mQualityTestUrl = qualityTestUrl;
            return this;
        }

        /**
         * Saved as mAttrs, which setBuildParam copies to the bean's mAttrs field.
         */
        public WaterFallFiveBuilder withProductAttrs(List<String> productAttrs) {
            this.mAttrs = productAttrs;
            return this;
        }

        public WaterFallFiveBuilder withCardList(List<ProductCardLabelBean> cardList) {
            this.mCardList = cardList;
            return this;
        }

        public WaterFallFiveBuilder withRank(ProductCardInfoBean rank) {
            this.rank = rank;
            return this;
        }

        public WaterFallFiveBuilder withDiscount(ProductCardDiscountBean tagNew) {
            this.tagNew = tagNew;
            return this;
        }

        public WaterFallFiveBuilder withActParam(ProductCardActParam param) {
            this.mProductCardActParam = param;
            return this;
        }

        /**
         * Fills mTagList, which is kept apart from the mCardList set by withCardList.
         */
        public WaterFallFiveBuilder withPriceTagList(List<ProductCardLabelBean> tagList) {
            this.mTagList = tagList;
            return this;
        }

        /**
         * The CharSequence reference is stored as given, so a mutable sequence edited later also
         * changes the built bean's text.
         */
        public WaterFallFiveBuilder withLowestPrice(CharSequence lowestPrice) {
            this.lowestPrice = lowestPrice;
            return this;
        }

        public WaterFallFiveBuilder withRightTopCover(ProductImageBean rightTopCover) {
            this.rightTopCover = rightTopCover;
            return this;
        }

        /**
         * Robust's PatchProxy gets the first chance; if a loaded patch supports this method, its
         * result replaces the new bean.
         */
        @Override
        public WaterFallFiveBean getInstance() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36113, new Class[0], WaterFallFiveBean.class);
            if (proxy.isSupported) {
                return (WaterFallFiveBean) proxy.result;
            }
            return new WaterFallFiveBean();
        }

        /**
         * Casts the generic bean to WaterFallFiveBean and delegates. Any other subclass throws
         * ClassCastException, and a null bean, when no patch applies, fails inside the typed
         * overload at the first field write.
         */
        @Override
        public BaseProductItemCard.BaseProductCardBean setBuildParam(BaseProductItemCard.BaseProductCardBean productCardBean) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{productCardBean}, this, changeQuickRedirect, false, 36115, new Class[]{BaseProductItemCard.BaseProductCardBean.class}, BaseProductItemCard.BaseProductCardBean.class);
            if (proxy.isSupported) {
                return (BaseProductItemCard.BaseProductCardBean) proxy.result;
            }
            return setBuildParam((WaterFallFiveBean) productCardBean);
        }

        public WaterFallFiveBean setBuildParam(WaterFallFiveBean productCardBean) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{productCardBean}, this, changeQuickRedirect, false, 36112, new Class[]{WaterFallFiveBean.class}, WaterFallFiveBean.class);
            if (proxy.isSupported) {
                return (WaterFallFiveBean) proxy.result;
            }
            // Assigns all eleven fields, using null for anything the builder never received, then
            // returns the same bean.
            productCardBean.mLiveLogo = mLiveLogo;
            productCardBean.mActivityUrl = mActivityUrl;
            productCardBean.mQualityTestUrl = mQualityTestUrl;
            productCardBean.mAttrs = mAttrs;
            productCardBean.mCardList = mCardList;
            productCardBean.rank = rank;
            productCardBean.mTagList = mTagList;
            productCardBean.productCardActParam = mProductCardActParam;
            productCardBean.rightTopCover = rightTopCover;
            productCardBean.tagNew = tagNew;
            productCardBean.lowestPrice = lowestPrice;
            return productCardBean;
        }
    }


}
