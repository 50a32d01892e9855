/*
 * Builds the string maps sent to the instalment endpoints: one to query the available instalment
 * pay methods, one for the trial calculation, and one to cache the final pay parameters. Each
 * builder turns the amount from yuan into fen with yuanToFen. The first two builders serialise the
 * product list to a JSON array string with buildProductItems, while buildPayParams nests a JSON
 * object string under its "params" key. Device fields come from the OAID lookup. The app-list and
 * capture-state fields read the Context given at construction, so each call reflects the device
 * state at that moment.
 */
package com.ralbenor.hdphone.mvp.view.order.instalment

import android.content.Context
import android.text.TextUtils
import com.ralbenor.hdphone.mvp.entity.order.SureOrderPayInfo
import com.ralbenor.hdphone.mvp.entity.order.instalment.InstalmentItem
import com.ralbenor.hdphone.mvp.entity.order.instalment.InstalmentPayMethodItem
import com.ralbenor.hdphone.mvp.entity.order.params.SureOrderProductParams
import com.ralbenor.platformsdk.util.AppAvilibleUtil
import com.ralbenor.platformsdk.trackhelper.LegoTrackParamHelper
import com.ralsavex.module.screen_capture_state.ScreenCaptureStateUtils
import org.json.JSONArray
import org.json.JSONObject
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * 分期支付请求参数构建器。
 */
class SureOrderInstalmentParamBuilder(private val context: Context) {

    /**
     * The LinkedHashMap keeps field order. deviceType is "OAID" only when an OAID is available.
     * appListLine is "jd" only when the package named in the companion is installed, and empty
     * otherwise.
     */
    fun buildRequestParams(
        infoList: List<SureOrderProductParams>,
        amount: String,
        stagingId: String
    ): Map<String, String> {
        val params = LinkedHashMap<String, String>()
        params["reqSource"] = INSTALMENT_REQ_SOURCE_ANDROID
        params["productItems"] = buildProductItems(infoList)
        params["money"] = yuanToFen(amount)
        params["stagingId"] = stagingId
        params["mchId"] = DEFAULT_MCH_ID
        params["clientType"] = CLIENT_TYPE_NATIVE
        params["appListLine"] = getAppListLine()
        params["deviceType"] = getDeviceType()
        params["deviceId"] = getDeviceId()
        params["captureState"] = getCaptureState()
        return params
    }

    /**
     * Unlike buildRequestParams, this map carries the chosen pay method's identifiers and sends
     * each null field as an empty string. It leaves out reqSource, mchId, clientType, the app list
     * and the capture state.
     */
    fun buildStagingPayParams(
        infoList: List<SureOrderProductParams>,
        amount: String,
        stagingId: String,
        payMethodItem: InstalmentPayMethodItem
    ): Map<String, String> {
        val params = LinkedHashMap<String, String>()
        params["money"] = yuanToFen(amount)
        params["productItems"] = buildProductItems(infoList)
        params["payMethod"] = payMethodItem.payMethod ?: ""
        params["bankCode"] = payMethodItem.bankCode ?: ""
        params["stagingId"] = stagingId
        params["payConfigId"] = payMethodItem.payConfigId ?: ""
        params["appId"] = payMethodItem.appId ?: ""
        params["payConfigKey"] = payMethodItem.payConfigKey ?: ""
        params["deviceType"] = getDeviceType()
        params["deviceId"] = getDeviceId()
        return params
    }

    /**
     * Returns just three entries: the merchant id and pay id from payConfig, and "params", a JSON
     * string holding the amount in fen, a one-element payList and the benefit bundle flag. The fen
     * value is computed once, so the top-level amount and the payList amount always match.
     */
    fun buildPayParams(
        amount: String,
        payConfig: SureOrderPayInfo.PayConfig,
        payMethodItem: InstalmentPayMethodItem,
        selectedInterest: InstalmentItem,
        useBenefitBundle: String?
    ): Map<String, String> {
        val money = yuanToFen(amount)
        val params = JSONObject()
            .put("money", money)
            .put("payMethod", payMethodItem.payMethod ?: "")
            .put("payList", JSONArray().put(buildPayListItem(money, payMethodItem, selectedInterest)))
            .put("payId", payConfig.payId ?: "")
            .put("mchId", payConfig.mchId ?: "") //商户号
            .put("orderChannel", ORDER_CHANNEL_ORDER_CONFIRM_PAGE) //订单渠道
            .put("useBenefitBundle", useBenefitBundle ?: "")
        return mapOf("mchId" to (payConfig.mchId ?: ""), "zzPayingVoucherId" to (payConfig.payId ?: ""), "params" to params.toString())
    }

