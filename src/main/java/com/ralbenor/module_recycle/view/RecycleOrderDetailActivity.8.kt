package com.ralbenor.module_recycle.view

import android.graphics.Color
import android.os.Message
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.KeyboardUtils
import com.sylatec.annotation.DebugTag
import com.ralbenor.module_recycle.R
import com.ralbenor.module_recycle.adapter.RecycleOrderDetailAdapter
import com.ralbenor.module_recycle.base.BaseRecycleActivity
import com.ralbenor.module_recycle.bean.entity.ExpressBean
import com.ralbenor.module_recycle.bean.entity.RecycleOrderDetaiBean
import com.ralbenor.module_recycle.common.ExchangeOrderhelper
import com.ralbenor.module_recycle.common.RecycleConstant
import com.ralbenor.module_recycle.contract.RecycleOrderDetailContract
import com.ralbenor.module_recycle.controller.RecOrderDetailTracker
import com.ralbenor.module_recycle.dialog.RecycleExchangeSFUpDoorDialog
import com.ralbenor.module_recycle.utils.DateUtil
import com.ralbenor.module_recycle.utils.RxCountDown
import com.ralbenor.platformsdk.components.module_user.UserAddressHelper
import com.ralbenor.platformsdk.ui.base.view.RTextView
import com.ralbenor.zljtrackmodule.SensorDataTracker
import com.ralbenor.zljtrackmodule.annotation.PageInfo
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

/**
 * 回收-回收订单详情
 */
