package com.ralbenor.module_recycle.view

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.text.TextUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.FileProvider
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.KeyboardUtils
import com.sylatec.annotation.DebugTag
import com.ralbenor.module_recycle.R
import com.ralbenor.module_recycle.adapter.RecycleOrderDetailAdapter
import com.ralbenor.module_recycle.base.BaseRecycleActivity
import com.ralbenor.module_recycle.bean.data.QueryCreditOrderResp
import com.ralbenor.module_recycle.bean.data.RecWXScoreSignResp
import com.ralbenor.module_recycle.bean.entity.ExpressBean
import com.ralbenor.module_recycle.bean.entity.RecycleApplyNegotiateBean
import com.ralbenor.module_recycle.bean.entity.RecycleCancelOrderBean
import com.ralbenor.module_recycle.bean.entity.RecycleDetailRecommendBean
import com.ralbenor.module_recycle.bean.entity.RecycleNewProductBean
import com.ralbenor.module_recycle.bean.entity.RecycleOrderDetaiBean
import com.ralbenor.module_recycle.contract.RecycleOrderDetailContract.IRecycleOrderDetailPresenter
import com.ralbenor.module_recycle.contract.RecycleOrderDetailContract.IRecycleOrderDetailView
import com.ralbenor.module_recycle.controller.RecOrderDetailTracker
import com.ralbenor.module_recycle.controller.RecPhotoUploadeManager
import com.ralbenor.module_recycle.dialog.RecycleExchangeSFUpDoorDialog
import com.ralbenor.module_recycle.dialog.RecycleInputAccountDialog
import com.ralbenor.module_recycle.utils.DialogUtils
import com.ralbenor.module_recycle.utils.DimenUtil
import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo
import com.ralbenor.platformsdk.logic.core.http.download.DownloadHelper
import com.ralbenor.platformsdk.logic.core.http.download.FileDownloadCallback
import com.ralbenor.platformsdk.logic.core.route.ZLJRouter
import com.ralbenor.platformsdk.ui.base.dialog.ConfirmDialog
import com.ralbenor.platformsdk.ui.base.view.statusview.StatusView
import com.ralbenor.platformsdk.util.BeanUtils
import com.ralbenor.platformsdk.util.MD5Utils
import com.ralbenor.zljtrackmodule.SensorDataTracker
import com.ralbenor.zljtrackmodule.ZLJDataTracker
import com.ralbenor.zljtrackmodule.annotation.PageInfo
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine
import io.reactivex.disposables.Disposable

import java.io.File

