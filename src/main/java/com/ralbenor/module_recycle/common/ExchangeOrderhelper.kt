/*
 * Helpers for the exchange-order (换新订单) screens, in three groups. Tracking methods report each
 * action to ZLJDataTracker and SensorDataTracker, tagged with the page class of the Context passed
 * in. Request methods put the token and order numbers into a HashMap and hand it to the list
 * presenter with a fixed integer. Navigation methods open recycle, pay and web pages through
 * ZLJRouter or RecycleHelper. The object holds no state that any method changes: the type codes
 * are private and only read through getters, and defaultCode only picks the detail route. No call
 * order is required.
 */
package com.ralbenor.module_recycle.common

import android.content.Context

import androidx.fragment.app.DialogFragment

import com.ralbenor.module_recycle.contract.RecycleExchangeOrderListContract
import com.ralbenor.platformsdk.logic.core.framework.app.Base2Activity
import com.ralbenor.platformsdk.logic.core.route.ZLJRouter
import com.ralbenor.zljtrackmodule.SensorDataTracker
import com.ralbenor.zljtrackmodule.ZLJDataTracker

import java.util.HashMap

/**
 *<p>换新订单页面埋点提取和取消订单提取 组装 方法</p>
 */
object ExchangeOrderhelper {
    /**
     * The fourteen private codes hold the strings "1" to "14", and only the getType* getters below
     * read them. No code in this object assigns them again, so each getter always returns its own
     * number as text.
     */
    private var codeOne = "1"
    private var codeTwo = "2"
    private var codeThree = "3"
    private var codeFour = "4"
    private var codeFive = "5"
    private var codeSix = "6"
    private var codeSeven = "7"
    private var codeEight = "8"
    private var codeNine = "9"
    private var codeTen = "10"
    private var codeEleven = "11"
    private var codeTwelve = "12"
    private var codeThirteen = "13"
    private var codeFourteen = "14"
    /**
     * The getters are not in numeric order, but each returns the code of the same number. For
     * example, getTypeTwo returns "2" and getTypeFourteen returns "14".
     */
    fun getTypeTwo(): String = codeTwo

    fun getTypeFour(): String = codeFour

    fun getTypeOne(): String = codeOne

    fun getTypeFive(): String = codeFive

    fun getTypeThree(): String = codeThree

    fun getTypeSeven(): String = codeSeven

    fun getTypeEight(): String = codeEight

    fun getTypeNine(): String = codeNine

    fun getTypeSix(): String = codeSix

    fun getTypeTen(): String = codeTen

    fun getTypeEleven(): String = codeEleven

    fun getTypeTwelve(): String = codeTwelve

    fun getTypeThirteen(): String = codeThirteen

    fun getTypeFourteen(): String = codeFourteen

    /**
     * goOrderDetail compares this value as the string "2" against bindNewOrderType to choose the
     * detail route.
     */
    private val defaultCode = 2
    /**
     * 取消退单
     */
    fun trackCancelReturn(context: Context, reOrderNo: String?) {
        // Each click method writes one event to two trackers. ZLJDataTracker builds it with
        // newDataProperty and ends with send(); SensorDataTracker builds it with newSensorData and
        // ends with track(). Keep the keys and the operation_module text the same in both chains
        // so the two reports can be matched. A null reOrderNo is passed on as given.
        ZLJDataTracker.getInstance().newDataProperty(context, "click_app")
            .putPageInfoOf(context.javaClass)
            .putString("rec_order_id", reOrderNo)//回收订单id
            .putString("operation_module", "取消退回")//操作模块
            .send()
        SensorDataTracker.getInstance().newSensorData("click_app")
            .withPageInfoClass(context.javaClass)
            .withString("rec_order_id", reOrderNo)//回收订单id
            .withString("operation_module", "取消退回")//操作模块
            .track()
    }

    /**
     * 修改收款方式
     */
    fun trackModifyPayment(context: Context, reOrderNo: String?) {
        ZLJDataTracker.getInstance().newDataProperty(context, "click_app")
            .putPageInfoOf(context.javaClass)
            .putString("rec_order_id", reOrderNo)//回收订单id
            .putString("operation_module", "修改收款方式")//操作模块
            .send()
        SensorDataTracker.getInstance().newSensorData("click_app")
            .withPageInfoClass(context.javaClass)
            .withString("rec_order_id", reOrderNo)//回收订单id
            .withString("operation_module", "修改收款方式")//操作模块
            .track()
    }

