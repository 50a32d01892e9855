/*
 * Runs a face check through the Tencent cloud face SDK and hands its outcome to one callback.
 * startVerify packs the Builder fields into a Bundle and calls initSdk with a login listener. On a
 * successful sign-in, that listener starts the check with a result listener. The result listener
 * sends the outcome to onResultListener. Both listeners keep a reference to this instance and read
 * onResultListener only when a callback fires, so it must be set before results arrive. Every
 * failure path adds to a CreditLogBean and reports the log, with the phone number as key and the
 * user id as value.
 */
package com.ralbenor.module_credit.utlis

import com.ralbenor.hdphone.mvp.entity.lease.CreditLogBean
import com.ralbenor.hdphone.mvp.entity.lease.PutInCrashReportUtils
import android.content.Context
import android.os.Bundle
import com.tencent.cloud.huiyansdkface.facelight.api.WbCloudFaceVerifySdk
import com.tencent.cloud.huiyansdkface.facelight.api.listeners.WbCloudFaceVerifyLoginListener
import com.tencent.cloud.huiyansdkface.facelight.api.listeners.WbCloudFaceVerifyResultListener
import com.tencent.cloud.huiyansdkface.facelight.api.result.WbFaceError
import com.tencent.cloud.huiyansdkface.facelight.api.result.WbFaceVerifyResult
import com.tencent.cloud.huiyansdkface.facelight.process.FaceVerifyStatus
import com.tencent.cloud.huiyansdkface.normal.tools.WLogger

/**
 * With the default Builder every field is null, and those nulls go straight into InputData.
 */
class WbCloudFaceVerifySDKUtil(private val builder: Builder = Builder()) {

    /**
     * This is an immutable holder for the SDK sign-in parameters; to change one value, build a new
     * instance or use copy.
     */
    data class Builder(
        val openApiAppId: String? = null,
        val userId: String? = null,
        val openApiAppVersion: String? = null,
        val ticket: String? = null,
        val openApiNonce: String? = null,
        val userSign: String? = null,
        val agreementNo: String? = null,
        val keyLicence: String? = null,
        val faceId: String? = null,
        val verifyMode: FaceVerifyStatus.Mode? = null
    )

    companion object {
        /**
         * This tag is shared by every WLogger call in both nested listeners.
         */
        val logTag = "WbCloudFaceVerifySDKUtil"
    }

    /**
     * 登录监听，登录成功后启动人脸核身
     */
    private class OpenWbCloudFaceOcrSdkLoginListener(
        private val context: Context,
        private val logBean: CreditLogBean,
        private val crashReportKey: String,
        private val crashReportValue: String,
        private val wbCloudFaceVerifySDKUtil: WbCloudFaceVerifySDKUtil
    ) : WbCloudFaceVerifyLoginListener {

        /**
         * The log is reported before onError runs. A null error still yields a message, so the
         * caller always gets text.
         */
        override fun onLoginFailed(error: WbFaceError?) {
            logBean.addLog(error?.toString() ?: "")
            PutInCrashReportUtils.pushForBugly(crashReportKey, crashReportValue, logBean.getLogToString())
            if (null != error) {
                WLogger.d(logTag, error.desc)
                wbCloudFaceVerifySDKUtil.onResultListener?.onError(error.desc)
            } else {
                WLogger.d(logTag, "启动失败")
                wbCloudFaceVerifySDKUtil.onResultListener?.onError("启动失败")
            }
        }

        override fun onLoginSuccess() {
            // The same logBean goes to the result listener, so a failure report after sign-in also
            // carries the earlier log entries.
            WbCloudFaceVerifySdk.getInstance().startWbFaceVerifySdk(context, LoginResultListener(logBean, crashReportKey, crashReportValue, wbCloudFaceVerifySDKUtil))
        }

        /**
         * 自定义 LoginResultListener
         */
        private class LoginResultListener(
            private val logBean: CreditLogBean,
            private val crashReportKey: String,
            private val crashReportValue: String,
            private val wbCloudFaceVerifySDKUtil: WbCloudFaceVerifySDKUtil
        ) : WbCloudFaceVerifyResultListener {
            override fun onFinish(result: WbFaceVerifyResult?) {
                if (result != null) {
                    // Only when isSuccess is true is the result passed on as success; otherwise its
                    // error text goes to onError and is reported.
                    if (result.isSuccess) {
                        wbCloudFaceVerifySDKUtil.onResultListener?.onSuccess(result)
                    } else {
                        wbCloudFaceVerifySDKUtil.onResultListener?.onError(result.error.desc)
                        WLogger.d(
                            logTag,
                            "code = " + result.error.code + " desc = " + result.error.desc
                        )
                        logBean.addLog(result.error?.toString() ?: "")
                        PutInCrashReportUtils.pushForBugly(crashReportKey, crashReportValue, logBean.getLogToString())
                    }
                } else {
                    logBean.addLog("返回为空")
                    // A null result is logged and reported, and goes to onError as a failed check.
                    PutInCrashReportUtils.pushForBugly(crashReportKey, crashReportValue, logBean.getLogToString())
                    wbCloudFaceVerifySDKUtil.onResultListener?.onError("人脸验证失败")
                }
            }
        }
    }

    /**
     * Signs in to the face-check SDK with the builder's parameters; the check starts once signed in
     * and its outcome goes to [onResultListener]. Failures are reported under the user's phone
     * number and id.
     */
    fun startVerify(context: Context, phoneNumber: String, userId: String) {
        // InputData takes its arguments by position: faceId, agreementNo, app id, app version,
        // nonce, userId, userSign, mode, licence. Reordering the Builder reads here silently swaps
        // values.
        val bundle = Bundle()
        bundle.putSerializable("inputData", WbCloudFaceVerifySdk.InputData(
            builder.faceId, builder.agreementNo, builder.openApiAppId, builder.openApiAppVersion,
            builder.openApiNonce, builder.userId, builder.userSign, builder.verifyMode, builder.keyLicence))
        // A fresh CreditLogBean is made on each call, so logs from separate attempts are not
        // mixed.
        WbCloudFaceVerifySdk.getInstance().initSdk(context, bundle,
            OpenWbCloudFaceOcrSdkLoginListener(context, CreditLogBean("人脸识别"), phoneNumber, userId, this))
    }

    /**
     * onError receives either the SDK's error description or one of the fixed fallback texts
     * above. onSuccess only receives results whose isSuccess is true.
     */
    interface OnResultListener {
        fun onSuccess(result: WbFaceVerifyResult)
        fun onError(message: String)
    }

    /**
     * The ?. calls mean that while this is null, outcomes and errors are dropped without notice;
     * only the crash reports still go out.
     */
    var onResultListener: OnResultListener? = null
}
