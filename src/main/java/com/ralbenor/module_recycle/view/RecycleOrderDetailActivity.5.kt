package com.ralbenor.module_recycle.view

import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.sylatec.annotation.DebugTag
import com.ralbenor.module_recycle.R
import com.ralbenor.module_recycle.adapter.RecycleOrderDetailAdapter
import com.ralbenor.module_recycle.base.BaseRecycleActivity
import com.ralbenor.module_recycle.bean.entity.ExpressBean
import com.ralbenor.module_recycle.bean.entity.RecycleOrderDetaiBean
import com.ralbenor.module_recycle.common.RecycleConstant
import com.ralbenor.module_recycle.common.RecycleHelper
import com.ralbenor.module_recycle.contract.RecycleOrderDetailContract
import com.ralbenor.module_recycle.controller.RecPhotoUploadeManager
import com.ralbenor.module_recycle.dialog.RecScoreAuthDialogV2
import com.ralbenor.module_recycle.dialog.RecycleAccountConfirmDialog
import com.ralbenor.module_recycle.dialog.RecycleCommentDialogV2
import com.ralbenor.module_recycle.dialog.RecycleExchangeSFUpDoorDialog
import com.ralbenor.module_recycle.dialog.RecycleInputAccountDialog
import com.ralbenor.module_recycle.utils.DialogUtils
import com.ralbenor.module_recycle.utils.DimenUtil
import com.ralbenor.platformsdk.logic.core.statusbar.StatusBarUtils
import com.ralbenor.platformsdk.ui.base.dialog.ConfirmDialog
import com.ralbenor.platformsdk.ui.base.view.statusview.StatusView
import com.ralbenor.platformsdk.ui.base.view.statusview.StatusViewHolder
import com.ralbenor.platformsdk.util.Logger2
import com.ralbenor.platformsdk.util.setVisible
import com.ralbenor.zljtrackmodule.SensorDataTracker
import com.ralbenor.zljtrackmodule.ZLJDataTracker
import com.ralbenor.zljtrackmodule.annotation.PageInfo
import io.reactivex.functions.Consumer
import java.util.HashMap

