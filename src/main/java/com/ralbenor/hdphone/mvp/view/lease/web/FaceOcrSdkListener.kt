/*
 * Receives the face SDK's final outcome and fills in the BridgeFaceBean sent back under callback
 * code 10008. On the failure path, the SDK's JSON is parsed as a WbFaceError and sent to
 * pushErrorMsgFor. The bean's status becomes -1, the error is wrapped in a WbFaceVerifyResult, and
 * the callback is sent directly. On the success path, the JSON is parsed as a WbFaceVerifyResult,
 * and the status is switched to 1 only when the result reports success. Any parsed result then
 * goes through submitFaceInfoFor rather than being sent directly. Every piece of state comes from
 * the constructor, which GetFaceInfoObserver builds for each SDK launch.
 */
package com.ralbenor.hdphone.mvp.view.lease.web

import com.hdphone.zljutils.ZljUtils
import com.ralbenor.hdphone.mvp.entity.lease.BridgeFaceBean
import com.ralbenor.hdphone.mvp.entity.lease.BridgeFaceBean.WbFaceError
import com.ralbenor.hdphone.mvp.entity.lease.BridgeFaceBean.WbFaceVerifyResult
import com.ralbenor.hdphone.mvp.entity.lease.CreditLogBean
import com.ralbenor.hdphone.mvp.entity.lease.OcrFaceInfoBean
import com.ralbenor.platformsdk.components.module_lease.OnFaceOcrSDKListener
import com.ralbenor.platformsdk.util.ParamsMap
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * 人脸SDK回调
 */
internal class FaceOcrSdkListener(
    private val bridgeFaceBean: BridgeFaceBean,
    private val bean: OcrFaceInfoBean,
    private val model: LeaseBrowseModel,
    private val creditLogBean: CreditLogBean,
    private val randomNum: String,
    private val dataBean: OcrFaceInfoBean.DataBean
) : OnFaceOcrSDKListener {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onFaceLoginFailedOver(toJson: String?) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(toJson),
                this,
                changeQuickRedirect,
                false,
                13606,
                arrayOf<Class<*>>(String::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        // toJson 为空时解析结果也为空
        val error1: WbFaceError? =
            ZljUtils.getGson()
                .fromJson(toJson, WbFaceError::class.java)
        // The failure path builds its parameters with no result and the parsed error; the success
        // path does the opposite.
        val paramsMap: ParamsMap = buildFaceParamsFor(model, bridgeFaceBean, bean.data,
            null, error1)
        pushErrorMsgFor(model, paramsMap)
        bridgeFaceBean.setStatusCode("-1").setStatusText("人脸验证失败")
        val wbFaceVerifyResult: WbFaceVerifyResult = WbFaceVerifyResult()
        wbFaceVerifyResult.setError(error1)
        bridgeFaceBean.data.ocrJson = wbFaceVerifyResult
        // When GetFaceInfoObserver creates this listener, dataBean is the same object as
        // bean.data. That makes this agreementNo match the one the success path reads through
        // bean.data.
        bridgeFaceBean.data.agreementNo = dataBean.agreementNo
        // If parsing yields null, Kotlin's nullable toString adds the text "null" to the log.
        creditLogBean.addLog(error1.toString())
        sendCallback(this.model, 10008, bridgeFaceBean)
    }

    override fun onFaceSuccessOver(toJson: String?) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(toJson),
                this,
                changeQuickRedirect,
                false,
                13605,
                arrayOf<Class<*>>(String::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        // A null result means the SDK gave no usable payload; in that case a log line is
        // written and the failure status is sent back directly.
        val result: WbFaceVerifyResult? =
            ZljUtils.getGson()
                .fromJson(toJson, WbFaceVerifyResult::class.java)
        // The status is preset to failure, so a null result and an unsuccessful one both keep -1
        // unless the check below succeeds.
        bridgeFaceBean.setStatusCode("-1").setStatusText("人脸验证失败")
        if (result != null) {
            bridgeFaceBean.data.ocrJson = result
            bridgeFaceBean.data.agreementNo = bean.data?.agreementNo
            val paramsMap: ParamsMap = buildFaceParamsFor(model, bridgeFaceBean, bean.data,
                result, null)
            // An unsuccessful result with no error object writes no log line but is still
            // submitted with status -1.
            if (result.isSuccess) {
                bridgeFaceBean.setStatusCode("1").setStatusText("")
            } else if (result.getError() != null) {
                creditLogBean.addLog(result.getError().toString())
            }
            // Submitted whether verification passed or not. Only the null-result branch below
            // skips submission and replies at once.
            submitFaceInfoFor(model, paramsMap, bridgeFaceBean, randomNum)
        } else {
            creditLogBean.addLog("返回为空")
            sendCallback(this.model, 10008, bridgeFaceBean)
        }
    }
}
