/*
 * Defines the bean for a new-arrival notice card, which carries a message text and a button label.
 * A bean is made empty by the builder's createInstance, reached through getInstance. setBuildParam
 * then copies the two builder values into it. The constructor is private, so the nested builder is
 * the only way to obtain one. Each builder method first asks the Robust PatchProxy whether a patch
 * handles the call and returns the patch's result when it does.
 */
package com.ralbenor.zljuicommentmodule.component.card.bean.params;

import com.ralbenor.zljuicommentmodule.component.card.BaseProductItemCard;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class ProductCardNewArrivalNoticeBean extends BaseProductItemCard.BaseProductCardBean {

    private String text;
    private String buttonText;

    public String getButtonText() {
        return this.buttonText;
    }

    public String getText() {
        return this.text;
    }

    /**
     * Extends the base builder declared inside BaseProductCardBean. withText and withButtonText
     * store their argument unchecked and return this for chaining.
     */
    public static class ProductCardNewArrivalNoticeBuilder extends BaseProductItemCard.BaseProductCardBean.BaseParamBuilder {
        private String text;
        private String buttonText;


        /**
         * Returns a bean with both fields null. They stay null until setBuildParam is applied.
         */
        public ProductCardNewArrivalNoticeBean createInstance() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36062, new Class[0], ProductCardNewArrivalNoticeBean.class);
            if (proxy.isSupported) {
                return (ProductCardNewArrivalNoticeBean) proxy.result;
            } else {
                return new ProductCardNewArrivalNoticeBean();
            }
        }

        @Override
        public BaseProductItemCard.BaseProductCardBean getInstance() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36063, new Class[0], BaseProductItemCard.BaseProductCardBean.class);
            if (proxy.isSupported) {
                return (BaseProductItemCard.BaseProductCardBean) proxy.result;
            } else {
                return this.createInstance();
            }
        }

        public ProductCardNewArrivalNoticeBuilder withButtonText(String buttonText) {
            this.buttonText = buttonText;
            return this;
        }


        public ProductCardNewArrivalNoticeBuilder withText(String text) {
            this.text = text;
            return this;
        }

        /**
         * Copies both builder strings into the given bean, overwriting any earlier values, and
         * returns that same bean. A builder without withText or withButtonText writes null into
         * the matching field.
         */
        public ProductCardNewArrivalNoticeBean setBuildParam(ProductCardNewArrivalNoticeBean bean) {

            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{bean}, this, changeQuickRedirect, false, 36061, new Class[]{ProductCardNewArrivalNoticeBean.class}, ProductCardNewArrivalNoticeBean.class);
            if (proxy.isSupported) {
                return (ProductCardNewArrivalNoticeBean) proxy.result;
            } else {
                bean.text = this.text;
                bean.buttonText = this.buttonText;
                return bean;
            }
        }

        /**
         * Casts the base-typed bean to ProductCardNewArrivalNoticeBean and calls the typed
         * overload. Passing a bean of another subtype throws ClassCastException.
         */
        @Override
        public BaseProductItemCard.BaseProductCardBean setBuildParam(BaseProductItemCard.BaseProductCardBean bean) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{bean}, this, changeQuickRedirect, false, 36064, new Class[]{BaseProductItemCard.BaseProductCardBean.class}, BaseProductItemCard.BaseProductCardBean.class);
            if (proxy.isSupported) {
                return (BaseProductItemCard.BaseProductCardBean) proxy.result;
            } else {
                return this.setBuildParam((ProductCardNewArrivalNoticeBean) bean);
            }
        }

        public static ChangeQuickRedirect changeQuickRedirect;
    }

    /**
     * Private, so only code inside this class, such as the builder's createInstance, can create
     * instances.
     */
    private ProductCardNewArrivalNoticeBean() {
    }

    public static ChangeQuickRedirect changeQuickRedirect;
}
