package com.ralbenor.hdphone.mvp.view.lease.web

import android.content.Context
import com.alibaba.android.arouter.launcher.ARouter
import com.ralbenor.hdphone.bean.jsonbean.UpDataApkBean
import com.ralbenor.hdphone.mvp.entity.lease.BaseBridgeBean
import com.ralbenor.hdphone.mvp.entity.lease.BridgeFaceBean
import com.ralbenor.hdphone.mvp.entity.lease.BridgeFaceBean.WbFaceError
import com.ralbenor.hdphone.mvp.entity.lease.BridgeFaceBean.WbFaceVerifyResult
import com.ralbenor.hdphone.mvp.entity.lease.OcrFaceInfoBean
import com.ralbenor.hdphone.mvp.model.lease.LeaseModelImpl
import com.ralbenor.platformsdk.components.module_lease.ILeaseServiceProvider
import com.ralbenor.platformsdk.logic.core.framework.app.Base2Activity
import com.ralbenor.platformsdk.logic.core.framework.app.BaseApplication
import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo
import com.ralbenor.platformsdk.logic.core.rxbus.RxBusEvent
import com.ralbenor.platformsdk.ui.base.view.ZLJWebView
import com.ralbenor.platformsdk.util.AppConfigUtils
import com.ralbenor.platformsdk.util.ParamsMap
import com.ralsavex.module.deviceutil.impl.UtilExport
import com.ralsavex.zljlego.track.LegoManager
import wendu.dsbridge.CompletionHandler
import java.util.Random

/**
 * The lease part of the browser: the lease actions a page sends that [BaseBrowserActivity] does
 * not handle itself (the face check, the app update), their requests, and the answers sent back
 * to the page's callback.
 */
class LeaseBrowseModel(private val webView: ZLJWebView?, internal val activity: Base2Activity) {

    internal var upDataApk: UpDataApkBean? = null

    /** The bridge bean each action came with, kept until its answer is sent. */
    internal val pendingBeans = HashMap<Int, BaseBridgeBean<*>?>()

    internal val handlers = HashMap<Int, CompletionHandler<Any?>?>()

    /** Actions that wait for no answer from the page. */
    fun handleAction(url: String?, src: Any?, key: Int) {
        if (key == ON_APP_UPDATE) {
            val observer = CheckUpdateObserver(REQUEST_CHECK_UPDATE, this, BaseApplication.getInstance())
            LeaseModelImpl().checkApkUpdate(UtilExport.DEVICE_TOKEN.deviceId,
                AppConfigUtils.getVersionCode(activity).toString()).subscribe(observer)
        }
    }

    /** Actions whose answer goes back through [handler]. */
    @Suppress("UNCHECKED_CAST")
    fun dispatchAction(url: String?, src: Any?, handler: CompletionHandler<*>?, key: Int) {
        if (key == ACTION_FACE && src is BridgeFaceBean) {
            pendingBeans[key] = src
            handlers[key] = handler as CompletionHandler<Any?>?
            val randomNum = Random().nextInt(Int.MAX_VALUE).toString()
            val params = ParamsMap().putOpt("token", getUserTokenFor(this))
                .putOpt("order_no", src.order_no).putOpt("source_code", src.source_code)
            LegoManager.getInstance().createTracker().addParam("startTime", System.currentTimeMillis().toString())
                .addParam("zljToken", getUserTokenFor(this)).addParam("randomNum", randomNum)
                .addParam("note", "getFaceInfoModel").setPageType("ZLJ_faceOcr").setActionType("getFaceInfo").track()
            LeaseModelImpl().getOcrFaceInfo(params)
                .subscribe(GetFaceInfoObserver(REQUEST_FACE_INFO, this, randomNum, BaseApplication.getInstance()))
        }
    }

    /** No bus event concerns the lease actions: their answers come back through the requests. */
    fun onReceivedEvent(event: RxBusEvent) {
    }

    fun showToast(msg: String) {
        activity.showToast(msg)
    }

    companion object {
        const val ACTION_FACE = 10008
        /** The page asks for the app update (the lease bridge's ON_APP_UPDATE). */
        const val ON_APP_UPDATE = 6
        private const val REQUEST_CHECK_UPDATE = 13587
        private const val REQUEST_FACE_INFO = 13600
        internal const val REQUEST_PUSH_CALLBACK = 13607
        internal const val REQUEST_PUSH_ERROR = 13611
    }
}