    /**
     * Accepts formatted yuan strings. For " ¥1,234.565", trimming and comma removal give
     * "¥1234.565", the prefix is dropped, and 1234.565 × 100 = 123456.5 rounds HALF_UP to
     * "123457". The ¥ is removed only when it is the first character after trimming. A blank
     * amount yields "", and text that BigDecimal cannot parse comes back in its normalised form
     * instead of throwing.
     */
    private fun yuanToFen(amount: String): String {
        val normalizedAmount = amount.trim().replace(",", "").removePrefix("¥")
        if (normalizedAmount.isEmpty()) return ""
        return runCatching {
            BigDecimal(normalizedAmount).multiply(BigDecimal(100)).setScale(0, RoundingMode.HALF_UP).toPlainString()
        }.getOrDefault(normalizedAmount)
    }

    /**
     * Each product becomes one JSON object. An item with a non-empty mainInfoId gets the bundle
     * fields, and any other item gets a serviceList instead, never both.
     */
    private fun buildProductItems(infoList: List<SureOrderProductParams>): String {
        val productItems = JSONArray()
        infoList.forEach { productParams ->
            val infoId = productParams.productId ?: ""
            val productNum = productParams.infoId
            // The infoId field falls back to the product id: productId "p1" with a null infoId
            // sends infoId "p1".
            val rentCount = if (productNum.isNullOrEmpty()) infoId else productNum
            val productMainInfoId = productParams.mainInfoId
            val quantity = productParams.num
            // A null or empty quantity counts as one, and that same count fills both infoNum and
            // productNum.
            val infoNum = if (quantity.isNullOrEmpty()) "1" else quantity
            val bundleProduct = !productMainInfoId.isNullOrEmpty()
            productItems.put(
                JSONObject()
                    .put("channelId", "")
                    .put("metric", productParams.metric ?: "")
                    .put("payType", "")
                    .put("infoNum", infoNum)
                    .put("infoId", rentCount)
                    .put("productId", infoId)
                    .put("productNum", infoNum)
                    .run {
                        if (bundleProduct) {
                            put("mainInfoId", productMainInfoId)
                                .put("bundleActivityId", productParams.bundleActivityId ?: "")
                                .put("bundleSelected", productParams.bundleSelected ?: "")
                        } else {
                            put("serviceList", buildServiceList(productParams.serverIds))
                        }
                    }
            )
        }
        return productItems.toString()
    }

    /**
     * Splits a comma list into trimmed, non-empty ids, so " a, ,b" gives ["a","b"]; null or empty
     * input gives an empty array.
     */
    private fun buildServiceList(serverIds: String?): JSONArray {
        val serviceList = JSONArray()
        if (serverIds.isNullOrEmpty()) return serviceList
        serverIds.split(",")
            .map(String::trim)
            .filter(String::isNotEmpty)
            .forEach(serviceList::put)
        return serviceList
    }

    /**
     * The instalment count travels inside extendParam, next to the pay config id.
     */
    private fun buildPayListItem(
        money: String,
        payMethodItem: InstalmentPayMethodItem,
        selectedInterest: InstalmentItem
    ): JSONObject {
        return JSONObject()
            .put("payMethod", payMethodItem.payMethod ?: "")
            .put("bankCode", payMethodItem.bankCode ?: "")
            .put("money", money)
            .put("fqAppId", payMethodItem.appId ?: "")
            .put(
                "extendParam",
                JSONObject()
                    .put("payConfigId", payMethodItem.payConfigId ?: "")
                    .put("instalmentNum", selectedInterest.instalmentNum ?: "")
            )
    }

    /**
     * Read fresh on every call, so one build queries it once for deviceType and once for deviceId.
     */
    private fun getDeviceId(): String = LegoTrackParamHelper.getOaid()

    private fun getDeviceType(): String {
        return if (TextUtils.isEmpty(getDeviceId())) "" else DEVICE_TYPE_OAID
    }

    private fun getAppListLine(): String {
        return if (AppAvilibleUtil.isAppInstalled(context, JD_PACKAGE)) APP_LIST_LINE_JD else ""
    }

    private fun getCaptureState(): String {
        return ScreenCaptureStateUtils.getScreenCaptureStateToString(context.applicationContext)
    }

    companion object {
        private const val INSTALMENT_REQ_SOURCE_ANDROID = "5"
        private const val CLIENT_TYPE_NATIVE = "native"
        private const val DEFAULT_MCH_ID = "10001"
        private const val ORDER_CHANNEL_ORDER_CONFIRM_PAGE = "orderConfirmPage"
        private const val DEVICE_TYPE_OAID = "OAID"
        private const val APP_LIST_LINE_JD = "jd"
        private const val JD_PACKAGE = "com.jingdong.app.mall"
    }
}
