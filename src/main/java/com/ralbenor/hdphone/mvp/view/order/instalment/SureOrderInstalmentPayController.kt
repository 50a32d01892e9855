/*
 * Drives the instalment part of order confirmation: it switches between normal and instalment
 * payment, queries which instalment pay methods exist, runs the trial calculation for the chosen
 * method, and caches the pay parameters before submit. User actions arrive through the listener
 * set on payView in init. Responses update the controller's fields, and refreshView then pushes
 * that state to payView and the Host. Both request kinds share one serial counter, so starting
 * either request makes any earlier response be dropped. clearDisposables cancels whatever is still
 * in flight.
 */
package com.ralbenor.hdphone.mvp.view.order.instalment

import com.ralbenor.hdphone.mvp.entity.order.instalment.InstalmentPayMethodItem
import android.content.Context
import android.text.TextUtils
import com.ralbenor.hdphone.mvp.entity.order.SureOrderPayInfo
import com.ralbenor.hdphone.mvp.entity.order.instalment.InstalmentItem
import com.ralbenor.hdphone.mvp.entity.order.instalment.PayMethodPreData
import com.ralbenor.hdphone.mvp.entity.order.params.SureOrderProductParams
import com.ralbenor.hdphone.mvp.model.order.IInstalmentPayPreService
import com.ralbenor.platformsdk.logic.core.http.HttpServicesFactory
import com.ralbenor.platformsdk.logic.core.http.RxObservableLoader
import com.ralbenor.platformsdk.util.Logger2
import io.reactivex.disposables.CompositeDisposable

/**
 * Picks the first non-blank value among payConfigKey, payMethod and bankCode, so an item whose
 * payConfigKey is " " is keyed by its payMethod. A null item, or one with all fields blank, gives
 * an empty string.
 */
internal fun getPayKey(payMethodItem: InstalmentPayMethodItem?): String {
    return payMethodItem?.payConfigKey?.takeIf(String::isNotBlank)
        ?: payMethodItem?.payMethod?.takeIf(String::isNotBlank)
        ?: payMethodItem?.bankCode?.takeIf(String::isNotBlank)
        ?: ""
}

/**
 * Host is how the controller reaches the page for products, order id, coupon code, navigation,
 * toasts and redraws, while payView renders the pay-method and instalment lists.
 */