internal fun showResponseToastFor(model: LeaseBrowseModel, info: RespInfo<*>, defaultMsg: String) {
    model.activity.showResponseErrorToast(info, defaultMsg)
}

internal fun showHttpErrorToastFor(model: LeaseBrowseModel, info: RespInfo<*>, defaultMsg: String) {
    model.activity.showHttpErrorToast(info, defaultMsg)
}

internal fun <T> getResponseData(model: LeaseBrowseModel, info: RespInfo<T>): T? = info.data

internal fun extractDataBean(model: LeaseBrowseModel, info: RespInfo<*>): BaseResponse? = info.data as BaseResponse?

internal fun setUpDataApk(model: LeaseBrowseModel, bean: UpDataApkBean?) {
    model.upDataApk = bean
}

internal fun getUpDataApk(model: LeaseBrowseModel): UpDataApkBean? = model.upDataApk

internal fun getPendingBeans(model: LeaseBrowseModel): Map<Int, BaseBridgeBean<*>?> = model.pendingBeans

internal fun getContext(model: LeaseBrowseModel): Context = model.activity

internal fun getLogTag(model: LeaseBrowseModel): String = "LeaseBrowseModel"

internal fun getUserTokenFor(model: LeaseBrowseModel): String? = model.activity.userToken

internal fun getLeaseServiceFor(model: LeaseBrowseModel): ILeaseServiceProvider? =
    ARouter.getInstance().navigation(ILeaseServiceProvider::class.java)

/** Answers the page's call for [action] once; the bean kept for it is dropped. */
internal fun sendCallback(model: LeaseBrowseModel, action: Int, bean: BaseBridgeBean<out Any?>) {
    model.pendingBeans.remove(action)
    model.handlers.remove(action)?.complete(bean)
}

/** What the face check's result and error are reported with. */
internal fun buildFaceParamsFor(model: LeaseBrowseModel, bridgeFaceBean: BridgeFaceBean,
                                data: OcrFaceInfoBean.DataBean?, result: WbFaceVerifyResult?,
                                error: WbFaceError?): ParamsMap {
    val params = ParamsMap().putOpt("token", getUserTokenFor(model))
        .putOpt("order_no", bridgeFaceBean.order_no).putOpt("source_code", bridgeFaceBean.source_code)
        .putOpt("agreementNo", data?.agreementNo)
    if (result != null) {
        params.putOpt("isSuccess", result.isSuccess.toString()).putOpt("sign", result.sign)
            .putOpt("liveRate", result.liveRate).putOpt("similarity", result.similarity)
    }
    val err = error ?: result?.error
    if (err != null) {
        params.putOpt("code", err.code).putOpt("desc", err.desc).putOpt("reason", err.reason)
    }
    return params
}

internal fun pushErrorMsgFor(model: LeaseBrowseModel, params: ParamsMap) {
    LeaseModelImpl().confirmDelivery(params)
        .subscribe(PushErrorMsgObserver(LeaseBrowseModel.REQUEST_PUSH_ERROR, model, BaseApplication.getInstance()))
}

internal fun submitFaceInfoFor(model: LeaseBrowseModel, params: ParamsMap, bridgeFaceBean: BridgeFaceBean,
                               randomNum: String) {
    LeaseModelImpl().submitReturnRequest(params)
        .subscribe(PushCallBackObserver(LeaseBrowseModel.REQUEST_PUSH_CALLBACK, model, randomNum, bridgeFaceBean,
            BaseApplication.getInstance()))
}

internal fun trackFaceOcr(model: LeaseBrowseModel, randomNum: String, bridgeFaceBean: BridgeFaceBean, note: String) {
    LegoManager.getInstance().createTracker().addParam("endTime", System.currentTimeMillis().toString())
        .addParam("statusCode", bridgeFaceBean.statusCode).addParam("zljToken", getUserTokenFor(model))
        .addParam("randomNum", randomNum).addParam("note", note).setPageType("ZLJ_faceOcr")
        .setActionType("pushCallBack").track()
}
