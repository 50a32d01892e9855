/*
 * Handles the reply that fetches the face SDK parameters, then launches the SDK. When the reply
 * has data, it reuses the BridgeFaceBean pending under key 10008 if one exists. It then opens the
 * SDK through the model's lease service, with a FaceOcrSdkListener that carries that bean, the
 * response, a new CreditLogBean and randomNum. In that case the final reply comes later from the
 * listener. A reply with no data, an error, a no-data reply, cancellation or a lost network each
 * record a tracker event with their own note and reply under 10008 at once with a failure bean.
 * randomNum goes into every tracker event here and into the SDK call.
 */
package com.ralbenor.hdphone.mvp.view.lease.web

import com.ralbenor.hdphone.mvp.entity.lease.BaseBridgeBean
import com.ralbenor.hdphone.mvp.entity.lease.BridgeFaceBean
import com.ralbenor.hdphone.mvp.entity.lease.CreditLogBean
import com.ralbenor.hdphone.mvp.entity.lease.OcrFaceInfoBean
import com.ralbenor.platformsdk.logic.core.framework.app.BaseApplication
import com.ralbenor.platformsdk.logic.core.http.RequestMgr
import com.ralbenor.platformsdk.logic.core.http.base.ProgressObserver
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo
import com.ralbenor.platformsdk.util.Logger2
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ralsavex.zljlego.track.LegoManager

/**
 * @description 获取人脸识别信息
 */