@DebugTag(show = true)
@Route(path = "/recycle/orderDetail")
@PageInfo(id = 10078, name = "回收订单详情")
@NBSInstrumented
class RecycleOrderDetailActivity : BaseRecycleActivity<IRecycleOrderDetailPresenter?>(),
        IRecycleOrderDetailView, RecycleOrderDetailAdapter.RecycleDetailOperation {
    companion object {
    }

    private var reOrderNo: String? = null
    private var orderInfo: RecycleOrderDetaiBean.OrderInfoBean? = null
    private var disposable: Disposable? = null
    private var inputAccountDialog: RecycleInputAccountDialog? = null
    private var orderDetail: RecycleOrderDetaiBean? = null
    private var sfUpDoorDialog: RecycleExchangeSFUpDoorDialog? = null
    private var photoUploadManager: RecPhotoUploadeManager? = null
    private var expressInfos: List<ExpressBean.ExpressInfoBean>? = null
    // 为 true 时在 onResume 中重新加载订单详情
    private var hasNavigated = false
    private var expressInputView: ViewGroup? = null
    private var cancelReasons: MutableList<String>? = null
    private val orderDetailList: MutableList<RecycleOrderDetaiBean>? = ArrayList()

    override fun initView2() {}

    override fun isImmersiveEnabled(): Boolean {
        return true
    }

    override fun onSuccess(info: RespInfo<*>, reqTag: Int) {
        when (reqTag) {
            196616 -> {
                // Parsing the detail response is wrapped so that a malformed payload is logged
                // instead of crashing the activity.
                try {
                    handleDetailResponse(info)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            196617 -> {
                val cancelOrderBean: RecycleCancelOrderBean? = getDataBean<RecycleCancelOrderBean>(info)
                if (cancelOrderBean != null) {
                    val data = cancelOrderBean.getData()
                    // The list is rebuilt on every response, so reasons from an earlier request
                    // never pile up.
                    cancelReasons = ArrayList()
                    for (cancelReasonBean in data) {
                        cancelReasons?.add(cancelReasonBean.getReason_text())
                    }
                }
            }
            196618 -> {
                showToast("订单取消成功")
                loadOrderDetail()
                postEvent(createEvent("订单取消成功", 86020))
            }
            196640 -> {
                loadOrderDetail()
                KeyboardUtils.hideSoftInput(this)
            }
            196658 -> {
                val negotiateBean: RecycleApplyNegotiateBean? = getDataBean<RecycleApplyNegotiateBean>(info)
                if (negotiateBean != null && !TextUtils.isEmpty(negotiateBean.getMsg())) {
                    showToast(negotiateBean.getMsg())
                }
                loadOrderDetail()
            }
            196661 -> loadOrderDetail()
            196665 -> {
                // Needs both a parsed response and a loaded order; otherwise the dialog and the
                // account item are not shown.
                if (getDataBean<BaseResponse>(info) != null && orderInfo != null) {
                    val productBean: RecycleNewProductBean = getDataBean<RecycleNewProductBean>(info)
                    // The new-product dialog reads comment state from the first cached detail, so
                    // this branch assumes at least one detail response has already been stored in
                    // orderDetailList.
                    val orderData = orderDetailList!![0].getData()
                    val hasComment = "1" == orderData.getHas_comment()
                    showNewProductDialog(hasComment, productBean.getData())
                    addWechatAccountItem()
                }
            }
            196666 -> showRecommendDialog(getDataBean<RecycleDetailRecommendBean>(info))
            196667 -> loadOrderDetail()
            196669 -> loadOrderDetail()
            196674 -> {
                loadOrderDetail()
                sfUpDoorDialog?.dismiss()
            }
            196676 -> {
                showToast("新品订单地址已修改~")
                loadOrderDetail()
            }
            196681 -> {
                showToast("提交成功")
                loadOrderDetail()
            }
            196684 -> loadOrderDetail()
            196701 -> checkScoreAuth(getDataBean<RecWXScoreSignResp>(info))
            196702 -> {
                val resp: QueryCreditOrderResp? = getDataBean<QueryCreditOrderResp>(info)
                val limitOrderDesc = resp?.getData()?.getLimit_order_desc()
                // The toast appears only for a non-empty description, but the detail reload always
                // runs.
                if (limitOrderDesc != null && limitOrderDesc.isNotEmpty()) {
                    showToast(limitOrderDesc)
                }
                loadOrderDetail()
            }
            196704 -> {
                val expressBean: ExpressBean = getDataBean<ExpressBean>(info)
                // An empty or null express list leaves the previous expressInfos in place.
                if (!expressBean.getData().isNullOrEmpty()) {
                    expressInfos = expressBean.getData()
                    loadExpressInfos()
                }
            }
            196707 -> loadOrderDetail()
            else -> {
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results go to the photo upload manager first, but only while the account dialog is
        // showing; if it consumes the result, the express-number handling below is skipped.
        if (inputAccountDialog?.isShowing == true) {
            if (photoUploadManager?.handleActivityResult(requestCode, resultCode, data) == true) {
                return
            }
        }
        // Request code 111 carries back an "express_no" extra; a missing extra clears the field to
        // an empty string instead of leaving the old text.
        if (resultCode == RESULT_OK && requestCode == 111) {
            val expressNumberView = expressInputView?.findViewById<TextView>(R.id.edit_express_number)
            expressNumberView?.text = data?.getStringExtra("express_no") ?: ""
        }
    }

    /**
     * A new intent on this existing instance refreshes the detail instead of creating another
     * page.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        loadOrderDetail()
    }

    /**
     * Back handling is routed fully to handleBackPress; the default finish is not called here.
     */
    override fun onBackPressed() {
        handleBackPress()
    }

    override fun onCancel(reqTag: Int) {
        // Only a cancelled detail request switches the status view to its error state; other
        // cancelled requests have no visible effect.
        if (reqTag == 196616) {
            findViewById<StatusView>(R.id.re_detail_status_View)?.showError()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposes the pending subscription only if it is still live, so a second dispose is never
        // attempted.
        if (disposable != null && disposable?.isDisposed == false) {
            disposable?.dispose()
        }
        // Pending requests are cleared and the upload manager released after the base teardown, so
        // no callback reaches a destroyed screen.
        clearRequests()
        photoUploadManager?.release()
    }

    override fun onFinish(reqTag: Int) {
        // For the detail request, the pull-to-refresh spinner and title are reset only when a
        // refresh was actually in progress.
        if (reqTag == 196659) {
            handleFinishRequest()
        } else if (reqTag == 196616) {
            val refreshLayout = findViewById<SwipeRefreshLayout>(R.id.re_detail_refresh)
            if (refreshLayout != null && refreshLayout.isRefreshing) {
                refreshLayout.isRefreshing = false
                findViewById<TextView>(R.id.re_detail_tv_title)?.visibility = View.GONE
            }
        }
    }

    override fun onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(RecycleOrderDetailActivity::class.java.name)
        super.onResume()
        RecOrderDetailTracker.onPageShow(reOrderNo)
        updateTrackParams(reOrderNo, null)
        // The flag is cleared before reloading so that each navigation causes exactly one reload
        // on return.
        if (hasNavigated) {
            hasNavigated = false
            loadOrderDetail()
        }
        NBSAppInstrumentation.activityResumeEndIns()
    }

    override fun openQaPage(url: String?, module: String?) {
        // Navigation needs a URL, but the click is tracked in both trackers even when the URL is
        // null.
        if (url != null) {
            ZLJRouter.getInstance().build("/common/web/browser")
                    .withString("extra_url", url)
                    .navigateFrom(context)
        }
        // Both trackers get the same event, area and module, so their reports stay comparable.
        ZLJDataTracker.getInstance().newEvent(this, "click_app").setPage(this::class.java)
                .setParam("operation_area", "10078.3")
                .setParam("operation_module", module)
                .trace()
        com.ralbenor.zljtrackmodule.SensorDataTracker.getInstance().newEvent("click_app")
                .setPage(this::class.java)
                .setParam("operation_area", "10078.3")
                .setParam("operation_module", module)
                .trace()
    }

    override fun showCreditHelp() {
        openCreditHelp()
        // Any missing link in the chain passes null to the tracker rather than failing.
        val isPayScore = orderDetail?.getData()?.getPre_pay_score()?.getInfo()?.getIs_pay_score()
        trackCreditServiceClick(isPayScore)
    }


    /**
     * 保存图片到手机
     *
     * @param imgUrl
     */
    fun saveImage(imgUrl: String?) {
        if (imgUrl.isNullOrEmpty()) return
        // Without both storage permissions the request is made and this call returns; the caller
        // has to invoke saveImage again once permission is granted.
        if (!hasPermission(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE)) {
            requestPermission(1, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
            return
        }
        // Falls back to the app cache directory when external storage is not mounted. Files there
        // are not visible to the gallery.
        val folder = if (Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()) {
            Environment.getExternalStorageDirectory().path + "/HDPhoneCache"
        } else
            cacheDir.absolutePath
        if (imgUrl.contains(File.separator)) {
            // The suffix starts at the last separator, so it keeps the leading slash. Hashing it
            // and appending the current time gives each save a distinct name, so a repeated save
            // of the same URL never overwrites the earlier file.
            val suffix = imgUrl.substring(imgUrl.lastIndexOf(File.separator))
            val fileName = MD5Utils.md5(suffix) + System.currentTimeMillis() + ".png"
            showProgressDialog()
            DownloadHelper.getInstance().download(imgUrl, folder, fileName, object : FileDownloadCallback<File?>() {
                override fun onDownLoadFail(e: Throwable) {
                    reloadPage(this@RecycleOrderDetailActivity)
                    // Uses the exception message when present, otherwise a generic network hint.
                    onStatusChanged(this@RecycleOrderDetailActivity, if (!BeanUtils.isEmpty(e.message)) e.message!! else "网络异常，请检查您的网络~")
                }

                override fun onDownLoadSuccess(file: File?) {
                    reloadPage(this@RecycleOrderDetailActivity)
                    onStatusChanged(this@RecycleOrderDetailActivity, "图片已保存到手机")
                    // The status message is shown before the null check, so the user sees "saved"
                    // even when the callback gives no file.
                    if (file == null) return
                    // Gallery insertion and the scan broadcast are best effort; any failure is
                    // only logged, and the file stays in the download folder.
                    try {
                        MediaStore.Images.Media.insertImage(getContext(this@RecycleOrderDetailActivity).getContentResolver(), file.absolutePath, file.name, null)
                        val uri = FileProvider.getUriForFile(getContext(this@RecycleOrderDetailActivity), "com.ralbenor.hdphone.fileprovider", file)
                        sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri))
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            })
        } else {
            showToast("保存失败，异常的图片地址")
        }
    }

    /**
     * 补充公共参数后提交订单修改请求
     *
     * @param params
     */
    fun fillRequestParams(params: MutableMap<String, String>) {
        // Hides the keyboard before submitting, because the request is usually made from an input
        // dialog.
        KeyboardUtils.hideSoftInput(this)
        //公共参数
        params.put("token", getUserToken() ?: "")
        params.put("user_id", getUserId_2() ?: "")
        params.put("re_order_no", reOrderNo ?: "")
        params.put("mobile", getUserMobile() ?: "")
        presenter?.requestOrderUpdate(params, 196661)
    }

    override fun showPriceTips(priceBean: RecycleOrderDetaiBean.OrderInfoBean.PriceBean.PriceTipsInfo?) {
        // A null tip shows no dialog.
        if (priceBean == null) {
            return
        }
        val dialog: ConfirmDialog = DialogUtils.showSingleButtonDialog(context, priceBean.title, priceBean.text, "我知道了")
        // Fixed dp sizes convert to pixels for the current density, for example 200dp at density 3
        // gives 600px.
        dialog.setDialogHeight(DimenUtil.dp2px(context, 200f))
        dialog.setDialogWidth(DimenUtil.dp2px(context, 270f))
        dialog.window?.setGravity(Gravity.CENTER)
        dialog.show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Tracing starts before super.onCreate so that the base class setup is included in the
        // measured time.
        NBSTraceEngine.startTracing(RecycleOrderDetailActivity::class.java.name)
        super.onCreate(savedInstanceState)
        NBSAppInstrumentation.activityCreateEndIns()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return super.onKeyDown(keyCode, event)
    }

    override fun onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(RecycleOrderDetailActivity::class.java.name)
        super.onRestart()
        NBSAppInstrumentation.activityRestartEndIns()
    }

    override fun onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(RecycleOrderDetailActivity::class.java.name)
        super.onStart()
        NBSAppInstrumentation.activityStartEndIns()
    }

    override fun onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(RecycleOrderDetailActivity::class.java.name)
        super.onStop()
    }

}
