/*
 * Carries the seven display strings of a recycle product card (image URL, title, description,
 * button text, two huiXie values and price) as a bean of the base product card type. Instances
 * come only from Builder.build, because the constructor is private. build copies the builder's
 * current values, and the class has no setters, so a built object's fields stay fixed. Any field
 * never given to the builder is null.
 */
package com.ralbenor.zljuicommentmodule.component.card.bean.params;

import com.ralbenor.zljuicommentmodule.component.card.BaseProductItemCard;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class ProductItemRecycleCardParams extends BaseProductItemCard.BaseProductCardBean {

    public static ChangeQuickRedirect changeQuickRedirect;
    private String imgUrl;
    private String title;
    private String des;
    private String btnContent;
    private String huiXie_all;
    private String huiXie_replace;
    private String price;


    public String getBtnContent() {
        return btnContent;
    }

    public String getDes() {
        return des;
    }

    public String getHuiXie_all() {
        return huiXie_all;
    }

    public String getHuiXie_replace() {
        return huiXie_replace;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getPrice() {
        return price;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Reads the builder's private fields directly, which the nested class allows; changing the
     * builder later does not affect an object that was already built.
     */
    private ProductItemRecycleCardParams(Builder builder) {
        imgUrl = builder.imgUrl;
        title = builder.title;
        des = builder.des;
        btnContent = builder.btnContent;
        huiXie_all = builder.huiXie_all;
        huiXie_replace = builder.huiXie_replace;
        price = builder.price;
    }

    /**
     * Each setter stores its value and returns the same builder, so calls can be chained in any
     * order; calling the same setter twice keeps the last value.
     */
    public static class Builder {

        public static ChangeQuickRedirect changeQuickRedirect;
        private String imgUrl;
        private String title;
        private String des;
        private String btnContent;
        private String huiXie_all;
        private String huiXie_replace;
        private String price;

        public Builder imgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
            return this;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder des(String des) {
            this.des = des;
            return this;
        }

        public Builder btnContent(String btnContent) {
            this.btnContent = btnContent;
            return this;
        }

        public Builder huiXie_all(String huiXie_all) {
            this.huiXie_all = huiXie_all;
            return this;
        }

        public Builder huiXie_replace(String huiXie_replace) {
            this.huiXie_replace = huiXie_replace;
            return this;
        }

        public Builder price(String price) {
            this.price = price;
            return this;
        }

        /**
         * Returns the patch proxy's object when a patch handles the call. Otherwise it makes a new
         * object from the current values, so one builder can produce several independent beans:
         * for example, build, then price("9"), then build again gives two objects that differ only
         * in price.
         */
        public ProductItemRecycleCardParams build() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36095, new Class[0], ProductItemRecycleCardParams.class);
            if (proxy.isSupported) {
                return (ProductItemRecycleCardParams) proxy.result;
            }


            return new ProductItemRecycleCardParams(this);
        }
    }
}