internal class GetFaceInfoObserver (private val requestId: Int,
                                    private val model: LeaseBrowseModel,
                                    private val randomNum: String,
                                    application: BaseApplication?) : ProgressObserver<OcrFaceInfoBean>(application, requestId) {
    /**
     * Robust hot-patch hook shared by all instances; a null value lets every method run its own
     * body.
     */
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onResponseError(info: RespInfo<OcrFaceInfoBean>, errorType: Int) {
        if (PatchProxy.proxy(arrayOf<Any?>(info, Integer.valueOf(errorType)), this, changeQuickRedirect, false, 13601, arrayOf<Class<*>>(RespInfo::class.java, Integer.TYPE), Void.TYPE).isSupported) {
            return
        }
        // The cast is nullable, so a missing body records a null responseParams rather than
        // throwing.
        val bean = extractDataBean(model, info) as OcrFaceInfoBean?
        LegoManager.getInstance().createTracker().addParam("endTime", System.currentTimeMillis().toString()).addParam("responseParams", bean?.toString()).addParam("zljToken", getUserTokenFor(model)).addParam("randomNum", randomNum).addParam("note", "getFaceInfoFailedModel").setPageType("ZLJ_faceOcr").setActionType("getFaceInfo").track()
        // extractDataBean is called again, and its result is wrapped in a BaseBridgeBean as the
        // reply.
        sendCallback(model, 10008, BaseBridgeBean(extractDataBean(model, info)))
    }

    override fun onResponseSuccess(info: RespInfo<OcrFaceInfoBean>, errorType: Int) {
        if (PatchProxy.proxy(arrayOf<Any?>(info, Integer.valueOf(errorType)), this, changeQuickRedirect, false, 13600, arrayOf<Class<*>>(RespInfo::class.java, Integer.TYPE), Void.TYPE).isSupported) {
            return
        }
        Logger2.log("Dragon===>>>", "人脸识别信息成功")
        val bean = extractDataBean(model, info) as OcrFaceInfoBean?
        val pendingBean = getPendingBeans(model)[10008]
        val bridgeFaceBean =
            if (pendingBean is BridgeFaceBean) pendingBean else BridgeFaceBean()
        // Here bean.toString() has no safe call, so a null bean is recorded as the string "null".
        LegoManager.getInstance().createTracker().addParam("endTime", System.currentTimeMillis().toString()).addParam("responseParams", bean.toString()).addParam("agreementNo", bean?.data?.agreementNo).addParam("zljToken", getUserTokenFor(model)).addParam("randomNum", randomNum).addParam("note", "getFaceInfoSuccessModel").setPageType("ZLJ_faceOcr").setActionType("getFaceInfo").track()
        if (bean != null && bean.data != null) {
            val dataBean: OcrFaceInfoBean.DataBean = bean.data!!
            // If getLeaseServiceFor returns null, the safe call below skips the SDK launch, and
            // the method still returns without sending a callback.
            val leaseService = getLeaseServiceFor(model)
            // Each launch gets its own CreditLogBean labelled "人脸识别", which the listener fills
            // with error text.
            val bean1 = CreditLogBean("人脸识别")
            Logger2.log(getLogTag(model), bean.toString())
            // The start tracker uses startTime, while the other events in this class use endTime,
            // which lets the two be paired by randomNum.
            LegoManager.getInstance().createTracker().addParam("startTime", System.currentTimeMillis().toString()).addParam("agreementNo", dataBean.agreementNo).addParam("randomNum", randomNum).addParam("zljToken", getUserTokenFor(model)).addParam("note", "startFaceOcrSdkModel").setPageType("ZLJ_faceOcr").setActionType("faceOcrSdk").track()
            leaseService?.openWbCloudFaceOcrSDK(getContext(model), dataBean.faceId, bridgeFaceBean.getCustomer_long_tip(), bridgeFaceBean.getCard_name(), bridgeFaceBean.getCard_no(), bridgeFaceBean.getOrder_no(), bridgeFaceBean.getSource_code(), dataBean.zljKeyLicence, dataBean.openApiAppVersion, dataBean.openApiAppId, dataBean.openApiSign, dataBean.openApiUserId, dataBean.agreementNo, dataBean.openApiNonce, randomNum, FaceOcrSdkListener(bridgeFaceBean, bean, model, bean1, randomNum, dataBean))
            // Returning here keeps the failure reply below from running while the SDK is open.
            return
        }
        Logger2.log("Dragon===>>>", "初始化人脸信息失败")
        // Reached when the body or its data is null; the status and text are set on the pending or
        // fresh bean before it is sent.
        bridgeFaceBean.setStatusCode("-1")
        bridgeFaceBean.setStatusText("获取参数失败")
        sendCallback(model, 10008, bridgeFaceBean)
    }

    override fun onNoDataResponse(info: RespInfo<OcrFaceInfoBean>, errorType: Int) {
        if (PatchProxy.proxy(arrayOf<Any?>(info, Integer.valueOf(errorType)), this, changeQuickRedirect, false, 13602, arrayOf<Class<*>>(RespInfo::class.java, Integer.TYPE), Void.TYPE).isSupported) {
            return
        }
        val bean = extractDataBean(model, info) as OcrFaceInfoBean?
        LegoManager.getInstance().createTracker().addParam("endTime", System.currentTimeMillis().toString()).addParam("responseParams", bean?.toString()).addParam("zljToken", getUserTokenFor(model)).addParam("randomNum", randomNum).addParam("note", "getFaceInfoHandleErrorModel").setPageType("ZLJ_faceOcr").setActionType("getFaceInfo").track()
        // Same reply as onResponseError; only the tracker note differs.
        sendCallback(model, 10008, BaseBridgeBean(extractDataBean(model, info)))
    }

    override fun onCancelled(requestId: Int) {
        if (PatchProxy.proxy(arrayOf<Any?>(Integer.valueOf(requestId)), this, changeQuickRedirect, false, 13603, arrayOf<Class<*>>(Integer.TYPE), Void.TYPE).isSupported) {
            return
        }
        LegoManager.getInstance().createTracker().addParam("endTime", System.currentTimeMillis().toString()).addParam("zljToken", getUserTokenFor(model)).addParam("randomNum", randomNum).addParam("note", "getFaceInfoCancelModel").setPageType("ZLJ_faceOcr").setActionType("getFaceInfo").track()
        // The stored requestId is cancelled, then the page gets status -1 with "请求已取消".
        RequestMgr.getInstance().cancel(this.requestId)
        sendCallback(model, 10008, BaseBridgeBean("-1", "请求已取消"))
    }

    override fun showNetworkUnreachable(requestId: Int) {
        if (PatchProxy.proxy(arrayOf<Any?>(Integer.valueOf(requestId)), this, changeQuickRedirect, false, 13604, arrayOf<Class<*>>(Integer.TYPE), Void.TYPE).isSupported) {
            return
        }
        // The base handling runs first, then the event is recorded and a "网络较差，请重试" failure is
        // sent under 10008.
        super.showNetworkUnreachable(requestId)
        LegoManager.getInstance().createTracker().addParam("endTime", System.currentTimeMillis().toString()).addParam("zljToken", getUserTokenFor(model)).addParam("randomNum", randomNum).addParam("note", "getFaceInfoNoNetworkModel").setPageType("ZLJ_faceOcr").setActionType("getFaceInfo").track()
        sendCallback(model, 10008, BaseBridgeBean("-1", "网络较差，请重试"))
    }
}
