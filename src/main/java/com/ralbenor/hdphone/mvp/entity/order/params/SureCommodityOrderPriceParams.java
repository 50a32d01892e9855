/*
 * Groups the amounts and hint texts of a commodity order's price breakdown, each kept as a String.
 * The class does no arithmetic and no parsing, so the getters return whatever text was set. It can
 * be filled field by field through the setters, or all at once through the ten-argument
 * constructor.
 */
package com.ralbenor.hdphone.mvp.entity.order.params;

import com.meituan.robust.ChangeQuickRedirect;

public class SureCommodityOrderPriceParams {

    /**
     * Static hook read by the Robust patch library; nothing in this class reads it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private String productPrice;//商品金额
    private String servicePrice;//服务费用
    private String bargainPrice;//砍价金额
    private String couponPrice;//优惠券金额
    private String allPrice;//总计金额
    private String telecomePrice;//电信金额、其他金额
    private String exchangePriceHint;//提示信息，是抵扣金额，还是应补差价
    private String exchangePrice;//抵扣金额，应补差价的数值
    private String oldOrderPrice;//原订单支付价格
    /**
     * Kept as a String rather than a boolean, so callers must agree on the text that means yes and
     * the text that means no.
     */
    private String isChangeOrder;//是否为换机订单

    public String getAllPrice() {
        return allPrice;
    }

    public String getBargainPrice() {
        return bargainPrice;
    }

    public String getCouponPrice() {
        return couponPrice;
    }

    public String getExchangePrice() {
        return exchangePrice;
    }

    public String getExchangePriceHint() {
        return exchangePriceHint;
    }

    public String getIsChangeOrder() {
        return isChangeOrder;
    }

    public String getOldOrderPrice() {
        return oldOrderPrice;
    }

    public String getProductPrice() {
        return productPrice;
    }

    public String getServicePrice() {
        return servicePrice;
    }

    public String getTelecomePrice() {
        return telecomePrice;
    }

    /**
     * Nothing ties allPrice to the other amounts: setting the parts does not update the total, so
     * the total must be set on its own.
     */
    public void setAllPrice(String allPrice) {
        this.allPrice = allPrice;
    }

    public void setBargainPrice(String bargainPrice) {
        this.bargainPrice = bargainPrice;
    }

    public void setCouponPrice(String couponPrice) {
        this.couponPrice = couponPrice;
    }

    public void setExchangePrice(String exchangePrice) {
        this.exchangePrice = exchangePrice;
    }

    public void setExchangePriceHint(String exchangePriceHint) {
        this.exchangePriceHint = exchangePriceHint;
    }

    public void setIsChangeOrder(String isChangeOrder) {
        this.isChangeOrder = isChangeOrder;
    }

    public void setOldOrderPrice(String oldOrderPrice) {
        this.oldOrderPrice = oldOrderPrice;
    }

    public void setProductPrice(String productPrice) {
        this.productPrice = productPrice;
    }

    public void setServicePrice(String servicePrice) {
        this.servicePrice = servicePrice;
    }

    public void setTelecomePrice(String telecomePrice) {
        this.telecomePrice = telecomePrice;
    }

    /**
     * Leaves every field null until a setter runs.
     */
    public SureCommodityOrderPriceParams() {
    }

    /**
     * All ten parameters are Strings assigned in declaration order, so swapping two still
     * compiles. For example, putting the coupon amount third stores it silently as bargainPrice.
     * Keep calls in the same order as the field list.
     */
    public SureCommodityOrderPriceParams(String productPrice,
                                         String servicePrice,
                                         String bargainPrice,
                                         String couponPrice,
                                         String allPrice,
                                         String telecomePrice,
                                         String exchangePriceHint,
                                         String exchangePrice,
                                         String oldOrderPrice,
                                         String isChangeOrder) {
        this.productPrice = productPrice;
        this.servicePrice = servicePrice;
        this.bargainPrice = bargainPrice;
        this.couponPrice = couponPrice;
        this.allPrice = allPrice;
        this.telecomePrice = telecomePrice;
        this.exchangePriceHint = exchangePriceHint;
        this.exchangePrice = exchangePrice;
        this.oldOrderPrice = oldOrderPrice;
        this.isChangeOrder = isChangeOrder;
    }
}
