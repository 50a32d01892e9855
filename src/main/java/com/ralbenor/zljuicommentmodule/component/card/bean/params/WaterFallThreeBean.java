/*
 * Holds the display values for a product card bean (corner labels, live logo, activity icon,
 * attribute tags and rank) and fills them through a nested fluent builder. The bean's constructor
 * is private, so new instances come from the builder's getInstance. Each with* call stores one
 * value on the builder and returns the builder for chaining. setBuildParam then copies every
 * stored value onto a bean.
 */
package com.ralbenor.zljuicommentmodule.component.card.bean.params;

import com.ralbenor.zljuicommentmodule.component.card.BaseProductItemCard;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

public class WaterFallThreeBean extends BaseProductItemCard.BaseProductCardBean {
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
    public String mActivityTop;
    /**
     * 商品标签
     */
    public List<String> mProductAttrs;

    /**
     * 排名
     */
    public ProductCardInfoBean rank;

    /**
     * Private, so only code inside this class, such as the builder's getInstance, can create
     * instances.
     */
    private WaterFallThreeBean() {}

    public static class WaterFallThreeBuilder extends BaseParamBuilder {
        /**
         * Passed to PatchProxy.proxy by the proxied methods below. Each such method returns the
         * proxy's result, and skips its own body, whenever that result is marked supported.
         */
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * 直播 logo
         */
        private String mLiveLogo;

        /**
         * 专属活动图标
         */
        private String mActivityTop;
        /**
         * 商品标签
         */
        private List<String> mProductAttrs;
        /**
         * 角标信息
         */
        private List<ProductCardLabelBean> mCardList;

        /**
         * 排名
         */
        private ProductCardInfoBean rank;

        public WaterFallThreeBuilder withLiveLogo(String mLiveLogo) {
            this.mLiveLogo = mLiveLogo;
            return this;
        }

        /**
         * The value lands in mActivityTop, because this builder has no field named mActivityUrl.
         */
        public WaterFallThreeBuilder withActivityUrl(String activityUrl) {
            this.mActivityTop = activityUrl;
            return this;
        }

        public WaterFallThreeBuilder withProductAttrs(List<String> mAttrs) {
            this.mProductAttrs = mAttrs;
            return this;
        }


        public WaterFallThreeBuilder withCardList(List<ProductCardLabelBean> mCardList) {
            this.mCardList = mCardList;
            return this;
        }

        public WaterFallThreeBuilder withRank(ProductCardInfoBean rank) {
            this.rank = rank;
            return this;
        }

        /**
         * Returns a new bean with every field null, unless PatchProxy supplies an instance first.
         */
        @Override
        public WaterFallThreeBean getInstance() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36120,
                    new Class[0], WaterFallThreeBean.class);
            if (result.isSupported) {
                return (WaterFallThreeBean) result.result;
            }
            return new WaterFallThreeBean();
        }

        /**
         * Casts the base-typed bean down and delegates to the typed overload below. A bean of any
         * other BaseProductCardBean subtype makes the cast throw ClassCastException.
         */
        @Override
        public BaseProductItemCard.BaseProductCardBean setBuildParam(BaseProductItemCard.BaseProductCardBean cardBean) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{cardBean}, this, changeQuickRedirect, false, 36122,
                    new Class[]{BaseProductItemCard.BaseProductCardBean.class},
                    BaseProductItemCard.BaseProductCardBean.class);
            if (result.isSupported) {
                return (BaseProductItemCard.BaseProductCardBean) result.result;
            }
            return setBuildParam((WaterFallThreeBean) cardBean);
        }

        /**
         * Overwrites all five fields, so a value never set on the builder resets the bean's field
         * to null. Lists and the rank object are assigned by reference, so later changes to the
         * caller's list also show in the bean.
         */
        public WaterFallThreeBean setBuildParam(WaterFallThreeBean resultBean) {
            resultBean.mLiveLogo = mLiveLogo;
            resultBean.mActivityTop = mActivityTop;
            resultBean.mProductAttrs = mProductAttrs;
            resultBean.mCardList = mCardList;
            resultBean.rank = rank;
            return resultBean;

        }
    }
}
