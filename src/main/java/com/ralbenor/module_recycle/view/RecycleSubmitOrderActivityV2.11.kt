package com.ralbenor.module_recycle.view

import android.os.Bundle
import android.view.KeyEvent
import com.alibaba.android.arouter.facade.annotation.Route
import com.ralbenor.module_recycle.R
import com.ralbenor.module_recycle.base.BaseRecycleActivity
import com.ralbenor.module_recycle.bean.data.BackDialogInfo
import com.ralbenor.module_recycle.bean.data.RecBackDialogResp
import com.ralbenor.module_recycle.bean.data.TrendPopResp
import com.ralbenor.module_recycle.bean.entity.RecycleConfirmOrderDetailBean
import com.ralbenor.module_recycle.bean.entity.RecycleOrderDoorTimeBean
import com.ralbenor.module_recycle.contract.RecycleCommonCommitOrderContract
import com.ralbenor.module_recycle.controller.RecSubmitOrderV2Tracker
import com.ralbenor.module_recycle.presenter.RecycleCommonCommitOrderPresenterImpl
import com.ralbenor.module_recycle.view.sendtype.RecSendTypeV4
import com.ralbenor.platformsdk.components.module_user.domain.UserAddressDataBean
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo
import com.ralbenor.platformsdk.logic.core.rxbus.RxBusEvent
import com.ralbenor.platformsdk.logic.core.statusbar.StatusBarUtils
import com.ralbenor.platformsdk.util.Dimen2Utils
import com.ralbenor.platformsdk.util.fitStatusBarHeight
import com.ralbenor.zljtrackmodule.SensorDataTracker
import com.ralbenor.zljtrackmodule.annotation.PageInfo
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine
import io.reactivex.disposables.Disposable
import kotlinx.android.synthetic.main.recycle_activity_common_submit_v2.*

