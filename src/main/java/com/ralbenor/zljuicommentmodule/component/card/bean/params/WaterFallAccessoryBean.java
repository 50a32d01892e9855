/*
 * Product card bean that extends the shared base card bean with a live logo, an activity string,
 * attribute strings, a label list, a rank info bean and four display strings (content, line,
 * color, imgUrl). Beans are built only through the nested builder. Its with-methods collect
 * values, getInstance hands out an empty bean through the private constructor, and the typed
 * setBuildParam then copies every collected value onto that bean.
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
public class WaterFallAccessoryBean extends BaseProductItemCard.BaseProductCardBean {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Public fields, so any code may read or overwrite them directly; the builder writes them in
     * setBuildParam.
     */
    public String mLiveLogo;
    public String mActivityTop;
    public List<String> mProductAttrs;
    public List<ProductCardLabelBean> mCardList;
    public ProductCardInfoBean rank;
    /**
     * These four are private and have getters only; the nested builder can still assign them
     * because a nested class shares its outer class's private access.
     */
    private String content;
    private String line;
    private String color;
    private String imgUrl;


    /**
     * Private, so new beans come only from code inside this class, namely the builder's
     * getInstance.
     */
    private WaterFallAccessoryBean() {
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
     * Each with-method stores one value and returns this for chaining. Nothing reaches a bean
     * until setBuildParam runs, and one builder can fill several beans with the same values.
     */
    public static class AccessoryWaterBeanBuilder extends BaseProductItemCard.BaseProductCardBean.BaseParamBuilder {

        public static ChangeQuickRedirect changeQuickRedirect;

        private String mLiveLogo;
        private String mActivityTop;
        private List<String> mProductAttrs;
        private List<ProductCardLabelBean> mCardList;
        public ProductCardInfoBean rank;
        private String content;
        private String line;
        private String color;
        private String imgUrl;

        public AccessoryWaterBeanBuilder withLiveLogo(String liveLogo) {
            mLiveLogo = liveLogo;
            return this;
        }

        /**
         * Despite the method name, the value is stored in mActivityTop.
         */
        public AccessoryWaterBeanBuilder withActivityLogo(String activityTop) {
            this.mActivityTop = activityTop;
            return this;
        }

        /**
         * The list is kept by reference, not copied, so later edits to the caller's list show up
         * in every bean built from it.
         */
        public AccessoryWaterBeanBuilder withProductAttrs(List<String> productAttrs) {
            this.mProductAttrs = productAttrs;
            return this;
        }

        public AccessoryWaterBeanBuilder withCardList(List<ProductCardLabelBean> cardList) {
            this.mCardList = cardList;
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
         * Robust's PatchProxy is asked first; when a loaded patch supports this method, its result
         * is returned in place of a new bean.
         */
        @Override
        public WaterFallAccessoryBean getInstance() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36105, new Class[0], WaterFallAccessoryBean.class);
            if (proxy.isSupported) {
                return (WaterFallAccessoryBean) proxy.result;
            }
            return new WaterFallAccessoryBean();
        }

        /**
         * Bridge for the base builder's untyped hook: after the patch check it casts and delegates
         * to the typed overload. A bean of any other BaseProductCardBean subclass throws
         * ClassCastException, and a null bean passes the cast but, when no patch applies, fails at
         * the first field write.
         */
        @Override
        public BaseProductItemCard.BaseProductCardBean setBuildParam(BaseProductItemCard.BaseProductCardBean productCardBean) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{productCardBean}, this, changeQuickRedirect, false, 36107, new Class[]{BaseProductItemCard.BaseProductCardBean.class}, BaseProductItemCard.BaseProductCardBean.class);
            if (proxy.isSupported) {
                return (BaseProductItemCard.BaseProductCardBean) proxy.result;
            }
            return setBuildParam((WaterFallAccessoryBean) productCardBean);
        }

        public WaterFallAccessoryBean setBuildParam(WaterFallAccessoryBean productCardBean) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{productCardBean}, this, changeQuickRedirect, false, 36104, new Class[]{WaterFallAccessoryBean.class}, WaterFallAccessoryBean.class);
            if (proxy.isSupported) {
                return (WaterFallAccessoryBean) proxy.result;
            }
            // Copies all nine collected values onto the given bean and returns that same instance;
            // values never set on the builder overwrite the bean's fields with null.
            productCardBean.mLiveLogo = mLiveLogo;
            productCardBean.mActivityTop = mActivityTop;
            productCardBean.mProductAttrs = mProductAttrs;
            productCardBean.mCardList = mCardList;
            productCardBean.rank = rank;
            productCardBean.content = content;
            productCardBean.line = line;
            productCardBean.color = color;
            productCardBean.imgUrl = imgUrl;
            return productCardBean;
        }
    }


}