@NBSInstrumented
@Route(path = "/recycle/orderDetail")
@PageInfo(id = 10078, name = "回收订单详情")
@DebugTag(show = true)
class RecycleOrderDetailActivity : BaseRecycleActivity<RecycleOrderDetailContract.IRecycleOrderDetailPresenter>(),
    RecycleOrderDetailContract.IRecycleOrderDetailView,
    RecycleOrderDetailAdapter.RecycleDetailOperation {

    private var sfUpDoorDialog: RecycleExchangeSFUpDoorDialog? = null
    private var reOrderNo: String? = null
    private var exchangeOrderNo: String? = null

    /**
     * 倒计时
     */
    private var disposable: Disposable? = null
    private var orderDetail: RecycleOrderDetaiBean? = null

    private var adapter: RecycleOrderDetailAdapter? = null

    private var expressInfo: ExpressBean.ExpressInfoBean? = null

    private val orderDetailList = mutableListOf<RecycleOrderDetaiBean>()

    private var orderInfo: RecycleOrderDetaiBean.OrderInfoBean? = null

    private var rootView: ViewGroup? = null

    /**
     * 提交物流单号
     */
    private fun submitExpressNumber() {
        // A null expressInfo and one whose express_id is null get the same prompt, so a request is
        // only built once a company id is present.
        expressInfo?.let {
            if (it.express_id == null) {
                showToast("请选择物流公司")
                return
            }
        } ?: run {
            showToast("请选择物流公司")
            return
        }

        // The company was checked above, but the tracking number field is looked up on each
        // submit, so a missing view or blank text stops here with a prompt instead of sending an
        // empty number.
        val editText: EditText? = rootView?.findViewById(R.id.edit_express_number)
        val expressNo = getEditTextContent(editText)
        if (TextUtils.isEmpty(expressNo)) {
            showToast("请填写物流单号")
            return
        }

        // The keyboard is hidden only after validation passes, so a failed check leaves it open
        // for the user to correct the field.
        KeyboardUtils.hideSoftInput(this)
        // Seven parameters are put in, so the initial capacity of 7 matches the entries written
        // below.
        val requestParams = HashMap<String, String>(7)
        requestParams["re_order_no"] = reOrderNo ?: ""
        requestParams["user_id"] = userId ?: ""
        requestParams["token"] = userToken ?: ""
        requestParams["evaluate_type"] = "1"
        // express_type and express_name both carry express_id; with the checks above, neither can
        // be empty when the request is sent.
        requestParams["express_type"] = expressInfo?.express_id ?: ""
        requestParams["express_name"] = expressInfo?.express_id ?: ""   //快递公司
        requestParams["express_no"] = expressNo ?: ""     //快递单号
        // The number 196640 is the request code the presenter hands back with the result, so the
        // response callback has to match on the same value.
        presenter?.requestOrderSubmit(requestParams, 196640)
        trackSelfWriteOrderClick()
    }

    private fun onModuleClick(detailActivity: RecycleOrderDetailActivity, operationModule: String?) {
        detailActivity.trackAppClick(operationModule)
    }


    private fun sendHandlerMessage(errCode: Int?, extData: String?){

        // Posting through the lifecycle handler moves the work onto its queue; sendMessageSafely
        // is used instead of a direct call on this handler.
        this.lifeCycleHandler.sendMessageSafely(Message().apply {
            what = 301
            // A null error code is sent as -2, so the handler for message 301 always gets an int
            // in arg1 and can tell a missing code apart from real ones.
            arg1 = errCode ?: -2
            obj = extData
        })
    }

    /**
     *  更新展开收起相关字段
     */
    private fun updatePriceShowDefault(isCollapse: String?) {

        // 展开收起操作
        if (isCollapse == "1") {
            // The flag is flipped, not toggled: "1" as the argument collapses to "2", and any
            // other value, null included, sets "1".
            orderDetail?.data?.order_info?.price_show_default = "2"
        } else {
            orderDetail?.data?.order_info?.price_show_default = "1"
        }


        // The whole list is rebound because the flag lives on the shared order data that several
        // items point to.
        adapter?.notifyDataSetChanged()
    }

    private fun getDetailItems(detailActivity: RecycleOrderDetailActivity): List<RecycleOrderDetaiBean> {
        return detailActivity.orderDetailList
    }

    /**
     * 提交原因
     */
    private fun submitReason(detailActivity: RecycleOrderDetailActivity, remark: String, label: String) {
        detailActivity.submitCancelReason(remark, label)
    }

    private fun trackButtonClick(view: View) {
        val moduleName = if(view is TextView) (view as TextView).text.toString() else null
        SensorDataTracker.getInstance().setEventName("click_app")
            .setPageClass(mContext.javaClass)
            .setParam("rec_order_id", reOrderNo)
            .setParam("operation_module", moduleName)
            .trace()
    }

    private fun trackPopupShow() {
        SensorDataTracker.getInstance().setEventName("popup_show")
            .setPageClass(mContext.javaClass)
            .setParam("operation_area", "10078.10")
            .setParam("activity_name", "信用回收")
            .setParam("rec_order_no", reOrderNo)
            .setParam("activity_type", "1")
            .traceShow()
    }

    private fun getPresenter(detailActivity: RecycleOrderDetailActivity): RecycleOrderDetailContract.IRecycleOrderDetailPresenter? {
        return detailActivity.presenter
    }

    private fun applyScrollEnabled(detailActivity: RecycleOrderDetailActivity, enabled: Boolean) {
        detailActivity.setScrollEnabled(enabled)
    }

    private fun showAddressAndPayButtons() {
        // Nothing is drawn when new_order_info is null, so the bottom bar keeps its old buttons in
        // that case.
        val contactInfo = orderDetail?.data?.new_order_info ?: return
        //显示：修改地址+立即支付
        findViewById<LinearLayout>(R.id.re_detail_ll_bottom).removeAllViews()
        val view = layoutInflater.inflate(R.layout.recycle_detail_bottom_layout_2_2,
            findViewById<LinearLayout>(R.id.re_detail_ll_bottom), false)
        findViewById<LinearLayout>(R.id.re_detail_ll_bottom).addView(view)
        val tvLeft: RTextView = view.findViewById(R.id.rtv_left)
        val tvRight: RTextView = view.findViewById(R.id.rtv_right)
        tvLeft.text = "修改地址"
        tvRight.text = "立即支付"
        tvLeft.setTextColor(Color.parseColor("#FF262626"))
        tvRight.setBackgroundColorNormal(Color.parseColor("#FFFF1A1A"))
        tvRight.setTextColor(Color.parseColor("#FFFFFFFF"))
        tvRight.setBorderColorNormal(Color.parseColor("#FFFF1A1A"))

        bindViewClick(tvLeft, Consumer {
            // The order is read again at click time, so a refreshed order after an address change
            // is used rather than the one present when the buttons were drawn.
            UserAddressHelper.selectAddress(this, getOrderDetail(this)?.data?.new_order_info?.serve_address_id, "", true)
        })


        bindViewClick(tvRight, Consumer {
            // A missing order number is passed here as an empty string, while the detail call
            // below receives null.
            ExchangeOrderhelper.startExchangeFlow(this@RecycleOrderDetailActivity,
                    this@RecycleOrderDetailActivity.getOrderDetail(this@RecycleOrderDetailActivity)?.data?.new_order_info?.order_no ?: "", "10078")
            ExchangeOrderhelper.openExchangeDetail(mContext,
                    this@RecycleOrderDetailActivity.getOrderDetail(this@RecycleOrderDetailActivity)?.data?.new_order_info?.order_no)
        })
    }

    private fun trackOperationClick(module: String?) {
        SensorDataTracker.getInstance().setEventName("click_app")
            .setPageClass(mContext.javaClass)
            .setParam("operation_area", "10078.10")
            .setParam("operation_module", module)
            .setParam("rec_order_no", reOrderNo)
            .trace()
    }

    /**
     * 返回reOrderNo
     */
    private fun getReOrderNo(detailActivity: RecycleOrderDetailActivity): String? {
        return detailActivity.reOrderNo
    }

    private fun bindButtonClicks(vararg buttons: TextView) {
        for (view in buttons) bindViewClick(view, Consumer {
            this@RecycleOrderDetailActivity.forwardStyleView(this@RecycleOrderDetailActivity, view)
        })
    }

    private fun showRefundButtons() {
        // Returns without touching the bar when machine_account_info is null, leaving the previous
        // buttons in place.
        val accountInfo = orderDetail?.data?.machine_account_info ?: return
        findViewById<LinearLayout>(R.id.re_detail_ll_bottom).removeAllViews()
        val view1 = layoutInflater.inflate(R.layout.recycle_detail_bottom_layout_2_2,
            findViewById<LinearLayout>(R.id.re_detail_ll_bottom), false)
        findViewById<LinearLayout>(R.id.re_detail_ll_bottom).addView(view1)
        val leftTextView:RTextView = view1.findViewById(R.id.rtv_left)
        val rightTextView:RTextView = view1.findViewById(R.id.rtv_right)
        leftTextView.text = "我要退回"
        rightTextView.text  = orderDetail?.data?.machine_account_info?.detail_button
        leftTextView.setTextColor(Color.parseColor("#FF262626"))
        rightTextView.setBackgroundColorNormal(Color.parseColor("#FFFF1A1A"))
        rightTextView.setTextColor(Color.parseColor("#FFFFFFFF"))
        rightTextView.setBorderColorNormal(Color.parseColor("#FFFF1A1A"))
        bindViewClick(leftTextView, Consumer {
            onSendBackClick(this)
            RecOrderDetailTracker.trackOperationEvent("10078.4", "我要退回", 0, 0, getReOrderNo(this))
        })

        bindViewClick(rightTextView, Consumer {
            val abnormalType = orderDetail?.data?.machine_account_info?.abnormal_type

            // Abnormal types "4" and "5" take the abnormal flow; every other value, null included,
            // takes the return flow.
            if (abnormalType == "4" || abnormalType == "5") {
                openAbnormalFlow(this)
            } else {
                openReturnFlow(this)
            }
            // The label is read from the button itself, so the tracked module follows whatever
            // detail_button text was shown.
            RecOrderDetailTracker.trackOperationEvent("10078.4", rightTextView.text.toString(), 0, 0, getReOrderNo(this))
        })
    }

    private fun trackServiceClick(module: String?) {
        SensorDataTracker.getInstance().setEventName("click_app")
            .setPageClass(mContext.javaClass)
            .setParam("operation_area", "10078.9")
            .setParam("operation_module", module)
            .setParam("rec_order_no", reOrderNo)
            .trace()

    }

    private fun getSfUpDoorDialog(detailActivity: RecycleOrderDetailActivity): RecycleExchangeSFUpDoorDialog? {
        return detailActivity.sfUpDoorDialog
    }


    private fun addNewOrderItem(newOrderInfo: RecycleOrderDetaiBean.DataBean.NewOrderInfo?) {
        if (null != newOrderInfo) {
            val newOrderInfoBean = RecycleOrderDetaiBean()
            newOrderInfoBean.windowsWidth = getScreenWidth()
            // orderDetail is dereferenced with !!, so this must only run after the detail has been
            // loaded; the item shares the same data object rather than a copy.
            newOrderInfoBean.data = orderDetail!!.data
            // Item type 11 selects the new-order row in the adapter; the list order decides where
            // it appears.
            newOrderInfoBean.itemType = 11
            orderDetailList.add(newOrderInfoBean)
        }
    }

    private fun dispatchOrderStatus(orderInfoBean: RecycleOrderDetaiBean.OrderInfoBean) {
        // A null status returns without changing the bar, and values outside "1" to "10" fall
        // through with no change either.
        when (orderInfoBean.order_status ?: return) {
            "1" -> {
                val testAb = orderDetail?.data?.test_ab
                // Status "1" picks the bottom bar by A/B group: only the new-style test group gets
                // the pickup-fail type, the rest get a yes/no pickup-fail flag.
                if(TextUtils.equals(testAb, RecycleConstant.getTestAbNewStyle())){
                    val isCall = "2" == orderInfoBean.is_call
                    val pickupFailType = orderInfoBean.pickup_fail_type
                    this.setupPickupBottomBar(isCall, pickupFailType)
                }else{
                    val isCall = "2" == orderInfoBean.is_call
                    val isPickUpFail = "1" == orderInfoBean.is_pickup_fail
                    showExpressPickupButtons(isCall, isPickUpFail)
                }
            }

            "2", "3", "5" -> refreshBottomButtons()

            "4" -> {
                val negotiateStatus = orderInfoBean.negotiate_status

                // An empty or "0" negotiate status, and any value other than "1" or "2", all end
                // in the price bar.
                if (!TextUtils.isEmpty(negotiateStatus) && !TextUtils.equals(negotiateStatus, "0")) {
                      if (TextUtils.equals(negotiateStatus, "1")) {
                        setupBottomBar()
                    } else if (TextUtils.equals(negotiateStatus, "2")) {
                        showRecycleConfirmButtons(exchangeOrderNo)
                    } else if (TextUtils.equals(negotiateStatus, "3")) {
                        showRecyclePriceBar(exchangeOrderNo)
                    } else {
                        showRecyclePriceBar(exchangeOrderNo)
                    }
                } else {
                    showRecyclePriceBar(exchangeOrderNo)
                }
            }

            "6" -> showModifyPaymentButton()

            "7" -> showTwoButtonBottom()

            "8" -> showRefundBottom(exchangeOrderNo)

            "9" -> showOneButtonBottom("1" == orderInfoBean.quality_status)

            "10" -> showFinishedButtons()


        }
    }

    private fun trackCreditServiceClick(isPayScore: String?) {
        SensorDataTracker.getInstance().setEventName("click_app")
            .setPageClass(mContext.javaClass)
            .setParam("operation_area", "10078.9")
            .setParam("operation_module", "信用回收服务")
            .setParam("operation_module_name", isPayScore)
            .setParam("rec_order_no", reOrderNo)
            .trace()
    }

    private fun getExpressInfo(detailActivity: RecycleOrderDetailActivity): ExpressBean.ExpressInfoBean? {
        return detailActivity.expressInfo
    }

    private fun startCountDown(rlCountdown: ViewGroup?, lltBottom: Group?, tvCountdown: TextView?,
        countDownTime: Long, operationType: String?,) {
        // Any running countdown is disposed first so two timers never update the same views.
        disposable?.dispose()

        RxCountDown.countDown(this, countDownTime, object : Observer<Long> {
            override fun onComplete() {

            }

            override fun onSubscribe(d: Disposable) {
                // The subscription is stored so the next start, or teardown, can cancel it.
                setDisposable(this@RecycleOrderDetailActivity, d)
            }

            override fun onError(e: Throwable) {

            }

            override fun onNext(t: Long) {
                tvCountdown?.text = DateUtil.formatDuration(t.toInt())

                // Zero is treated as the end of the countdown, so both the countdown row and the
                // bottom group are hidden at that tick.
                if (t <= 0) {

                    // 结束
                    rlCountdown?.visibility = View.GONE
                    lltBottom?.visibility = View.GONE

                    // 时间结束
                    if ("1" == operationType) {
                        // Both branches only act when reOrderNo is present, so a page opened
                        // without an order number never triggers the automatic action.
                        getReOrderNo(this@RecycleOrderDetailActivity)?.let {
                            onCancelReasonSubmitted(this@RecycleOrderDetailActivity, it, getReOrderNo(this@RecycleOrderDetailActivity) ?: "")
                        }
                    }
                    if ("2" == operationType) {
                        getReOrderNo(this@RecycleOrderDetailActivity)?.let {
                            refreshPrice(this@RecycleOrderDetailActivity)
                        }
                    }
                }


            }

        })
    }

    private fun trackCreditServiceShow(isPayScore: String?) {
        SensorDataTracker.getInstance().setEventName("area_show")
            .setPageClass(mContext.javaClass)
            .setParam("rec_order_no", reOrderNo)
            .setParam("operation_area", "10078.9")
            .setParam("operation_module", "信用回收服务")
            .setParam("operation_module_name", isPayScore)
            .traceShow()
    }

    private fun getExtraText(detailActivity: RecycleOrderDetailActivity): String? {
        return detailActivity.extraText
    }

    private fun addLimitTimeItem() {
        orderDetail?.data?.let {
            // Without limit_time_ps_rp no limited-time item is added; the return leaves only this
            // let block.
            it.limit_time_ps_rp ?: return
            val limitTimeItem = RecycleOrderDetaiBean()
            limitTimeItem.windowsWidth = getScreenWidth()
            limitTimeItem.data = orderDetail!!.data
            // Item type 15 marks the limited-time row; like the new-order item it shares the
            // loaded order data.
            limitTimeItem.itemType = 15
            orderDetailList.add(limitTimeItem)
        }

    }

}
