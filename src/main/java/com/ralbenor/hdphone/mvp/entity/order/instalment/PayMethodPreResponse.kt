/*
 * Holds the payment-method pre-selection response that Gson fills in, with the payload either
 * nested under a data object or spread across flat top-level fields. body() is the single accessor
 * that turns either shape into one PayMethodPreData. It first asks the Robust PatchProxy, and a
 * supported patch result replaces the method's own logic.
 */
package com.ralbenor.hdphone.mvp.entity.order.instalment

import com.google.gson.annotations.SerializedName
import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

@Suppress("SpellCheckingInspection")
class PayMethodPreResponse : BaseResponse() {
    var goodsInfo: Any? = null
    var productIdList: List<String>? = null
    var riskInfo: Any? = null
    var defPayConfigKey: String? = null // 默认支付方式
    var regionOrder: List<String>? = null // 排序
    var totalMoney: String? = null // 需要支付的金额
    var payMethodPreSwitchTip: Any? = null
    var payMethodPreInstalment: PayMethodPreInstalment? = null // 分期
    var payMethodPreInstalmentStatus: String? = null
    var payMethodPreNormal: PayMethodPreRegion? = null // 普通支付
    var payMethodPreOther: PayMethodPreRegion? = null // 其他支付方式
    var useBenefitBundle: String? = null
    var benefitErrorMsg: String? = null
    /**
     * Gson fills this from the JSON key "data" or, as an alternate, "respData".
     */
    @SerializedName(value = "data", alternate = ["respData"])
    var data: PayMethodPreData? = null

    // Falls back to assembling the data from the flat fields when "data" is absent
    fun body(): PayMethodPreData? {
        // A patch, when present, answers for this method with no arguments and a PayMethodPreData
        // result type.
        val proxyResult: PatchProxyResult = PatchProxy.proxy(
            arrayOfNulls(
                0
            ), this, PayMethodPreResponse.changeQuickRedirect, false, 5642, arrayOfNulls<Class<*>>(
                0
            ), PayMethodPreData::class.java
        )
        if (proxyResult.isSupported) {
            return proxyResult.result as PayMethodPreData?
        }
        // The nested object wins outright; any flat fields set alongside it are ignored.
        if (data != null) {
            return data
        }
        // Only the instalment and other regions decide this case, so a response carrying only
        // payMethodPreNormal still returns null.
        return if (payMethodPreInstalment == null && payMethodPreOther == null) {
            null
        } else PayMethodPreData(
            totalMoney,
            goodsInfo,
            benefitErrorMsg,
            productIdList,
            regionOrder,
            riskInfo,
            defPayConfigKey,
            payMethodPreInstalmentStatus,
            payMethodPreNormal,
            payMethodPreInstalment,
            payMethodPreOther,
            payMethodPreSwitchTip,
            useBenefitBundle
        )
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

    }
}