@Route(path = "/recycle/commit3")
@PageInfo(id = 10165, name = "新版回收提交订单")
@NBSInstrumented
class RecycleSubmitOrderActivityV2 : BaseRecycleActivity<RecycleCommonCommitOrderContract.IRecycleCommonCommitOrderPresenter>(),
        RecycleCommonCommitOrderContract.IRecycleCommonCommitOrderView {
    private var disposable: Disposable? = null
    private var backPressPending = false // 点击返回键，等待返回弹窗出现缓冲期标记
    private var bookingId: String? = null
    private var orderDetail: RecycleConfirmOrderDetailBean.DataBean? = null
    /**
     * 评估价格的ID
     */
    private var attrMapVal: String? = null
    private var titleBarHeightPx = 0 // 标题栏高度
    private var isLightStatusBar = false // 状态栏是否已切换为亮色模式
    private var bookingKey: String? = null
    private var backDialogState = 0
    private var backDialogInfo // 后端数据来源
            : BackDialogInfo? = null
    private var isOrderRequesting = true

    override fun onReceivedEvent(event: RxBusEvent) {
        super.onReceivedEvent(event)
        when (event.type) {
            8193 -> {
                isOrderRequesting = true
                requestOrderInfo()
            }
            65537, 65539 -> {
                // Address events with no data, or data of another type, are ignored.
                val b = event.data ?: return
                if (b is UserAddressDataBean) {
                    setUserAddress(b)
                }
            }
            86036 -> {
                val order3 = event.data?.toString()
                // Only a non-empty value replaces the evaluation ID and reloads the order. A null
                // or empty payload leaves the current ID in place.
                if (order3?.isNotEmpty() == true) {
                    attrMapVal = order3
                    requestOrderInfo()

                    // The tracking event reads the order detail as it is now, before the reload
                    // returns, so the model name and ID come from the previous order.
                    SensorDataTracker.getInstance().createEvent("evaluate_price_completed").setPageClass(RecycleSubmitOrderActivityV2::class.java)
                        .put("page_title", pageTitle)
                            .put("goods_model_name", orderDetail?.model?.model_name)
                            .put("goods_model_id", orderDetail?.model?.model_id)
                            .trace()
                }
            }
            86040 -> submitOrder()
        }
    }

    override fun getLayoutId() = R.layout.recycle_activity_common_submit_v2

    override fun loadData() {
        // Intent extras are parsed before the listeners are bound and before the first order
        // request.
        parseIntentExtras()
        bindClickListeners()
        requestOrderInfo()
    }

    override fun readIntentData() {
        // A 22dp title bar height, for example 66px at a density of 3.0. getTitleBarHeight exposes
        // this value.
        titleBarHeightPx = Dimen2Utils.dpToPx(context, 22f)
        StatusBarUtils.setStatusBarColor(this, 0)
        isLightStatusBar = StatusBarUtils.setLightStatusBar(this)
        // The title bar is pushed below the status bar only when switching to the light status bar
        // succeeded.
        if (isLightStatusBar) {
            ll_submit_title_bar?.fitStatusBarHeight()
        }
    }

    /**
     * 返回键监控
     * 结合后台返回弹窗返回值，设置当前app的返回按键监控
     */
    override fun onBackPressed() {
        // A "B" strategy with no back-dialog data yet does not leave at once; it marks the press
        // as pending and starts a countdown, so the dialog data has a chance to arrive first.
        val strategyType = orderDetail?.strategy?.strategy_type
        if (strategyType == "B" && backDialogInfo == null) { // 当前是B方案并且后端没有返回弹窗数据
            backPressPending = true
            startAutoFinishCountDown()
        } else {
            handleBackPressed()
        }
    }

    override fun setPresenter() {
        presenter = RecycleCommonCommitOrderPresenterImpl(this)
    }

    fun getTitleBarHeight(): Int {
        return titleBarHeightPx
    }

    /**
     * 监听请求结果
     */
    override fun onSuccess(info: RespInfo<*>, reqTag: Int) {
        when (reqTag) {
            196652 -> handleConfirmOrderResult(info)
            196653 -> handleCommitOrderResult(info)
            196703 -> {
                applyExpressDoorTime(extractData<RecycleOrderDoorTimeBean>(info))
            }
            196705 -> {
                showTrendPriceDialog(extractData<TrendPopResp>(info))
            }
            196709 -> {
                // The refresh variant is used only when express types are present. Otherwise the
                // door time is applied without a refresh.
                if (hasExpressTypes()) {
                    applyHomeRecycleDoorTimeWithRefresh(extractData<RecycleOrderDoorTimeBean>(info))
                } else {
                    applyHomeRecycleDoorTime(extractData<RecycleOrderDoorTimeBean>(info))
                }
            }
            196712 -> {
                // The state is reset before the response is handled, so a new request is not
                // blocked by the old state while the dialog is built.
                backDialogState = 0
                handleBackDialogResponse(extractData<RecBackDialogResp>(info))
            }
            else -> {
            }
        }
    }

    override fun onCancel(reqTag: Int) {}

    override fun onNetworkUnreachable(reqTag: Int) {
        when (reqTag) {
            196652 -> {
                // Only the order-info request switches the status view to its error state.
                // Failures of the other requests only show a message.
                showToast(getString(R.string.network_unreachable))
                status_view.showError()
            }
            196653 -> showToast(getString(R.string.network_unreachable))
            196712 -> showToast(getString(R.string.network_unreachable))
        }
    }

    override fun onError(info: RespInfo<*>, reqTag: Int) {
        when (reqTag) {
            196652 -> {
                showErrorMsg(info, getString(R.string.recycle_common_commit_order_error_get_order_text))
                status_view.showError()
            }
            196653 -> showErrorMsg(info, getString(R.string.recycle_common_commit_order_error_commit_order_text))
            196709 -> showErrorMsg(info, "获取上门地址出错")
            196712 -> {
                // If the back-dialog request fails while a back press is waiting, the normal back
                // handling runs here, so the page can still be left.
                if (backPressPending) {
                    handleBackPressed()
                }
            }
        }
    }

    override fun onFailed(info: RespInfo<*>, reqTag: Int) {
        when (reqTag) {
            196652 -> {
                showFailedMsg(info, getString(R.string.recycle_common_commit_order_fail_get_order_text))
                status_view.showError()
            }
            196653 -> showFailedMsg(info, getString(R.string.recycle_common_commit_order_fail_commit_order_text))
            196709 -> showFailedMsg(info, "获取上门回收时间失败")
            196712 -> {
                // Same fallback as the error path: a pending back press must not be lost when the
                // back-dialog request fails.
                if (backPressPending) {
                    handleBackPressed()
                }
            }
        }
    }

    fun submitOrder2() {
        // Phone checking comes first. The door-type confirmation shows only when phone checking is
        // not needed and is_alert is "1". In every other case the order is submitted at once.
        if (st_v4?.isCheckPhone() == true) {
            showCheckPhoneDialog()
        } else {
            // 上门方式且需要提示时先弹确认框
            if (st_v4?.orderType == RecSendTypeV4.getDoorType() && orderDetail?.is_alert == "1") {
                showUpDoorConfirmDialog()
            } else {
                submitOrder()
            }
        }
    }

    override fun onFinish(reqTag: Int) {
        when (reqTag) {
            // The back-dialog state returns to 0 whenever that request ends, whatever the outcome,
            // so a later countdown can ask again.
            196712 -> {
                backDialogState = 0
            }
            196652 -> {
                // The order request counts as in flight from construction until its first finish.
                // Event 8193 sets the flag again before asking for the order once more.
                isOrderRequesting = false
            }
        }

    }

    override fun isRegisterRxBus(): Boolean {
        return true
    }

    companion object {
        fun timeLayoutTwo(): Int {
            return RecycleSubmitOrderActivityV2.getTimeLayoutTwo()
        }

        fun timeLayoutOne(): Int {
            return RecycleSubmitOrderActivityV2.getTimeLayoutOne()
        }

        fun selfSendType(): Int {
            return RecycleSubmitOrderActivityV2.getSelfSendType()
        }

        fun doorSendType(): Int {
            return RecycleSubmitOrderActivityV2.getDoorSendType()
        }
        fun defaultSendType(): Int {
            return RecycleSubmitOrderActivityV2.getDefaultSendType()
        }
        private lateinit var pageTitle: String
    }

    override fun onStart() {
        // The monitoring calls wrap each super lifecycle call. The begin calls come before super
        // and the end calls after it, so the timing covers only the base class work.
        NBSApplicationStateMonitor.getInstance().activityStarted(this.javaClass.name)
        super.onStart()
        NBSAppInstrumentation.activityStartEndIns()
    }

    override fun onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this.javaClass.name)
        super.onRestart()
        NBSAppInstrumentation.activityRestartEndIns()
    }

    override fun onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.javaClass.name)
        super.onResume()
        RecSubmitOrderV2Tracker.trackEnterPage(bookingId)
        // Every resume posts these two events and restarts the back-dialog countdown, so the page
        // refreshes each time it returns to the front.
        postEvent(createEvent("", 86031))
        postEvent(createEvent("", 86041))
        startBackDialogCountdown()
        NBSAppInstrumentation.activityResumeEndIns()
    }

    override fun onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.javaClass.name)
        super.onStop()
    }

    override fun onCreate(bundle: Bundle?) {
        NBSTraceEngine.startTracing(javaClass.name)
        super.onCreate(bundle)
        NBSAppInstrumentation.activityCreateEndIns()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return super.onKeyDown(keyCode, event)
    }
}
