package com.ralbenor.module_credit.mvp.view.activity.credit

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.facade.annotation.Route
import com.google.gson.Gson
import com.ralbenor.module_credit.R
import com.ralbenor.module_credit.common.GlobalReqTag
import com.ralbenor.module_credit.databinding.CreditActivityProcedureBinding
import com.ralbenor.module_credit.entity.AppDetailBean
import com.ralbenor.module_credit.entity.AppListData
import com.ralbenor.module_credit.entity.DeviceTokenBean
import com.ralbenor.module_credit.entity.ElementBean
import com.ralbenor.module_credit.entity.bean.OcrInfoBean
import com.ralbenor.module_credit.mvp.contract.CreditContract
import com.ralbenor.module_credit.mvp.presenter.CreditPresenterImpl
import com.ralbenor.module_credit.mvp.view.adapter.credit.CreditProcedureFirstAdapter
import com.ralbenor.module_credit.mvp.view.model.adaptermodel.CreditProcedureFirstAdapterModel
import com.ralbenor.module_credit.mvp.view.model.entity.CreditProcedureData
import com.ralbenor.module_credit.mvp.view.model.viewmodel.CreditCompleteViewModel
import com.ralbenor.module_credit.mvp.view.model.viewmodel.CreditProcedureFirstViewModel
import com.ralbenor.module_credit.open.ResultCode
import com.ralbenor.module_credit.open.ZljCreditOcrSDK
import com.ralbenor.module_credit.open.ZljLogger
import com.ralbenor.module_credit.utlis.AppUtil
import com.ralbenor.hdphone.mvp.entity.lease.PutInCrashReportUtils
import com.ralbenor.module_credit.utlis.WbCloudOcrSDKUtil
import com.ralbenor.platformsdk.logic.core.framework.app.BaseMvpActivity
import com.ralbenor.platformsdk.logic.core.http.base.NetRequestViewNotifier
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo
import com.ralbenor.platformsdk.logic.core.rxbus.RxBusEvent
import com.ralbenor.platformsdk.logic.core.statusbar.StatusBarUtils
import com.ralbenor.platformsdk.ui.base.dialog.ConfirmDialog
import com.ralbenor.platformsdk.ui.base.view.TitleBar
import com.ralbenor.platformsdk.util.ColorTools
import com.ralbenor.platformsdk.util.DialogUtils
import com.ralbenor.platformsdk.util.DrawableTools
import com.ralbenor.platformsdk.util.ParamsMap
import com.ralbenor.zljtrackmodule.SensorDataTracker
import com.ralbenor.zljtrackmodule.ZLJDataTracker
import com.ralbenor.zljtrackmodule.annotation.PageInfo
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.webank.mbank.ocr.net.EXIDCardResult
import com.ralsavex.autotrack.sdk.AutoTrackClick

import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.Date

