/*
 * Turns the base view's request callbacks into this module's own hooks and gives each one a
 * default. Error and failure reports become toasts over the top activity, cancel and completion
 * are only logged, and a missing network shows a fixed toast. Implementers override
 * onRequestSuccess to receive results and may override any other hook. The private helpers build
 * the toast text from the RespInfo, preferring a code-specific message and falling back to the
 * caller's string.
 */
package com.lanmetra.module_repair.common.mvp

import android.text.TextUtils
import com.blankj.utilcode.util.ActivityUtils
import com.ralbenor.platformsdk.R
import com.ralbenor.platformsdk.logic.core.http.HttpExceptionHandler
import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse
import com.ralbenor.platformsdk.logic.core.http.base.IBaseView
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo
import com.ralbenor.platformsdk.util.Logger2
import com.ralbenor.platformsdk.util.Toast2Utils

interface IBaseRePairView : IBaseView {

    /**
     * The default does nothing, so results are dropped unless an implementer overrides this.
     */
    fun onRequestSuccess(info: RespInfo<*>?, requestTag: Int) {}

    // INetRequestView's reports, as PresenterHelper's observers make them, handed on to this
    // view's callbacks: onMergedSuccess is a failed request, onResponseError a refused one,
    // onRequestStart the end of a request and onRequestEnd no network.
    override fun onResponseSuccess(resp: RespInfo<*>?, reqTag: Int) = onRequestSuccess(resp, reqTag)

    override fun onMergedSuccess(resp: RespInfo<*>?, reqTag: Int) = onRequestError(resp, reqTag)

    override fun onResponseError(resp: RespInfo<*>?, reqTag: Int) = onRequestFailed(resp, reqTag)

    override fun onCancelled(reqTag: Int) = onRequestCancel(reqTag)

    override fun onRequestStart(reqTag: Int) = onRequestComplete(reqTag)

    override fun onRequestEnd(reqTag: Int) = onNetworkUnavailable(reqTag)

    fun onRequestCancel(requestTag: Int) {
        Logger2.debug(getTag(), "请求取消")
    }

    fun onRequestError(info: RespInfo<*>?, requestTag: Int) {
        showHttpErrorMessage(info, "请求错误：reqTag=$requestTag")
    }

    fun onRequestFailed(info: RespInfo<*>?, requestTag: Int) {
        showFailedMessage(info, "请求失败                                                                                                                                                                               ：reqTag=$requestTag")
    }

    fun onRequestComplete(requestTag: Int) {
        Logger2.debug(getTag(), "请求完成：reqTag=$requestTag")
    }

    fun onNetworkUnavailable(requestTag: Int) {
        showToast("网络不可用")
    }

    private fun showHttpErrorMessage(info: RespInfo<*>?, @Suppress("SameParameterValue") message: String) {
        // Error codes with an entry in HttpExceptionHandler.errorMessages get a mapped message; any
        // other case falls back to the generic message.
        if (info != null && !TextUtils.isEmpty(info.errorCode)) {
            val errorMap = HttpExceptionHandler.errorMessages
            if (!TextUtils.isEmpty(errorMap[info.errorCode])) {
                // The suffix pairs the request's hex tag with the error code, except that
                // errorCode "103" takes the HTTP status instead: with httpCode 500 the suffix is
                // "<reqTagHex>-500" rather than "<reqTagHex>-103".
                var code = "${info.reqTagHex}-${info.errorCode}"
                if (TextUtils.equals(103.toString(), info.errorCode)) {
                    code = "${info.reqTagHex}-${info.httpCode}"
                }
                val rawMessage = ActivityUtils.getTopActivity().getString(R.string.http_raw_error_code, errorMap[info.errorCode], code)
                Logger2.debug(getTag(), "showHttpErrorRawMessageToast message = $rawMessage")
                showToast(rawMessage)
                return
            }
        }

        showToast(message)
    }

    /**
     * Server text is shown only for a BaseResponse payload whose msg and code are both non-empty,
     * as msg followed by the http_failed_code string filled with "<reqTagHex>-<code>". A null
     * info, any other data type or an empty msg or code shows the caller's message instead.
     */
    private fun showFailedMessage(info: RespInfo<*>?, message: String) {
        if (info != null && info.data != null
                && info.data is BaseResponse) {
            val response = info.data as BaseResponse
            val failedMessage = ActivityUtils.getTopActivity().getString(R.string.http_failed_code,
                    "${info.reqTagHex}-${response.code}")
            if (!TextUtils.isEmpty(response.msg) && !TextUtils.isEmpty(response.code)) {
                showToast("${response.msg}$failedMessage")
            } else {
                showToast(message)
            }
        } else {
            showToast(message)
        }
    }

    /**
     * Builds a new Toast2Utils on the current top activity with toast2_layout for every message,
     * so nothing is reused between calls.
     */
    private fun showToast(message: String) {
        Toast2Utils(ActivityUtils.getTopActivity(), R.layout.toast2_layout, message).show()
    }

    /**
     * Interfaces cannot hold fields, so the log tag used by all implementers' default methods
     * lives here.
     */
    companion object {
        private var tag = "IBaseRePairView"
        fun getTag(): String {
            return tag
        }
    }
}