    /**
     * 前往确认
     */
    fun trackGoConfirm(context: Context, reOrderNo: String?) {
        ZLJDataTracker.getInstance().newDataProperty(context, "click_app")
            .putPageInfoOf(context.javaClass)
            .putString("rec_order_id", reOrderNo)//回收订单id
            .putString("operation_module", "前往确认")//操作模块
            .send()
        SensorDataTracker.getInstance().newSensorData("click_app")
            .withPageInfoClass(context.javaClass)
            .withString("rec_order_id", reOrderNo)//回收订单id
            .withString("operation_module", "前往确认")//操作模块
            .track()
    }

    /**
     * 联系客服
     */
    fun trackContactService(context: Context) {
        // This call carries no order id, only the page class and the operation module.
        ZLJDataTracker.getInstance().newDataProperty(context, "click_app")
            .putPageInfoOf(context.javaClass)
            .putString("operation_module", "联系客服")//操作模块
            .send()
        SensorDataTracker.getInstance().newSensorData("click_app")
            .withPageInfoClass(context.javaClass)
            .withString("operation_module", "联系客服")//操作模块
            .track()
    }

    /**
     * 支付状态
     */
    fun trackPayStatus(context: Context, orderNo: String?, is_pay: String) {
        // No operation_module is sent here. Both trackers get order_id and whatever is_pay string
        // the caller passes, unchanged.
        ZLJDataTracker.getInstance().newDataProperty(context, "click_app")
            .putPageInfoOf(context.javaClass).putString("order_id", orderNo)
            .putString("is_pay", is_pay)
            .send()
        SensorDataTracker.getInstance().newSensorData("click_app")
            .withPageInfoClass(context.javaClass)
            .withString("order_id", orderNo)
            .withString("is_pay", is_pay).track()
    }

    /**
     * 填写物流单号
     */
    fun trackFillLogisticsNo(context: Context, reOrderNo: String?) {
        ZLJDataTracker.getInstance().newDataProperty(context, "click_app")
            .putPageInfoOf(context.javaClass)
            .putString("rec_order_id", reOrderNo)//回收订单id
            .putString("operation_module", "填写物流订单号")//操作模块
            .send()
        SensorDataTracker.getInstance().newSensorData("click_app")
            .withPageInfoClass(context.javaClass)
            .withString("rec_order_id", reOrderNo)//回收订单id
            .withString("operation_module", "填写物流订单号")//操作模块
            .track()
    }

    /**
     * 再下一单
     */
    fun trackNextOrder(context: Context) {
        ZLJDataTracker.getInstance().newDataProperty(context, "click_app")
            .putPageInfoOf(context.javaClass)
            .putString("operation_module", "再下一单")//操作模块
            .send()
        SensorDataTracker.getInstance().newSensorData("click_app")
            .withPageInfoClass(context.javaClass)
            .withString("operation_module", "再下一单")//操作模块
            .track()
    }

    /**
     * 以旧换新新订单
     */
    fun trackExchangeNewOrder(context: Context, reOrderNo: String?, orderNo: String?) {
        // Both the recycle order id and the new order id are sent, so either may be null on its
        // own.
        ZLJDataTracker.getInstance().newDataProperty(context, "click_app")
            .putPageInfoOf(context.javaClass)
            .putString("rec_order_id", reOrderNo)//回收订单id
            .putString("order_id", orderNo)//订单id
            .putString("operation_module", "以旧换新订单")//操作模块
            .send()
        SensorDataTracker.getInstance().newSensorData("click_app")
            .withPageInfoClass(context.javaClass)
            .withString("rec_order_id", reOrderNo)//回收订单id
            .withString("order_id", orderNo)//订单id
            .withString("operation_module", "以旧换新订单")//操作模块
            .track()
    }

