/*
 * Supplies default handlers for request callbacks keyed by an integer request tag, so implementers
 * override only the ones they need. Cancel and finish only log, while errors, failures and network
 * loss each end in a custom toast on the top activity. Error toasts pair a text looked up in
 * HttpExceptionHandler.errorMessages with the request's hex tag and error code. Failure toasts use
 * the msg and code of a BaseResponse payload. Both message builders and showToast read
 * ActivityUtils.getTopActivity() each time they run.
 */
package com.ralbenor.module_recycle.base

import android.text.TextUtils
import com.blankj.utilcode.util.ActivityUtils
import com.ralbenor.platformsdk.R
import com.ralbenor.platformsdk.logic.core.http.HttpExceptionHandler
import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse
import com.ralbenor.platformsdk.logic.core.http.base.IBaseView
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo
import com.ralbenor.platformsdk.util.Logger2
import com.ralbenor.platformsdk.util.Toast2Utils

interface IBaseRecView : IBaseView {

    companion object {
        /**
         * Lives in the companion, so every implementer logs under this one shared tag.
         */
        private var tag = "IBaseRecycleView"
        fun getTag(): String = tag
    }

    /**
     * 请求取消回调
     */
    fun onCancel(reqTag: Int) {
        Logger2.d(getTag(), "请求取消")
    }

    /**
     * 请求错误回调
     */
    fun onRequestError(info: RespInfo<*>?, reqTag: Int) {
        showHttpErrorMessage(info, "请求错误：reqTag=$reqTag")
    }

    /**
     * 请求失败回调
     */
    fun onRequestFailed(info: RespInfo<*>?, reqTag: Int) {
        showResponseFailedMessage(info, "请求失败：reqTag=$reqTag")
    }

    /**
     * 请求完成回调
     */
    fun onRequestFinished(reqTag: Int) {
        Logger2.d(getTag(), "请求完成：reqTag=$reqTag")
    }

    /**
     * 请求网络不可用回调
     */
    fun onNetworkUnavailable(reqTag: Int) {
        showToast("网络不可用")
    }

    private fun showHttpErrorMessage(info: RespInfo<*>?, message: String) {
        // Falls back to the generic message when there is no info, no error code, or the code has
        // no entry in errorMessages.
        if (info == null || TextUtils.isEmpty(info.errorCode) || TextUtils.isEmpty(HttpExceptionHandler.errorMessages[info.errorCode])) {
            showToast(message)
            return
        }
        // For example, reqTagHex "1A" with errorCode "500" gives "1A-500".
        val errorCode = info.reqTagHex + "-" + info.errorCode
        // error code 103 shows the HTTP status code instead
        val errorCodeDisplay =
            if (TextUtils.equals(103.toString(), info.errorCode)) {
                // For example, errorCode "103" with httpCode 404 and reqTagHex "1A" displays
                // "1A-404".
                info.reqTagHex + "-" + info.httpCode
            } else errorCode
        // The mapped error text fills the first placeholder of http_raw_error_code and the display
        // code fills the second.
        val finalMessage = ActivityUtils
            .getTopActivity()
            .getString(
                R.string.http_raw_error_code,
                HttpExceptionHandler.errorMessages[info.errorCode],
                errorCodeDisplay
            )
        Logger2.d(getTag(), "showHttpErrorRawMessageToast message = $finalMessage")
        showToast(finalMessage)
    }

    private fun showResponseFailedMessage(info: RespInfo<*>?, message: String?) {
        // Only a BaseResponse payload carries msg and code, so any other payload, or none, shows
        // the caller's message.
        if (info?.data == null || info.data !is BaseResponse) {
            showToast(message)
            return
        }
        val response = info.data as BaseResponse
        val finalMessage =
            ActivityUtils.getTopActivity().getString(R.string.http_failed_code, info.reqTagHex + "-" + response.code)
        // Both msg and code must be non-empty for the server text to be used. The toast is then
        // msg followed by the formatted code, so code "2001" with reqTagHex "1A" appends the text
        // from http_failed_code with "1A-2001".
        if (TextUtils.isEmpty(response.msg) || TextUtils.isEmpty(response.code)) showToast(
            message
        ) else showToast(response.msg + finalMessage)
    }


    /**
     * Each toast is inflated from toast2_layout on the current top activity, and a null message is
     * passed on unchanged.
     */
    private fun showToast(message: String?) {
        Toast2Utils(
            ActivityUtils.getTopActivity(),
            R.layout.toast2_layout,
            message
        ).show()
    }
}
