/*
 * Collects four account texts: Builder.setData reads the name from the response data and the
 * title, icon and hint from its weixin_cw_info_new block. build then copies them into a
 * ProductDetailOfficialWeChatBean that exposes only getters.
 */
package com.ralbenor.hdphone.mvp.entity.product;

import com.ralbenor.hdphone.bean.jsonbean.CommodityDetailBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class ProductDetailOfficialWeChatBean {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String weChatName;
    private String weChatTitle;
    private String weChatIcon;
    private String weChatHint;

    /**
     * Copies the four strings from the builder, so later builder changes do not reach this bean.
     */
    public ProductDetailOfficialWeChatBean(Builder builder) {
        this.weChatName = builder.weChatName;
        this.weChatTitle = builder.weChatTitle;
        this.weChatIcon = builder.weChatIcon;
        this.weChatHint = builder.weChatHint;
    }

    public String getWeChatHint() {
        return weChatHint;
    }

    public String getWeChatIcon() {
        return weChatIcon;
    }

    public String getWeChatName() {
        return weChatName;
    }

    public String getWeChatTitle() {
        return weChatTitle;
    }

    public static final class Builder {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Defaults are empty strings, so a builder given null input, or never given setData,
         * builds a bean whose getters return "" instead of null.
         */
        public String weChatName = "";
        private String weChatTitle = "";
        public String weChatIcon = "";
        public String weChatHint = "";

        public ProductDetailOfficialWeChatBean build() {
            // A Robust patch on changeQuickRedirect may supply the bean; otherwise a new one is
            // made from this builder.
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5873, new Class[0], ProductDetailOfficialWeChatBean.class);
            if (proxyResult.isSupported) {
                return (ProductDetailOfficialWeChatBean) proxyResult.result;
            }
            return new ProductDetailOfficialWeChatBean(this);
        }

        public Builder setData(CommodityDetailBean bean) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{bean}, this, changeQuickRedirect, false, 5872, new Class[]{CommodityDetailBean.class}, Builder.class);
            if (proxyResult.isSupported) {
                return (Builder) proxyResult.result;
            }
            // A null response or null data returns at once, keeping every field at its default.
            if (bean == null || bean.getData() == null) {
                return this;
            }
            // The name is taken before the info check. A response without weixin_cw_info_new
            // therefore still updates the name, while title, icon and hint keep their defaults.
            this.weChatName = bean.getData().getWeixin_name();
            CommodityDetailBean.DataBean.WeixinInfoBean weChatInfo = bean.getData().getWeixin_cw_info_new();
            if (weChatInfo != null) {
                this.weChatTitle = weChatInfo.getBolder();
                this.weChatIcon = weChatInfo.getImage();
                this.weChatHint = weChatInfo.getNormal();
            }
            return this;
        }
    }
}