    /**
     * 立即支付
     */
    fun trackPayNow(context: Context, orderId: String?) {
        // The ZLJ chain puts operation_module before order_id while the Sensor chain puts order_id
        // first. Both end up with the same two keys.
        ZLJDataTracker.getInstance().newDataProperty(context, "click_app")
            .putPageInfoOf(context.javaClass)
            .putString("operation_module", "立即支付")//操作模块
            .putString("order_id", orderId)
            .send()
        SensorDataTracker.getInstance().newSensorData("click_app")
            .withPageInfoClass(context.javaClass)
            .withString("order_id", orderId)
            .withString("operation_module", "立即支付")//操作模块
            .track()
    }

    /**
     * 换新订单
     */
    fun trackExchangeOrder(context: Context) {
        ZLJDataTracker.getInstance().newDataProperty(context, "click_app")
            .putPageInfoOf(context.javaClass)
            .putString("operation_module", "换新订单")//操作模块
            .send()
        // Unlike the other click methods, this Sensor event gets no withPageInfoClass call and
        // carries only operation_module.
        SensorDataTracker.getInstance().newSensorData("click_app")
            .withString("operation_module", "换新订单")//操作模块
            .track()
    }

    /**
     * 下单
     */
    fun trackPayOrder(context: Context, orderId: String?) {
        // Only ZLJDataTracker receives this event, and it ends with flush() rather than send().
        // order_type is always the literal "15".
        ZLJDataTracker.getInstance().newDataProperty(context, "pay_order")
            .putPageInfoOf(context.javaClass)
            .putString("order_id", orderId)
            .putString("order_type", "15")
            .flush()
    }


    fun trackPayOrderDetail(context: Context, orderId: String?) {
        // Same shape as trackPayOrder, but the event name is pay_order_detail. It also goes only
        // to ZLJDataTracker, with order_type "15", and ends with flush().
        ZLJDataTracker.getInstance().newDataProperty(context, "pay_order_detail")
            .putPageInfoOf(context.javaClass)
            .putString("order_id", orderId)
            .putString("order_type", "15")
            .flush()
    }

    /**
     * 查询取消订单原因
     */
    fun loadCancelOrder(
        orderNo: String,
        token: String,
        presenter: RecycleExchangeOrderListContract.IRecycleExchangeOrderListPresenter?
    ) {
        // With a null presenter the method returns before building the map, so no request is made.
        if (null == presenter) return
        val reqMap: MutableMap<String, String> = HashMap()
        reqMap["token"] = token
        reqMap["re_order_no"] = orderNo
        // The presenter gets the token and re_order_no map plus the fixed integer 196669.
        // cancelOrder passes 196673 and loadOrderList passes 196672 instead.
        presenter.loadCancelOrderInfo(reqMap, 196669)
    }

    /**
     * 取消订单
     */
    fun cancelOrder(
        token: String,
        userId: String,
        orderNO: String,
        cancelReason: String,
        presenter: RecycleExchangeOrderListContract.IRecycleExchangeOrderListPresenter?
    ) {
        // Returns early on a null presenter, so no cancel request is sent. All four strings are
        // non-null by type and go into the map as given.
        if (null == presenter) return
        val reqMap: MutableMap<String, String> = java.util.HashMap(4)
        reqMap["token"] = token
        reqMap["user_id"] = userId
        reqMap["re_order_no"] = orderNO
        reqMap["cancel_reason"] = cancelReason
        // confirmCancelOrder receives token, user_id, re_order_no and cancel_reason together; no
        // field is checked for being empty here.
        presenter.confirmCancelOrder(reqMap, 196673)
    }

    /**
     * 支付
     */
    fun goPayType(context: Context, reOrderNo: String) {
        // Opens /recycle/PayType for the recycle order, setting RecycleConstant.extraIsForCashKey
        // to false.
        ZLJRouter.getInstance()
            .build("/recycle/PayType")
            .withString("extra_re_order_no", reOrderNo)
            .withBoolean(RecycleConstant.extraIsForCashKey, false)
            .navigateFrom(context)
    }

    /**
     * 上门取件流程
     */
    fun goQa(qaUrl: String, context: Context) {
        // Delegates to RecycleHelper.goServerPage, which takes the context first, the reverse of
        // this method's parameter order.
        RecycleHelper.goServerPage(context, qaUrl)
    }