class SureOrderInstalmentPayController(
    context: Context,
    private val payView: SureOrderInstalmentPayView,
    private val host: Host
) {
    interface Host {
        fun getProductParams(): List<SureOrderProductParams>

        fun getOrderId(): String

        fun getCouponCode(): String

        fun isInstalmentDisabled(): Boolean

        fun trackPayMethodClick(payType: String, clickIndex: Int, clickText: String)

        fun openUrl(url: String)

        fun showLoading(show: Boolean)

        fun showToast(message: String)

        fun refreshPayInfo()

        fun updateInstalmentView(
            selectedPayMethod: InstalmentPayMethodItem?,
            selectedInstalment: InstalmentItem,
            index: Int
        )

        fun updatePayMethodView(
            selectedPayMethod: InstalmentPayMethodItem,
            index: Int,
            selectedInstalmentNum: String?
        )

        fun setSubmitEnabled(enabled: Boolean)
    }

    private val payService: IInstalmentPayPreService = HttpServicesFactory.getInstance()
        .getService(IInstalmentPayPreService::class.java)
    private val paramBuilder = SureOrderInstalmentParamBuilder(context)
    private val disposables = CompositeDisposable()
    /**
     * Incremented by every requestPayMethodPre and requestCalculation; a callback whose captured
     * value no longer matches this is ignored.
     */
    private var serial = 0L

    /**
     * Set after the first successful pre query; from then on loadPayData stops sending the coupon
     * code.
     */
    private var preLoaded = false
    private var normalPay = !host.isInstalmentDisabled()
    private var payMethodPreData: PayMethodPreData? = null
    private var instalmentItems: List<InstalmentItem> = emptyList()
    private var selectedPayMethod: InstalmentPayMethodItem? = null
    private var selectedInstalment: InstalmentItem? = null
    /**
     * Last pay method and period taken from a successful calculation; onCalculationFailed rolls
     * the selection back to these.
     */
    private var pendingPayMethod: InstalmentPayMethodItem? = null
    private var pendingInstalment: InstalmentItem? = null
    private var hasCalculated = false

    init {
        payView.listener = object : SureOrderInstalmentPayView.Listener {
            override fun onNormalPayClick() {
                host.trackPayMethodClick("normal", 0, "普通支付")
                normalPay = true
                refreshView()
            }

            override fun onInstalmentPayClick() {
                host.trackPayMethodClick("installment", 1, "分期支付")
                refreshSelection()
            }

            override fun onRuleClick(url: String) {
                host.openUrl(url)
            }

            override fun onMorePayMethodsClick(items: List<InstalmentPayMethodItem>) {
                // The mode is captured when the dialog opens, so the confirm callback chooses
                // between a fresh pre query and a calculation by that mode, even if the mode
                // changes while the dialog is open.
                val fromNormalPay = normalPay
                payView.showPayMethodDialog(
                    items,
                    selectedPayMethod,
                    payMethodPreData?.payMethodPreInstalment?.installmentRuleText,
                    payMethodPreData?.payMethodPreInstalment?.installmentRuleUrl,
                    { url -> url?.takeIf { it.isNotEmpty() }?.let { host.openUrl(it) } },
                    { chosen -> selectPayMethod(chosen) },
                    { chosen ->
                        if (fromNormalPay) {
                            requestPayMethodPre("", true, chosen.stableKey())
                        } else {
                            requestCalculation(chosen, true)
                        }
                    }
                )
            }

            // selectPayMethod only notifies the host. selectedPayMethod itself changes only when
            // the following pre query or calculation succeeds.
            override fun onPayMethodSelected(item: InstalmentPayMethodItem) {
                selectPayMethod(item)
                if (normalPay) {
                    requestPayMethodPre("", true, item.stableKey())
                } else {
                    requestCalculation(item, true)
                }
            }

            override fun onInstalmentSelected(item: InstalmentItem) {
                selectInstalment(item)
            }
        }
    }

    /**
     * Requires both instalment payment and a shown view; when either is missing, the getters below
     * report normal payment with empty keys.
     */
    val isInstalmentMode: Boolean
        get() = !normalPay && payView.isShown

    val selectedPayMethodKey: String
        get() = if (!isInstalmentMode) {
            ""
        } else {
            getPayKey(selectedPayMethod)
        }

    val selectedInstalmentNum: String
        get() = if (!isInstalmentMode) {
            ""
        } else {
            selectedInstalment?.instalmentNum.orEmpty()
        }

    val payType: String
        get() = if (isInstalmentMode) "installment" else "normal"

    val submitButtonText: String
        get() = if (isInstalmentMode) "分期支付" else "提交订单"

    /**
     * Without a coupon code the instalment section is reset and hidden. With one, the code is sent
     * only until a pre query has succeeded, and the result switches into instalment mode only if
     * that mode is already selected.
     */
    fun loadPayData() {
        if (hasCoupon()) {
            requestPayMethodPre(if (preLoaded) "" else host.getCouponCode(), !normalPay)
        } else {
            resetState()
        }
    }

    fun clearDisposables() {
        disposables.clear()
    }

    /**
     * Normal payment always passes; instalment mode needs both a method and a period.
     */
    fun validateInstalment(): Boolean {
        if (!isInstalmentMode) {
            return true
        }
        if (selectedPayMethod == null || selectedInstalment == null) {
            host.showToast("请选择分期方式和期数")
            return false
        }
        return true
    }

    /**
     * When either selection is missing, it shows the toast and returns without a request.
     * onSuccess runs only on a success response; an error response or a thrown error shows a toast
     * instead. The benefit bundle flag comes from the last pre query, or is empty when there was
     * none.
     */
    fun cacheInstalmentParams(payConfig: SureOrderPayInfo.PayConfig, onSuccess: Runnable) {
        val method = selectedPayMethod ?: return host.showToast("请选择分期方式和期数")
        val instalment = selectedInstalment ?: return host.showToast("请选择分期方式和期数")
        host.showLoading(false)
        val params = paramBuilder.buildPayParams(
            host.getOrderId(),
            payConfig,
            method,
            instalment,
            payMethodPreData?.useBenefitBundle
        )
        disposables.add(
            payService.cacheInstallmentParams(params)
                .compose(RxObservableLoader.ioToMain())
                .subscribe(
                    { response ->
                        host.showLoading(true)
                        if (response.isSuccess) {
                            onSuccess.run()
                        } else {
                            host.showToast(
                                response.errMsg.ifEmpty { "分期支付准备失败，请稍后重试" }
                            )
                        }
                    },
                    { throwable ->
                        Logger2.e("SureOrderInstalmentPay", throwable)
                        host.showLoading(true)
                        host.showToast("分期支付准备失败，请稍后重试")
                    }
                )
        )
    }

    private fun hasCoupon(): Boolean {
        return !TextUtils.isEmpty(host.getCouponCode())
    }

    private fun hasInstalmentMethods(data: PayMethodPreData?): Boolean {
        return data?.payMethodPreInstalment?.instalmentPayMethodItemList?.isNotEmpty() == true
    }

    /**
     * preferredKey defaults to the current method's key, so a refresh keeps the same method as
     * long as it is still available.
     */
    private fun requestPayMethodPre(
        couponCode: String,
        switchToInstalmentAfterSuccess: Boolean,
        preferredKey: String? = selectedPayMethod?.stableKey()
    ) {
        val serial = ++this.serial
        val params = paramBuilder.buildRequestParams(host.getProductParams(), host.getOrderId(), couponCode)
        disposables.add(
            payService.queryPayMethodPre(params)
                .compose(RxObservableLoader.ioToMain())
                .subscribe(
                    { response ->
                        // Responses of superseded requests are ignored
                        if (serial != this.serial || !response.isSuccess) {
                            return@subscribe
                        }
                        preLoaded = true
                        val data = response.body()
                        // Without any instalment methods, the section is reset. If methods exist
                        // but none is available, normal payment is forced. Otherwise, with
                        // switchToInstalmentAfterSuccess, the old period list is cleared and a
                        // calculation with centering follows; without it, the mode stays as it
                        // was.
                        if (data != null && hasInstalmentMethods(data)) {
                            payMethodPreData = data
                            val target = findAvailablePayMethod(data, preferredKey)
                            selectedPayMethod = target
                            if (target == null) {
                                normalPay = true
                                selectedInstalment = null
                                refreshView()
                                return@subscribe
                            }
                            if (switchToInstalmentAfterSuccess) {
                                normalPay = false
                                selectedInstalment = null
                                instalmentItems = emptyList()
                                payView.bindInstalmentConfig(null, null)
                                refreshView()
                                requestCalculation(target, true)
                                return@subscribe
                            }
                        } else {
                            resetState()
                            return@subscribe
                        }
                        refreshView()
                    },
                    { throwable -> Logger2.e("SureOrderInstalmentPay", throwable) }
                )
        )
    }

    private fun requestCalculation(
        method: InstalmentPayMethodItem,
        centerPayMethodAfterSuccess: Boolean = false
    ) {
        // Taking a new serial here also discards any pending pre query response.
        val serial = ++this.serial
        // The coupon code is only sent until the first successful calculation
        val couponCode = if (hasCalculated || TextUtils.isEmpty(host.getCouponCode())) {
            ""
        } else {
            host.getCouponCode()
        }
        val params = paramBuilder.buildStagingPayParams(
            host.getProductParams(),
            host.getOrderId(),
            couponCode,
            method
        )
        disposables.add(
            payService.queryInstalmentCalculation(params)
                .compose(RxObservableLoader.ioToMain())
                .subscribe(
                    { response ->
                        if (serial != this.serial) {
                            return@subscribe
                        }
                        // Success needs both the success flag and a non-empty item list; anything
                        // else goes to onCalculationFailed.
                        val items = response.body()?.instalmentConfig?.items().orEmpty()
                        if (response.isSuccess && items.isNotEmpty()) {
                            hasCalculated = true
                            normalPay = false
                            selectedPayMethod = method
                            instalmentItems = items
                            // The period marked as default wins, otherwise the last one: for
                            // counts [3, 6, 12] with none marked default, 12 is selected.
                            selectedInstalment =
                                items.firstOrNull { it.isDefaultItem() } ?: items.last()
                            // Stores this successful selection as the rollback point for a later
                            // failure.
                            pendingPayMethod = selectedPayMethod
                            pendingInstalment = selectedInstalment
                            payView.bindInstalmentConfig(
                                response.body()?.instalmentConfig,
                                selectedInstalment
                            )
                            refreshView()
                            if (centerPayMethodAfterSuccess) {
                                payView.scrollToPayMethod(method)
                            }
                        } else {
                            onCalculationFailed()
                        }
                    },
                    { throwable ->
                        Logger2.e("SureOrderInstalmentPay", throwable)
                        onCalculationFailed()
                    }
                )
        )
    }

    private fun selectPayMethod(method: InstalmentPayMethodItem) {
        notifyPayMethodChanged(method)
    }

    /**
     * Switches to instalment mode locally before any request and clears the period list, so no
     * stale periods are shown. It does nothing when there is no pre data or no available method.
     */
    private fun selectPayMethodByKey(payConfigKey: String?) {
        val data = payMethodPreData ?: return
        val method = findAvailablePayMethod(data, payConfigKey) ?: return
        normalPay = false
        selectedPayMethod = method
        selectedInstalment = null
        instalmentItems = emptyList()
        payView.bindInstalmentConfig(null, null)
        refreshView()
    }

    /**
     * Also updating pendingInstalment means a later failed calculation restores this user-chosen
     * period rather than the calculated default.
     */
    private fun selectInstalment(item: InstalmentItem) {
        notifyInstalmentChanged(item)
        selectedInstalment = item
        pendingInstalment = item
        refreshView()
        payView.selectInstalment(item)
    }

    /**
     * With no instalment methods it falls back to resetState; otherwise it rebinds the view, then
     * has the host refresh its pay info and submit button.
     */
    private fun refreshView() {
        val data = payMethodPreData
        if (data == null || !hasInstalmentMethods(data)) {
            resetState()
            return
        }
        // Submit is always enabled in normal pay; in instalment mode it stays enabled only while
        // at least one instalment method is available.
        val enabled = normalPay || data.payMethodPreInstalment?.instalmentPayMethodItemList.orEmpty().any { it.isAvailable }
        payView.bindPayMethods(data, normalPay, selectedPayMethod, selectedInstalment)
        host.refreshPayInfo()
        host.setSubmitEnabled(enabled)
    }

    /**
     * Drops all pre data, so refreshView keeps resetting until a pre query returns instalment
     * methods again.
     */
    private fun resetState() {
        normalPay = true
        payMethodPreData = null
        selectedPayMethod = null
        selectedInstalment = null
        instalmentItems = emptyList()
        payView.hide()
        host.refreshPayInfo()
    }

    /**
     * From normal payment, the last method is shown at once and a fresh pre query starts that ends
     * in a calculation. In instalment mode with a known method, that method is recalculated if
     * still available; otherwise a toast is shown and normal payment is restored. With no data, a
     * pre query starts.
     */
    private fun refreshSelection() {
        if (normalPay) {
            selectPayMethodByKey(selectedPayMethod?.stableKey())
            requestPayMethodPre("", true)
            return
        }
        val data = payMethodPreData
        val current = selectedPayMethod
        if (data != null && current != null) {
            val target = findAvailablePayMethod(data, current.stableKey())
            if (target == null) {
                host.showToast("暂无可用分期方式")
                normalPay = true
                refreshView()
                return
            }
            normalPay = false
            requestCalculation(target, false)
            return
        }
        requestPayMethodPre("", true)
    }

    /**
     * Considers only available items, in this order: the preferred stable key, the server's
     * default payConfigKey, an item flagged isDefaultPay, then the last available item. Returns
     * null only when none is available.
     */
    private fun findAvailablePayMethod(
        data: PayMethodPreData,
        preferredPayConfigKey: String?
    ): InstalmentPayMethodItem? {
        val items = data.payMethodPreInstalment?.instalmentPayMethodItemList
            .orEmpty()
            .filter { it.isAvailable }
        if (items.isEmpty()) {
            return null
        }
        return items.firstOrNull {
            it.stableKey() == preferredPayConfigKey
        } ?: items.firstOrNull {
            it.payConfigKey == data.defPayConfigKey
        } ?: items.firstOrNull { it.isDefaultPay } ?: items.last()
    }

    /**
     * Restores the last successful selection. If no calculation has succeeded yet,
     * pendingPayMethod is null and the controller returns to normal payment.
     */
    private fun onCalculationFailed() {
        selectedPayMethod = pendingPayMethod
        selectedInstalment = pendingInstalment
        normalPay = selectedPayMethod == null
        host.showToast("分期试算失败，请稍后重试")
        refreshView()
    }

    /**
     * Matches by instalment count and falls back to 0 when the item is not in the current list;
     * indexOfPayMethod does the same by stable key.
     */
    private fun indexOfInstalment(item: InstalmentItem): Int {
        return instalmentItems.indexOfFirst { it.instalmentNum == item.instalmentNum }.takeIf { it >= 0 } ?: 0
    }

    private fun indexOfPayMethod(item: InstalmentPayMethodItem): Int {
        val preInstalment = payMethodPreData?.payMethodPreInstalment
        return preInstalment?.instalmentPayMethodItemList
            .orEmpty()
            .indexOfFirst { it.stableKey() == item.stableKey() }
            .takeIf { it >= 0 } ?: 0
    }

    private fun notifyInstalmentChanged(item: InstalmentItem) {
        host.updateInstalmentView(selectedPayMethod, item, indexOfInstalment(item))
    }

    /**
     * The current period count is passed only when the item is the method already selected; for
     * any other method it is null.
     */
    private fun notifyPayMethodChanged(item: InstalmentPayMethodItem) {
        host.updatePayMethodView(
            item,
            indexOfPayMethod(item),
            if (selectedPayMethod?.stableKey() == item.stableKey()) {
                selectedInstalment?.instalmentNum
            } else {
                null
            }
        )
    }

    companion object
}