@NBSInstrumented
@Route(path = "/credit/procedure/first")
@PageInfo(id = 10240, name = "")
class CreditProcedureFirstActivity : BaseMvpActivity<CreditContract.ICreditPresenter>(),
    TitleBar.OnTitleClickListener, View.OnClickListener, CreditContract.ICreditView,
    CreditProcedureFirstViewModel.OnViewChangeListener,
    CreditProcedureFirstAdapter.OnAdapterEventClickListener {

    private var binding: CreditActivityProcedureBinding? = null
    private var adapter: CreditProcedureFirstAdapter? = null
    private val viewModel: CreditProcedureFirstViewModel = CreditProcedureFirstViewModel()

    init {
        viewModel.setOnViewChangeListener(this)
    }

    // ==================== 生命周期 ====================

    override fun getLayoutId(): Int {
        return R.layout.credit_activity_procedure
    }

    override fun getCustomView(): View {
        binding = CreditActivityProcedureBinding.inflate(LayoutInflater.from(this))
        return binding!!.root
    }

    override fun shouldInitRxBus(): Boolean {
        return true
    }

    override fun initListener() {
        presenter = CreditPresenterImpl(this)
    }

    override fun initView2() {
        StatusBarUtils.setStatusBarColorWhite(this)
    }

    override fun initData2() {
        binding!!.tvCommit.background = DrawableTools.createSolidCornerDrawable(
            this, ColorTools.parseColor(""), 25f
        )
        binding!!.tvCommit.text = ""
        binding!!.titleBar.setOnTitleClickListener(this)

        val activity = this
        bindClickById(R.id.tv_commit) {
            activity.trackClick("")
            activity.viewModel.validateAndProceed(activity.phoneNumber2)
        }
    }

    override fun initRequest() {
        val bundle = intent.getBundleExtra("bundle") ?: Bundle()
        viewModel.restoreFromBundle(bundle, this)
        viewModel.buildAdapterModel()
        startFetchAppList()
    }

    // ==================== 事件处理 ====================

    override fun onReceivedEvent(event: RxBusEvent) {
        super.onReceivedEvent(event)
        when (event.code) {
            196609 -> {
                val data = event.data
                if (data is CreditProcedureData) {
                    viewModel.procedureData = data
                    viewModel.buildAdapterModel()
                    data.userEquipmentInfoData?.timeData?.authStartTime = (Date().time).toString()
                }
            }
            196610 ->
                finish()
            196616 ->
                finish()
            196618 ->
                finish()
        }
    }

    override fun onClick(v: View?) {
        AutoTrackClick.autoTrackOnClick(v)
    }

    /** 标题栏点击回调 */
    override fun onTitleItemClick(type: TitleBar.ClickType?) {
        when (type) {
            TitleBar.ClickType.BACK -> showExitConfirm()
            else -> {}
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        showExitConfirm()
    }

    // ==================== ViewModel 回调 ====================

    override fun onAdapterModelReady(model: CreditProcedureFirstAdapterModel?) {
        if (model == null) {
            return
        }
        if (adapter == null) {
            adapter = CreditProcedureFirstAdapter(model)
            adapter!!.setOnAdapterEventClickListener(this)
            binding!!.recyclerView.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
            binding!!.recyclerView.adapter = adapter
        } else {
            adapter!!.setNewData(model.items)
        }
    }

    override fun onOcrStatusChanged(type: Int?) {
        type?.let { adapter?.notifyItemChanged(it) }
    }

    override fun passCheckBeforeForNextProcedure(success: Boolean, result: String?) {
        if (success) {
            adapter?.onCheckPassed()
            viewModel.infoLayoutData?.id_card_name = viewModel.procedureData?.firstData?.name
            viewModel.infoLayoutData?.id_card_id = viewModel.procedureData?.firstData?.identityCard
            val paramsMap = CreditProcedureData.ResultParamsMapBean.getCheckElementParamsMap(
                userToken, viewModel.procedureData
            )
            presenter?.requestElements(paramsMap, GlobalReqTag.CreditReqTag.reqTagPlus8)
        } else {
            result?.let { showToast(it) }
        }
    }

    override fun onStartOcr(build: WbCloudOcrSDKUtil) {
        build.setOnResultListener(object : WbCloudOcrSDKUtil.OnResultListener {
            override fun onOcrSuccess(result: EXIDCardResult?) {
                viewModel.applyOcrResult(result)
                ZljLogger.debug(TAG, "")
            }

            override fun onOcrError(msg: String) {
                showToast(msg)
                ZljCreditOcrSDK.getInstance().resultListener?.onScanResult(ResultCode.ResultType.NULL, msg)
            }
        })
        build.startOcr(this, phoneNumber2, userId2)
    }

    override fun onResultError(resultCode: ResultCode.ResultType, resultMsg: String) {
        ZljCreditOcrSDK.getInstance().resultListener?.onScanResult(resultCode, resultMsg)
    }

    // ==================== Adapter 回调 ====================

    override fun onEvent(position: Int, itemBean: CreditProcedureFirstAdapterModel.ItemBean?) {
        val paramsMap = ParamsMap()
        paramsMap.putParamsWithNotNull("token", userToken)
        paramsMap.putParamsWithNotNull(
            "order_no",
            viewModel.procedureData?.userEquipmentInfoData?.orderData?.order_no
        )
        presenter?.requestOcrInfo(paramsMap, GlobalReqTag.CreditReqTag.reqTagPlus1)
    }

    private fun startFetchAppList() {
        getAppList()
    }

    // ==================== 网络回调 ====================

    override fun onResponseSuccess(t: RespInfo<*>?, requestCode: Int) {
        NetRequestViewNotifier.notifyResult(this, t, requestCode)
        val tag = GlobalReqTag.CreditReqTag
        when (requestCode) {
            tag.reqTagPlus1 -> {
                val ocrData = parseResponseData<OcrInfoBean>(t)
                viewModel.launchOcr(ocrData)
            }
            tag.reqTagPlus8 -> {
                val elementBean = parseResponseData<ElementBean>(t)
                elementBean?.data?.let { data ->
                    if ("1" == data.code) {
                        viewModel.procedureData?.userEquipmentInfoData?.timeData?.let { timeData ->
                            timeData.authEndTime = (Date().time).toString()
                            timeData.auth_residence_time = timeData.auth_residence_time +
                                timeData.getMinuteTime(timeData.authStartTime, timeData.authEndTime)
                        }
                        val bundle = Bundle()
                        bundle.putParcelable("data_creditproceduredata", viewModel.procedureData)
                        bundle.putParcelable("data_creditinfolayoutdata", viewModel.infoLayoutData)
                        startActivitySafely(
                            CreditProcedureSecondActivity::class.java, bundle
                        )
                    } else {
                        handleElementBean(elementBean)
                    }
                }
            }
            tag.reqTagPlus9, tag.reqTagPlus11 -> {
            }
            tag.reqTagPlus12 -> {
                val tokenBean = parseResponseData<DeviceTokenBean>(t)
                tokenBean?.data?.let { data ->
                    viewModel.procedureData?.userEquipmentInfoData?.black_box = data.device_box ?: ""
                } ?: showToast("")
            }
            tag.reqTagPlus13 -> {
                val tokenBean = parseResponseData<DeviceTokenBean>(t)
                tokenBean?.data?.let { data ->
                    viewModel.procedureData?.userEquipmentInfoData?.black_box = data.device_box ?: ""
                    viewModel.validateAndProceed(phoneNumber2, "device_token")
                } ?: showToast("")
            }
        }
    }

    override fun onResponseError(info: RespInfo<*>?, requestCode: Int) {
        PutInCrashReportUtils.pushForBugly(
            phoneNumber2, userId2, Gson().toJson(info)
        )
        val tag = GlobalReqTag.CreditReqTag
        when (requestCode) {
            tag.reqTagPlus1 -> showResponseErrorToast(info, "")
            tag.reqTagPlus8 -> {
                val elementBean = parseResponseData<ElementBean>(info)
                handleElementBean(elementBean)
            }
            tag.reqTagPlus9 -> showResponseErrorToast(info, "")
            else -> showResponseErrorToast(info, "接口调用失败")
        }
    }

    override fun onMergedSuccess(info: RespInfo<*>?, requestCode: Int) {
        PutInCrashReportUtils.pushForBugly(
            phoneNumber2, userId2, Gson().toJson(info)
        )
        val tag = GlobalReqTag.CreditReqTag
        when (requestCode) {
            tag.reqTagPlus1 -> showHttpErrorToast(info, "")
            tag.reqTagPlus8 -> showHttpError(info)
            tag.reqTagPlus9 -> showHttpError(info)
            else -> showHttpError(info)
        }
    }

    override fun onCancelled(reqTag: Int) {
        NetRequestViewNotifier.notifyCancel(this, reqTag)
    }

    override fun onRequestStart(reqTag: Int) {
        NetRequestViewNotifier.notifyStart(this, reqTag)
    }

    override fun onRequestEnd(reqTag: Int) {
        NetRequestViewNotifier.notifyFinish(this, reqTag)
        showToast("网络好像出问题啦")
    }

    // ==================== 弹窗与辅助 ====================

    private fun showExitConfirm() {
        val activity = this
        DialogUtils.createConfirmDialog(
            this,
            "",
            "超过时效后订单可能会被取消",
            "",
            "",
            object : ConfirmDialog.ICallback {
                override fun onCancel(which: Int) {
                    viewModel.cacheProcedureData(activity.phoneNumber2)
                    activity.postEvent(activity.createEvent(true, 196618))
                    activity.finish()
                }

                override fun onConfirm(which: Int) {}
            }
        ).setConfirmColor(R.color.credit_color_common).show()
    }

    private fun getAppList() {
        val activity = this
        Observable.create<ArrayList<AppDetailBean>> { emitInstalledApps(activity, it) }
            .flatMap { buildAppListBean(it) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                if (it != null) {
                    viewModel.procedureData?.userEquipmentInfoData?.gsonData?.applist =
                        it.appListToString
                    viewModel.procedureData?.userEquipmentInfoData?.timeData?.app_install_time =
                        it.app_install_time
                }
            }
    }

    private fun handleElementBean(elementBean: ElementBean) {
        var completeViewModel: CreditCompleteViewModel? = null
        when (elementBean.code) {
            "2001" ->
                completeViewModel = CreditCompleteViewModel.Builder("")
                    .setTitleBar2("")
                    .setTitle2("")
                    .setConfirm2("")
                    .setHint2("")
                    .build()
            "2002" ->
                completeViewModel = CreditCompleteViewModel.Builder("")
                    .setTitleBar2("")
                    .setTitle2("")
                    .setConfirm2("")
                    .setHint2(elementBean.msg)
                    .build()
            "2003" ->
                showToast("服务器开小差了，请重新认证")
            else ->
                if (TextUtils.isEmpty(elementBean.msg)) {
                    showToast("服务器开小差了，请重新认证")
                } else {
                    showToast(elementBean.msg)
                }
        }
        completeViewModel?.let {
            val b = Bundle()
            b.putSerializable("viewModel", it)
            startActivitySafely(CreditCompleteActivity::class.java, b)
        }
    }

    private fun trackClick(operationModule: String) {
        ZLJDataTracker.getInstance().newDataProperty(this, "click_app")
            .putPageInfoOf(CreditProcedureFirstActivity::class.java)
            .putString("event_type", "click")
            .putString("operation_module", operationModule)
            .send()
        SensorDataTracker.getInstance().newSensorData("click_app")
            .withPageInfoClass(CreditProcedureFirstActivity::class.java)
            .withString("event_type", "click")
            .withString("operation_module", operationModule)
            .track()
    }

    companion object {
        private const val TAG = "CreditProcedureFirstActivity"

        private fun emitInstalledApps(
            activity: CreditProcedureFirstActivity,
            emitter: ObservableEmitter<ArrayList<AppDetailBean>>
        ) {
            emitter.onNext(AppUtil.getInstalledAppList(activity))
            emitter.onComplete()
        }

        private fun buildAppListBean(list: ArrayList<AppDetailBean>): Observable<AppListBean> {
            val appListData = AppListData()
            val bean = AppListBean()
            for (appBean in list) {
                if ("" == appBean.packageName) {
                    bean.app_install_time = appBean.appInstallTime
                }
                appListData.data?.add(AppListData.DataBean().setData(appBean))
            }
            bean.appListToString = appListData.data?.let { toJsonString(it) }!!
            return Observable.just(bean)
        }

        private fun <T> toJsonString(list: List<T>): String {
            val json = Gson().toJson(list)
            return json ?: ""
        }
    }
}
