/*
 * Groups an order's payment-method regions: normal and other as PayMethodPreRegion, instalment as
 * its subclass PayMethodPreInstalment, plus totals, product ids and region order.
 */
package com.ralbenor.hdphone.mvp.entity.order.instalment

/**
 * Every property is a nullable var that defaults to null, so an instance can be built with no
 * arguments.
 */
data class PayMethodPreData(
    /**
     * 开启支付总金额
     */
    var totalMoney: String? = null,
    var goodsInfo: Any? = null,
    var benefitErrorMsg: String? = null,
    var productIdList: List<String>? = null,
    var regionOrder: List<String>? = null,
    var riskInfo: Any? = null,
    var defPayConfigKey: String? = null,
    /**
     * 分期区域状态
     */
    var payMethodPreInstalmentStatus: String? = null,
    var payMethodPreNormal: PayMethodPreRegion? = null,
    /**
     * 分期区域
     */
    var payMethodPreInstalment: PayMethodPreInstalment? = null,
    var payMethodPreOther: PayMethodPreRegion? = null,
    var payMethodPreSwitchTip: Any? = null,
    var useBenefitBundle: String? = null
)
