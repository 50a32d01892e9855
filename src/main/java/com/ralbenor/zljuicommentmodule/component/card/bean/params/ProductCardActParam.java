/*
 * Groups the data for an activity price strip on a product card: a background, a left block with
 * prices and their colours, and a right block with three text slots and a colour. The outer class
 * holds the three parts plus a show type string through plain getters and setters. Each nested
 * part takes its core values in the constructor and its optional styling through setters that
 * return this, so a part can be built in one chained expression before it is attached.
 */
package com.ralbenor.zljuicommentmodule.component.card.bean.params;

public class ProductCardActParam {
    private LeftContentBean left_content;
    private RightContentBean right_content;
    /**
     * Free text with no accepted values listed here; callers must agree on the strings they
     * compare.
     */
    private String showType;
    /**
     * Despite its name this is a BgBean object, not a URL, so the image address is read through
     * getBg_url().getBg_url().
     */
    private BgBean bg_url;

    public BgBean getBg_url() {
        return bg_url;
    }

    public LeftContentBean getLeft_content() {
        return left_content;
    }

    public RightContentBean getRight_content() {
        return right_content;
    }

    public String getShowType() {
        return showType;
    }

    public void setBg_url(BgBean bg_url) {
        this.bg_url = bg_url;
    }

    public void setLeft_content(LeftContentBean left_content) {
        this.left_content = left_content;
    }

    public void setRight_content(RightContentBean right_content) {
        this.right_content = right_content;
    }

    public void setShowType(String showType) {
        this.showType = showType;
    }

    /**
     * Background image and its optional proportion. There is no setter, so both values are fixed
     * once the constructor runs.
     */
    public static class BgBean {
        private String bg_url;
        private String proportion;

        public BgBean(String bg_url) {
            this.bg_url = bg_url;
            this.proportion = proportion;
        }

        public String getBg_url() {
            return bg_url;
        }

        public String getProportion() {
            return proportion;
        }

        /**
         * The full constructor; use it when the proportion must be known, since no setter can
         * supply it later.
         */
        public BgBean(String bg_url, String proportion) {
            this.bg_url = bg_url;
            this.proportion = proportion;
        }
    }

    /**
     * Left side of the strip. The full and reduced prices are set only through the constructor and
     * have no setters; the coupon price, its hint and both font colours are added afterwards
     * through chained setters, and any left unset stay null.
     */
    public static class LeftContentBean {
        private String full_price;
        private String reduce_price;
        private String couponPrice;
        private String couponPriceHint;
        private String priceFontColor;
        private String priceHintFontColor;

        public LeftContentBean(String full_price, String reduce_price) {
            this.full_price = full_price;
            this.reduce_price = reduce_price;
        }

        public String getCouponPrice() {
            return couponPrice;
        }

        public String getCouponPriceHint() {
            return couponPriceHint;
        }

        public String getFull_price() {
            return full_price;
        }

        public String getPriceFontColor() {
            return priceFontColor;
        }

        public String getPriceHintFontColor() {
            return priceHintFontColor;
        }

        public String getReduce_price() {
            return reduce_price;
        }

        /**
         * Returns this so styling can be chained, e.g. new LeftContentBean("299",
         * "50").setCouponPrice("249").setPriceFontColor(color).
         */
        public LeftContentBean setCouponPrice(String couponPrice) {
            this.couponPrice = couponPrice;
            return this;
        }

        public LeftContentBean setCouponPriceHint(String couponPriceHint) {
            this.couponPriceHint = couponPriceHint;
            return this;
        }

        public LeftContentBean setPriceFontColor(String priceFontColor) {
            this.priceFontColor = priceFontColor;
            return this;
        }

        public LeftContentBean setPriceHintFontColor(String priceHintFontColor) {
            this.priceHintFontColor = priceHintFontColor;
            return this;
        }
    }

    /**
     * Right side of the strip. The three text slots top, left and right are fixed by the
     * constructor, while the font colour and coupon description are optional and added through
     * chained setters.
     */
    public static class RightContentBean {
        private String top;
        private String left;
        private String right;

        private String fontColor;
        private String couponPriceDes;

        public RightContentBean(String top, String left, String right) {
            this.top = top;
            this.left = left;
            this.right = right;
        }

        public String getCouponPriceDes() {
            return couponPriceDes;
        }

        public String getFontColor() {
            return fontColor;
        }

        public String getLeft() {
            return left;
        }

        public String getRight() {
            return right;
        }

        public String getTop() {
            return top;
        }

        /**
         * Returns this, unlike the outer class's void setters, so it can follow the constructor in
         * one expression.
         */
        public RightContentBean setCouponPriceDes(String couponPriceDes) {
            this.couponPriceDes = couponPriceDes;
            return this;
        }

        public RightContentBean setFontColor(String fontColor) {
            this.fontColor = fontColor;
            return this;
        }
    }
}
