/*
 * Product card bean with the same fields as WaterFallAccessoryBean plus two more: an activity
 * parameter and a second label list. It is set up through its own builder. The builder's
 * with-methods only store values, getInstance creates an empty bean through the private
 * constructor, and the typed setBuildParam then copies all eleven collected values onto it. Each
 * overridable step first offers the call to Robust's PatchProxy.
 */
package com.ralbenor.zljuicommentmodule.component.card.bean.params;

import com.ralbenor.zljuicommentmodule.component.card.BaseProductItemCard;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

/**
 * Desc : 水瀑流数码配件
 */
public class WaterFallAccessoryV6Bean extends BaseProductItemCard.BaseProductCardBean {
    public static ChangeQuickRedirect changeQuickRedirect;

    public String mLiveLogo;
    public String mActivityTop;
    public List<String> mProductAttrs;
    public List<ProductCardLabelBean> mCardList;
    public ProductCardInfoBean rank;
    public ProductCardActParam productCardActParam;
    /**
     * Filled from the builder's withPriceTagList, while mCardList comes from withCardList; both
     * hold ProductCardLabelBean lists.
     */
    public List<ProductCardLabelBean> mTagList;//标签列表
    /**
     * Private with getters only; the nested builder writes them directly through shared private
     * access.
     */
    private String content;
    private String line;
    private String color;
    private String imgUrl;


    /**
     * Private, so beans are created only by code inside this class, namely the builder's
     * getInstance.
     */
    private WaterFallAccessoryV6Bean() {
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

    public String getLine() {
        return line;
    }


    /**
     * Shares its simple name with the builder nested in WaterFallAccessoryBean, so references must
     * be qualified by the outer class to pick this one.
     */
    public static class AccessoryWaterBeanBuilder extends BaseProductItemCard.BaseProductCardBean.BaseParamBuilder {
        public static ChangeQuickRedirect changeQuickRedirect;

        private String mLiveLogo;
        private String mActivityTop;
        private List<ProductCardLabelBean> mTagList;
        private List<String> mProductAttrs;
        private List<ProductCardLabelBean> mCardList;
        /**
         * Unlike the other builder fields, rank is public, so it can also be assigned directly
         * instead of through withRank.
         */
        public ProductCardInfoBean rank;
        private String content;
        private String line;
        private String color;
        private String imgUrl;
        private ProductCardActParam mProductCardActParam;

        public AccessoryWaterBeanBuilder withLiveLogo(String liveLogo) {
            mLiveLogo = liveLogo;
            return this;
        }

        /**
         * Stores into mActivityTop despite the logo in the method name.
         */
        public AccessoryWaterBeanBuilder withActivityLogo(String activityTop) {
            this.mActivityTop = activityTop;
            return this;
        }

        /**
         * Lists are kept by reference, so edits made to them after building also show in the bean.
         */
        public AccessoryWaterBeanBuilder withProductAttrs(List<String> productAttrs) {
            this.mProductAttrs = productAttrs;
            return this;
        }

        public AccessoryWaterBeanBuilder withCardList(List<ProductCardLabelBean> cardList) {
            this.mCardList = cardList;
            return this;
        }

        public AccessoryWaterBeanBuilder withPriceTagList(List<ProductCardLabelBean> priceTagList) {
            this.mTagList = priceTagList;
            return this;
        }

        public AccessoryWaterBeanBuilder withRank(ProductCardInfoBean rank) {
            this.rank = rank;
            return this;
        }

        public AccessoryWaterBeanBuilder withContent(String content) {
            this.content = content;
            return this;
        }

        public AccessoryWaterBeanBuilder withLine(String line) {
            this.line = line;
            return this;
        }

        public AccessoryWaterBeanBuilder withColor(String color) {
            this.color = color;
            return this;
        }

        public AccessoryWaterBeanBuilder withImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
            return this;
        }

        /**
         * Stored as mProductCardActParam and copied to the bean's productCardActParam field.
         */
        public AccessoryWaterBeanBuilder withActParam(ProductCardActParam param) {
            mProductCardActParam = param;
            return this;
        }

        /**
         * When a loaded Robust patch supports this call, PatchProxy's result is returned and no
         * new bean is made.
         */
        @Override
        public WaterFallAccessoryV6Bean getInstance() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36109, new Class[0], WaterFallAccessoryV6Bean.class);
            if (proxy.isSupported) {
                return (WaterFallAccessoryV6Bean) proxy.result;
            }
            return new WaterFallAccessoryV6Bean();
        }

        /**
         * Casts and delegates to the typed overload after the patch check. A bean of another
         * subclass throws ClassCastException, and a null bean, when no patch applies, fails at the
         * first field write.
         */
        @Override
        public BaseProductItemCard.BaseProductCardBean setBuildParam(BaseProductItemCard.BaseProductCardBean productCardBean) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{productCardBean}, this, changeQuickRedirect, false, 36111, new Class[]{BaseProductItemCard.BaseProductCardBean.class}, BaseProductItemCard.BaseProductCardBean.class);
            if (proxy.isSupported) {
                return (BaseProductItemCard.BaseProductCardBean) proxy.result;
            }
            return setBuildParam((WaterFallAccessoryV6Bean) productCardBean);
        }

        public WaterFallAccessoryV6Bean setBuildParam(WaterFallAccessoryV6Bean productCardBean) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{productCardBean}, this, changeQuickRedirect, false, 36108, new Class[]{WaterFallAccessoryV6Bean.class}, WaterFallAccessoryV6Bean.class);
            if (proxy.isSupported) {
                return (WaterFallAccessoryV6Bean) proxy.result;
            }
            // Overwrites every field of the given bean, using null for values never set, and
            // returns the same instance.
            productCardBean.mLiveLogo = mLiveLogo;
            productCardBean.mActivityTop = mActivityTop;
            productCardBean.mProductAttrs = mProductAttrs;
            productCardBean.mCardList = mCardList;
            productCardBean.rank = rank;
            productCardBean.content = content;
            productCardBean.line = line;
            productCardBean.color = color;
            productCardBean.imgUrl = imgUrl;
            productCardBean.productCardActParam = mProductCardActParam;
            productCardBean.mTagList = mTagList;
            return productCardBean;
        }
    }


}
