/*
 * Launches Tencent face verification for the lease module through an ARouter-registered provider.
 * openWbCloudFaceOcrSDK builds the SDK's InputData and a settings bundle, logs a start tracking
 * event and calls initSdk. Verification starts only after that login succeeds, and its result goes
 * to onFaceVerifyFinished. That method logs an end event with the same randomNum and hands the
 * listener a JSON result, while an init failure reaches the listener as JSON error fields instead.
 */
package com.ralbenor.module_credit.provider

import android.content.Context
import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Route
import com.ralbenor.module_credit.entity.WbFaceVerifyResultBean
import com.ralbenor.hdphone.mvp.entity.lease.CreditLogBean
import com.ralbenor.platformsdk.components.module_lease.ILeaseServiceProvider
import com.ralbenor.platformsdk.components.module_lease.OnFaceOcrSDKListener
import com.ralbenor.platformsdk.components.module_login.UserInfoHelper
import com.ralbenor.platformsdk.util.Logger2
import com.hdphone.zljutils.ZljUtils
import com.tencent.cloud.huiyansdkface.facelight.api.WbCloudFaceVerifySdk
import com.tencent.cloud.huiyansdkface.facelight.api.listeners.WbCloudFaceVerifyLoginListener
import com.tencent.cloud.huiyansdkface.facelight.api.result.WbFaceError
import com.tencent.cloud.huiyansdkface.facelight.api.result.WbFaceVerifyResult
import com.tencent.cloud.huiyansdkface.facelight.process.FaceVerifyStatus
import com.ralsavex.zljlego.track.LegoManager

/**
 * Other modules look this up by the path and use it as an ILeaseServiceProvider.
 */
@Route(path = "/credit/provider/services")
class CreditServiceProviderImpl : ILeaseServiceProvider {
    override fun init(context: Context?) {

    }

    override fun openWbCloudFaceOcrSDK(
        mContext: Context?, faceId: String?, customerLongTip: String?,
        card_name: String?, card_no: String?, order_no: String?,
        source_code: String?, zljKeyLicence: String?, openApiAppVersion: String?,
        openApiAppId: String?, openApiSign: String?, openApiUserId: String?,
        agreementNo: String?, openApiNonce: String?, randomNum: String, mListener: OnFaceOcrSDKListener?
    ) {
        // Without a context or listener nothing happens: no tracking, no SDK call and no callback.
        if (null == mContext || null == mListener) {
            return
        }
        // If building InputData throws, the method also returns without telling the listener.
        val inputData = try {
            WbCloudFaceVerifySdk.InputData(
                faceId, agreementNo, openApiAppId, openApiAppVersion,
                openApiNonce, openApiUserId, openApiSign,
                FaceVerifyStatus.Mode.GRADE, zljKeyLicence
            )
        } catch (e: Exception) {
            null
        } ?: return
        // Session settings handed to initSdk: white colour mode, comparison against the ID card,
        // and video upload, video check and voice prompts switched off.
        val data = Bundle().apply {
            putSerializable("inputData", inputData)
            putString("colorMode", "white")
            putString("customerLongTip", customerLongTip)
            putString("compareType", "idCard")
            putBoolean("videoUpload", false)
            putBoolean("videoCheck", false)
            putBoolean("playVoice", false)
        }

        CreditLogBean("人脸识别").run {
            // Start event; a missing agreementNo is sent as the text null, and randomNum is
            // repeated on the end event so both events carry the same value.
            LegoManager.getInstance().createTracker().addParam("startTime", System.currentTimeMillis().toString())
                .addParam("agreementNo", agreementNo ?: "null")
                .addParam("data", data.toString()).addParam("randomNum", randomNum)
                .addParam("zljToken", UserInfoHelper.getUserToken()).addParam("note", "startFaceOcrSdkImpl").setPageType(
                    "ZLJ_faceOcr"
                ).setActionType("faceOcrSdk").track()
        }
        Logger2.log("Dragon===>>>", "发起人脸初始化")
        WbCloudFaceVerifySdk.getInstance().initSdk(mContext, data,
            object : WbCloudFaceVerifyLoginListener {
                override fun onLoginSuccess() {
                    Logger2.log("Dragon===>>>", "扫脸初始化成功")
                    //初始化成功
                    WbCloudFaceVerifySdk.getInstance().startWbFaceVerifySdk(mContext) { result ->
                        onFaceVerifyFinished(randomNum, mListener, result)
                    }
                }

                // An init failure goes only to onFaceLoginFailedOver, as JSON of domain, code,
                // description and reason; onFaceSuccessOver is not called.
                override fun onLoginFailed(e: WbFaceError) {
                    Logger2.log("Dragon===>>>", "人脸唤起失败")
                    val faceBean = WbFaceVerifyResultBean.WbFaceErrorBean(
                        e.domain,
                        e.code,
                        e.desc, e.reason
                    )
                    mListener.onFaceLoginFailedOver(ZljUtils.json().toJson(faceBean))
                }
            })
    }

    private fun onFaceVerifyFinished(
        randomNum: String, listener: OnFaceOcrSDKListener, result: WbFaceVerifyResult
    ) {
        Logger2.log("Dragon===>>>", "扫脸结束")
        // error is null when the result reports none; the bean below is then built with all four
        // fields null.
        val e = result?.error
        LegoManager.getInstance().createTracker().addParam("endTime", System.currentTimeMillis().toString())
            .addParam("agreementNo", result?.orderNo ?: "null")
            .addParam("randomNum", randomNum)
            .addParam("data", result.toString())
            .addParam("zljToken", UserInfoHelper.getUserToken()).addParam("note", "faceOcrSdkOnSuccess").setPageType(
                "ZLJ_faceOcr"
            ).setActionType("faceOcrSdk").track()
        val error = WbFaceVerifyResultBean.WbFaceErrorBean(
            e?.domain,
            e?.code, e?.desc, e?.reason
        )
        // Every finished verification, passed or failed, reaches onFaceSuccessOver; the JSON's
        // isSuccess field, sign, liveRate, similarity, image string, order number and error bean
        // tell the outcomes apart.
        listener.onFaceSuccessOver(
            ZljUtils.json().toJson(
                WbFaceVerifyResultBean(
                    result.isSuccess,
                    result.sign, result.liveRate, result.similarity, result.userImageString, result.orderNo, error
                )
            )
        )
    }
}
