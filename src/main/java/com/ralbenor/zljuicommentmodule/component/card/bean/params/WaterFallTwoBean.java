/*
 * Carries the display values for a product card bean: corner labels, live logo, activity icon,
 * quality-test icon, attribute tags and rank. The values are set through the nested builder. The
 * bean's private constructor leaves creation to the builder's getInstance. The builder's with*
 * methods each record one value and return the same builder, so calls chain. setBuildParam then
 * writes all six recorded values into the bean it is given and returns that bean.
 */
package com.ralbenor.zljuicommentmodule.component.card.bean.params;

import com.ralbenor.zljuicommentmodule.component.card.BaseProductItemCard;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

public class WaterFallTwoBean extends BaseProductItemCard.BaseProductCardBean {
    /**
     * 角标信息
     */
    public List<ProductCardLabelBean> mCardList;
    /**
     * 直播 logo
     */
    public String mLiveLogo;

    /**
     * 专属活动图标
     */
    public String mActivityUrl;

    /**
     * 专属质检
     */
    public String mQualityTestUrl;
    /**
     * 商品标签
     */
    public List<String> mAttrs;

    /**
     * 排名
     */
    public ProductCardInfoBean rank;

    /**
     * Private, so instances are created only from within this class, such as by the builder's
     * getInstance.
     */
    private WaterFallTwoBean() {}

    public static class WaterFallTwoBuilder extends BaseParamBuilder {
        /**
         * Used by every PatchProxy.proxy call in this builder. When a call's result is supported,
         * the proxied method returns that result instead of running its own code.
         */
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * 直播 logo
         */
        private String mLiveLogo;

        /**
         * 专属活动图标
         */
        private String mActivityUrl;
        /**
         * 专属质检
         */
        private String mQualityTestUrl;
        /**
         * 商品标签
         */
        private List<String> mAttrs;
        /**
         * 角标信息
         */
        private List<ProductCardLabelBean> mCardList;

        /**
         * 排名
         */
        private ProductCardInfoBean rank;

        public WaterFallTwoBuilder withLiveLogo(String mLiveLogo) {
            this.mLiveLogo = mLiveLogo;
            return this;
        }

        public WaterFallTwoBuilder withActivityUrl(String activityUrl) {
            this.mActivityUrl = activityUrl;
            return this;
        }

        /**
         * Fills mQualityTestUrl, which is the one field this builder has that the three-style
         * builder lacks.
         */
        public WaterFallTwoBuilder withQualityUrl(String qualityUrl) {
            this.mQualityTestUrl = qualityUrl;
            return this;
        }

        /**
         * Stored as-is in mAttrs. The bean receives this same list object, not a copy.
         */
        public WaterFallTwoBuilder withProductAttrs(List<String> mAttrs) {
            this.mAttrs = mAttrs;
            return this;
        }


        public WaterFallTwoBuilder withCardList(List<ProductCardLabelBean> mCardList) {
            this.mCardList = mCardList;
            return this;
        }

        public WaterFallTwoBuilder withRank(ProductCardInfoBean rank) {
            this.rank = rank;
            return this;
        }

        /**
         * Creates an empty bean, with every field null, unless PatchProxy returns one first.
         */
        @Override
        public WaterFallTwoBean getInstance() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36123,
                    new Class[0], WaterFallTwoBean.class);
            if (result.isSupported) {
                return (WaterFallTwoBean) result.result;
            }
            return new WaterFallTwoBean();
        }

        /**
         * Down-casts the base-typed argument and forwards it to the typed overload. The argument
         * must really be a WaterFallTwoBean, or the cast throws ClassCastException.
         */
        @Override
        public BaseProductItemCard.BaseProductCardBean setBuildParam(BaseProductItemCard.BaseProductCardBean cardBean) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{cardBean}, this, changeQuickRedirect, false, 36125,
                    new Class[]{BaseProductItemCard.BaseProductCardBean.class},
                    BaseProductItemCard.BaseProductCardBean.class);
            if (result.isSupported) {
                return (BaseProductItemCard.BaseProductCardBean) result.result;
            }
            return setBuildParam((WaterFallTwoBean) cardBean);
        }

        /**
         * Copies all six builder fields onto resultBean, so fields never set on the builder become
         * null there. It returns the same object it was given.
         */
        public WaterFallTwoBean setBuildParam(WaterFallTwoBean resultBean) {
            resultBean.mLiveLogo = mLiveLogo;
            resultBean.mActivityUrl = mActivityUrl;
            resultBean.mQualityTestUrl = mQualityTestUrl;
            resultBean.mAttrs = mAttrs;
            resultBean.mCardList = mCardList;
            resultBean.rank = rank;
            return resultBean;

        }
    }
}