    /**
     * 自主寄送
     */
    fun goSelfSend(context: Context, reOrderNo: String) {
        // Opens /recycle/selfSend with the recycle order number and with
        // RecycleConstant.extraIsFromDetailKey set to false.
        ZLJRouter.getInstance()
            .build("/recycle/selfSend")
            .withString("extra_re_order_no", reOrderNo)
            .withBoolean(RecycleConstant.extraIsFromDetailKey, false)
            .navigateFrom(context)
    }

    /**
     * 列表请求
     */
    fun loadOrderList(token: String, presenter: RecycleExchangeOrderListContract.IRecycleExchangeOrderListPresenter?) {
        // The list request carries only the token.
        if (null == presenter) return
        val reqMap: MutableMap<String, String> = HashMap(1)
        reqMap["token"] = token
        presenter.loadOrderListPage(reqMap, 196672)
    }

    /**
     * 进入订单详情
     */
    fun goOrderDetail(context: Context, reOrderNo: String, bindNewOrderType: String?) {
        // Example: if bindNewOrderType is "2", this opens /recycle/onDoorRenewOrderDetail. If it
        // is "1", null or any other value, it opens /recycle/orderDetail. Both routes get the same
        // extra_re_order_no.
        if ("${defaultCode}" == bindNewOrderType) {
            ZLJRouter.getInstance()
                .build("/recycle/onDoorRenewOrderDetail")
                .withString("extra_re_order_no", reOrderNo)
                .navigateFrom(context)
        } else {
            ZLJRouter.getInstance()
                .build("/recycle/orderDetail")
                .withString("extra_re_order_no", reOrderNo)
                .navigateFrom(context)
        }
    }

    /**
     * 展示--选择支付方式弹框
     */
    fun showPayDialog(context: Base2Activity, orderNo: String, pageId: String, source: String = "2") {
        // Builds /pay/payTypeDialog with the order number, page id and source; source defaults to
        // "2". The value returned by navigateFrom is kept so it can be shown as a dialog.
        val obj = ZLJRouter.getInstance().build("/pay/payTypeDialog")
            .withString("extra_order_no", orderNo)
            .withString("extra_from", "")
            .withString("extra_page_id", pageId)
            .withString("extra_source", source)
            .navigateFrom(context)
        // Only a DialogFragment result is shown, on the activity's supportFragmentManager with the
        // tag "order_pay_dialog". Any other result, including null, is dropped and nothing
        // appears.
        if (obj is DialogFragment)
            obj.show(context.supportFragmentManager, "order_pay_dialog")
    }

    /**
     * 跳转 H5 页面
     */
    fun openUrl(context: Context, url: String) {
        // Delegates to RecycleHelper.jumpToUrl with the URL unchanged.
        RecycleHelper.jumpToUrl(context, url)
    }

    // 取消下单
    fun trackCancelOrder(context: Context, orderId: String?, orderPayment: String?, goodsTotalCost: String?) {
        // Sends cancel_order to both trackers with order_type "15". order_payment and
        // goods_total_cost are passed through as the caller's strings, and may be null.
        ZLJDataTracker.getInstance().newDataProperty(context, "cancel_order")
            .putPageInfoOf(context.javaClass)
            .putString("order_id", orderId)
            .putString("order_type", "15")
            .putString("order_payment", orderPayment)
            .putString("goods_total_cost", goodsTotalCost)
            .send()
        SensorDataTracker.getInstance().newSensorData("cancel_order")
            .withPageInfoClass(context.javaClass)
            .withString("order_id", orderId)
            .withString("order_type", "15")
            .withString("order_payment", orderPayment)
            .withString("goods_total_cost", goodsTotalCost)
            .track()
    }

    fun trackCancelRecycleOrder(context: Context, reOrderNo: String?) {
        // The two trackers get different event names here. ZLJ receives cancel_recycle_order with
        // only rec_order_id. Sensor receives click_app with rec_order_id and the operation module
        // 取消回收订单.
        ZLJDataTracker.getInstance().newDataProperty(context, "cancel_recycle_order")
            .putPageInfoOf(context.javaClass)
            .putString("rec_order_id", reOrderNo)
            .send()
        SensorDataTracker.getInstance().newSensorData("click_app")
            .withPageInfoClass(context.javaClass)
            .withString("rec_order_id", reOrderNo)
            .withString("operation_module", "取消回收订单")
            .track()
    }
}
