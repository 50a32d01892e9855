/*
 * Collects the integer ids of the payment methods as constants, so code comparing or sending a
 * payment id uses a shared name instead of a bare number. The ids are all distinct, ranging from 2
 * to 26.
 */
package com.ralbenor.hdphone.bean;

/**
 * 所有支付方式id
 */

public class GlobalPayWay {
    /* 集中处理支付方式   */
    /*支付宝支付*/
    public static final int PAYMENTID_ALI_ZHIFUBAO=2;

    /*微信支付*/
    public static final int PAYMENTID_WECHAT=6;

    /*微信第三方支付*/
    public static final int PAYMENTID_WECHAT_OTHER=18;

    public static final int PAYMENTID_WECHAT_PAY_ANOTHER=19;

    /*支付宝混合支付*/
    public static final int PAYMENTID_ALI_MIXPAY = 10;

    /*快乐贷*/
    public static final int PAYMENTID_KLD=7;

    /*货到付款*/
    public static final int PAY_ON_DELIVERY=4;

    /*团购拼团*/
    public static final int PAYMENTID_GROUP_PAY=15;

    /*租赁*/
    public static final int PAYMENTID_HIRE_PAY=16;

    /*乐花钱*/
    public static final int PAYMENTID_LFQ=17;

    public static final int PAYMENTID_XY_PAY=25;

    //其他第三方sdk支付h5支付
    public static final int PAYMENTID_OTHER_H5_PAY =26;

    /*京东白条支付*/
    public static final int PAYMENTID_JDBT=14;

}
