/*
 * Observes the request that submits a face-verification result. It replies to the page with the
 * BridgeFaceBean given at construction, whatever that request's outcome. Error, success and
 * no-data replies each record a trackFaceOcr event with their own note, then send the same
 * unchanged bean under callback code 10008. The push outcome therefore never alters the status the
 * page receives. Cancellation records an event and cancels the request but sends no callback.
 */
package com.ralbenor.hdphone.mvp.view.lease.web

import com.ralbenor.hdphone.mvp.entity.lease.BridgeFaceBean
import com.ralbenor.platformsdk.logic.core.framework.app.BaseApplication
import com.ralbenor.platformsdk.logic.core.http.RequestMgr
import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse
import com.ralbenor.platformsdk.logic.core.http.base.ProgressObserver
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * @description 人脸识别结果回传http观察者
 *
 */
internal class PushCallBackObserver(private val requestId: Int,
                                    private val model: LeaseBrowseModel,
                                    private val randomNum: String,
                                    private val bridgeFaceBean: BridgeFaceBean,
                                    application: BaseApplication?) : ProgressObserver<BaseResponse>(application, requestId) {

    /**
     * Robust hot-patch hook shared by all instances; while it is null, each method runs its own
     * body.
     */
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onResponseError(info: RespInfo<BaseResponse>, errorType: Int) {
        if (PatchProxy.proxy(arrayOf<Any?>(info, Integer.valueOf(errorType)), this, changeQuickRedirect, false, 13608, arrayOf<Class<*>>(RespInfo::class.java, Integer.TYPE), Void.TYPE).isSupported) {
            return
        }
        // The bean is sent as it arrived; the failed push is visible only in the tracker note.
        trackFaceOcr(this.model, randomNum, bridgeFaceBean, "pushCallBackFailedModel")
        sendCallback(model, 10008, bridgeFaceBean)
    }

    override fun onResponseSuccess(info: RespInfo<BaseResponse>, errorType: Int) {
        if (PatchProxy.proxy(arrayOf<Any?>(info, Integer.valueOf(errorType)), this, changeQuickRedirect, false, 13607, arrayOf<Class<*>>(RespInfo::class.java, Integer.TYPE), Void.TYPE).isSupported) {
            return
        }
        // Same reply as the error path, recorded under the success note.
        trackFaceOcr(this.model, randomNum, bridgeFaceBean, "pushCallBackSuccessModel")
        sendCallback(model, 10008, bridgeFaceBean)
    }

    override fun onNoDataResponse(info: RespInfo<BaseResponse>, errorType: Int) {
        if (PatchProxy.proxy(arrayOf<Any?>(info, Integer.valueOf(errorType)), this, changeQuickRedirect, false, 13609, arrayOf<Class<*>>(RespInfo::class.java, Integer.TYPE), Void.TYPE).isSupported) {
            return
        }
        trackFaceOcr(this.model, randomNum, bridgeFaceBean, "pushCallBackHandleErrorModel")
        sendCallback(model, 10008, bridgeFaceBean)
    }

    override fun onCancelled(requestId: Int) {
        if (PatchProxy.proxy(arrayOf<Any?>(Integer.valueOf(requestId)), this, changeQuickRedirect, false, 13610, arrayOf<Class<*>>(Integer.TYPE), Void.TYPE).isSupported) {
            return
        }
        trackFaceOcr(this.model, randomNum, bridgeFaceBean, "pushCallBackCancelModel")
        // Cancels by the constructor's requestId, since the parameter shadows it. Unlike the other
        // paths, the page gets no callback.
        RequestMgr.getInstance().cancel(this.requestId)
    }
}