@Route(path = "/recycle/orderDetail")
@PageInfo(id = 10078, name = "回收订单详情")
@DebugTag(show = true)
class RecycleOrderDetailActivity : BaseRecycleActivity<RecycleOrderDetailContract.IRecycleOrderDetailPresenter>(),
        RecycleOrderDetailContract.IRecycleOrderDetailView, RecycleOrderDetailAdapter.RecycleDetailOperation {
    private var reOrderNo: String? = null
    private var extraId: String? = null
    private var inputAccountDialog: RecycleInputAccountDialog? = null
    private var orderDetail: RecycleOrderDetaiBean? = null
    private var scoreAuthDialog: RecScoreAuthDialogV2? = null
    private var photoUploadManager: RecPhotoUploadeManager? = null
    private var expressInfo: ExpressBean.ExpressInfoBean? = null
    private var cancelReasons: List<String>? = null

    private fun initRefreshLayout() {
        findViewById<SwipeRefreshLayout>(R.id.re_detail_refresh).setColorSchemeColors(
                Color.parseColor("#1E90FF"),
                Color.parseColor("#1FA95A"),
                Color.parseColor("#fe5939"),
                Color.parseColor("#ffa700"))
        findViewById<SwipeRefreshLayout>(R.id.re_detail_refresh).setOnRefreshListener(
                object : SwipeRefreshLayout.OnRefreshListener {
                    override fun onRefresh() {
                        (findViewById<TextView>(R.id.re_detail_tv_title) as TextView).setVisible(true)
                        refreshPrice(this@RecycleOrderDetailActivity)
                    }
                })
    }

    private fun showAccountDialog() {
        // The upload manager is created once and reused by every input-account dialog built later,
        // so its progress callbacks are registered only once.
        if (photoUploadManager == null) {
            photoUploadManager = RecPhotoUploadeManager(this@RecycleOrderDetailActivity)
            photoUploadManager?.setProgressController(object : RecPhotoUploadeManager.OnProgressController {
                override fun hideLoading() {
                    Logger2.log(getExtraText(this@RecycleOrderDetailActivity), "hideLoading")
                    reloadPage(this@RecycleOrderDetailActivity)
                }

                override fun showLoading() {
                    Logger2.log(getExtraText(this@RecycleOrderDetailActivity), "showLoading")
                    onRecycleActionDone(this@RecycleOrderDetailActivity)
                }
            })
        }
        // The dialog is rebuilt when none exists or when the order's abnormal_type no longer
        // matches the one the cached dialog was built with, so a refreshed order never shows a
        // form for a stale abnormal type.
        if (null == inputAccountDialog || orderDetail?.data?.machine_account_info?.abnormal_type != inputAccountDialog?.getAbnormalType()) {
            val machineInfo = orderDetail?.data?.machine_account_info
            inputAccountDialog = RecycleInputAccountDialog(mContext, machineInfo, photoUploadManager,
                    this::submitAccountWithImage,
                    this::goCertification)
        }
        // Showing only when not already showing avoids a second show() on a visible dialog; if
        // construction left it null, the safe call does nothing.
        if (null == inputAccountDialog || !inputAccountDialog!!.isShowing) inputAccountDialog?.show()
        // The dismiss listener is set again on every call, replacing the previous one rather than
        // stacking.
        inputAccountDialog?.setOnDismissListener {
            // The keyboard call is delayed 100 ms through the lifecycle handler so it runs after
            // the dialog window has gone.
            getLifeCycleHandler(this@RecycleOrderDetailActivity).postDelayed({
                KeyboardUtils.l(this@RecycleOrderDetailActivity)
            }, 100)
        }
    }

    /**
     * 初始化view视图
     */
    private fun initStatusView() {
        // The status view wraps the refresh layout, so empty and retry states replace the whole
        // detail list; retry reloads the same way as a pull-to-refresh.
        val holder = StatusViewHolder(mContext, findViewById<SwipeRefreshLayout>(R.id.re_detail_refresh))
        findViewById<StatusView>(R.id.re_detail_status_View).setHolder(holder)
        holder.setEmptyImage(R.drawable.second_kill_empty)
        holder.setEmptyHint(R.string.recycle_order_detail_empty_hint)
        holder.setRetryBtnListener(object : StatusViewHolder.RetryBtnListener {
            override fun onRetryClick() {
                refreshPrice(this@RecycleOrderDetailActivity)
            }
        })
        initRefreshLayout()
    }

    private fun showAccountDialogConfirm() {
        // Nothing is shown when machine_account_info is absent.
        orderDetail?.data?.machine_account_info?.let { info ->
            RecycleAccountConfirmDialog(mContext, info, { opType: String ->
                forwardAbnormalStatus(
                        this@RecycleOrderDetailActivity, opType)
            }).show()
        }
    }

    /**
     * 初始化标题
     */
    private fun initTitleBar() {
        (findViewById<TextView>(R.id.re_detail_tv_title) as TextView).setText("订单详情")
        bindClick(findViewById<ImageView>(R.id.re_detail_iv_back) as ImageView, object : Consumer<Any> {
            override fun accept(o: Any) {
                refreshAddress(this@RecycleOrderDetailActivity)
            }
        })
        bindClick(findViewById<ImageView>(R.id.re_detail_iv_kefu) as ImageView, object : Consumer<Any> {
            override fun accept(o: Any) {
                onNegotiateAccepted(this@RecycleOrderDetailActivity)
            }
        })
        // Posting defers the measurement until the title bar is laid out; the null checks guard
        // against the activity being torn down before the runnable runs.
        findViewById<RelativeLayout>(R.id.re_detail_title_bar).post(object : Runnable {
            override fun run() {
                if (findViewById<RelativeLayout>(R.id.re_detail_title_bar) == null
                        || getContext(this@RecycleOrderDetailActivity) == null) {
                    return
                }
                val statusBarHeight = StatusBarUtils.getStatusBarHeight(
                        getContext(this@RecycleOrderDetailActivity))

                val titleBar = findViewById<RelativeLayout>(R.id.re_detail_title_bar)
                val params = titleBar?.layoutParams
                if (params != null) {
                    // Title bar height is 48 dp plus the status bar, e.g. with 3x density and a 72
                    // px status bar: 144 + 72 = 216 px.
                    params.height = ConvertUtils.a(48f) + statusBarHeight
                }
                // If layoutParams was null, null is passed back unchanged.
                titleBar.setLayoutParams(params)
            }
        })
    }

    /**
     * 新机旧机判断 包含新机   新机下单orderDetail.data.new_order_info != null
     */
    private fun isNewOrder(): Boolean {
        // An order counts as new whenever new_order_info is present, regardless of its contents.
        return null != orderDetail?.data?.new_order_info
    }

    private fun showAuthDialog() {
        // The auth dialog is created only when the order carries a pre_pay_score popup; otherwise
        // the previous scoreAuthDialog is left as it was.
        orderDetail?.data?.pre_pay_score?.popup?.let { popup ->
            scoreAuthDialog = RecScoreAuthDialogV2(mContext, popup,
                    { reSign, appDeviceNo -> showAuthDialogConfirm(popup) },
                    { showAuthDialogCancel(popup) })
            scoreAuthDialog?.show()
        }
    }

    private fun showConfirmReceipt() {
        // Without confirm_receive_info there is nothing to confirm, so no screen is launched.
        val confirmReceiveInfo = orderDetail?.data?.confirm_receive_info ?: return
        val bundle = Bundle()
        bundle.putString("extra_re_order_no", reOrderNo)
        bundle.putSerializable(RecycleConstant.getKeyConfirmReceiveInfo(), confirmReceiveInfo)

        launchActivity(RecycleConfirmReceiptDialogActivity::class.java, bundle)
    }

    private fun checkCancelReturn() {
        val popInfo = orderDetail?.data?.pop_info
        // The confirm dialog appears only for new orders that carry pop_info; every other case
        // cancels the return directly.
        if (isNewOrder() && popInfo != null) {
            // Here the confirm button is labelled as cancelling the return and the cancel button
            // as a misclick, so onCancel deliberately does nothing.
            val dialog = DialogUtils.showConfirmDialog(mContext, popInfo.title, popInfo.content, "点错了",
                    "取消回寄", object : ConfirmDialog.ICallback {
                override fun onConfirm(action: Int) {
                    onPriceConfirmed(this@RecycleOrderDetailActivity)
                }

                override fun onCancel(action: Int) {}
            })
            // Fixed size of 270 x 200 dp, converted to pixels for the current screen density.
            dialog.setDialogHeight(DimenUtil.dpToPx(mContext, 200f))
            dialog.setDialogWidth(DimenUtil.dpToPx(mContext, 270f))
            val window = dialog.getWindow()
            window?.setGravity(Gravity.CENTER)
            dialog.show()
        } else {
            cancelReturn()
        }
    }

    private fun submitEvaluateType(opType: String) {
        val evaluateType: String
        // The up-door option maps to evaluate_type "1"; any other opType, including unknown ones,
        // maps to "2".
        evaluateType = if (opType == RecycleExchangeSFUpDoorDialog.getOpTypeUpDoor()) "1" else "2"
        val paramsMap: MutableMap<String, String> = HashMap()
        // Missing token or order number is sent as an empty string rather than omitting the key.
        paramsMap["token"] = userToken ?: ""
        paramsMap["re_order_no"] = reOrderNo ?: ""
        paramsMap["evaluate_type"] = evaluateType
        // 196674 is the request code passed to the presenter with this request.
        presenter?.requestOrderConfirm(paramsMap, 196674)
    }

    private fun goMyEvaluation() {
        RecycleHelper.instance.jumpToUrl(mContext, extraId)
        ZLJDataTracker.getInstance().newEvent(this, "click_app").setPageClass(RecycleOrderDetailActivity::class.java)
                .putParam("rec_order_id", reOrderNo).putParam("operation_module", "我的评估项").send()
        // The same click event is sent to both trackers with identical parameters.
        SensorDataTracker.getInstance().newEvent("click_app").setPageClass(RecycleOrderDetailActivity::class.java)
                .putParam("rec_order_id", reOrderNo).putParam("operation_module", "我的评估项").send()
    }

    private fun showCommentDialog(firstShow: Boolean) {
        // On first show the comment dialog opens only when the server flag is_pop_comment equals
        // "1"; later calls always open it.
        if (firstShow) {
            if (orderDetail?.data?.is_pop_comment == "1") {
                RecycleCommentDialogV2(mContext, "dialog", this::submitComment).show()
            }
        } else {
            RecycleCommentDialogV2(mContext, "dialog", this::submitComment).show()
        }
    }

}
