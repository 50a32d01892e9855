/*
 * Lets an H5 page set the activity result of its host page. A web call brings in a type, an
 * integer code and any result data. These are filled in with defaults, and the data is serialized
 * to JSON inside a WebViewNotifyResult parcel. That parcel, plus the type and code as plain
 * extras, goes into the result Intent before the request is completed.
 */
package com.ralbenor.hdphone.mvp.view.webview.logic

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.ralbenor.hdphone.mvp.view.webview.entity.WebViewNotifyResult
import com.ralsavex.module.webview.container.buz.bridge.AbilityForWeb
import com.ralsavex.module.webview.container.buz.bridge.AbilityGroupForWeb
import com.ralsavex.module.webview.container.buz.bridge.AbilityMethodForWeb
import com.ralsavex.module.webview.container.buz.bridge.InvokeParam
import com.ralsavex.module.webview.container.buz.bridge.NMReq
import com.ralsavex.util.impl.UtilGetter

@AbilityGroupForWeb
class NotifyResultAbility : AbilityForWeb() {

    /**
     * The web call's payload; resultData may be any JSON-serializable value.
     */
    data class NotifyResultParam(
        var type: String?,
        var resultCode: Int,
        /**
         * 这里携带返回数据。
         */
        var resultData: Any?
    ) : InvokeParam()

    companion object {
        /**
         * These keys name the result extras that the host's result handler reads.
         */
        private const val ACTIVITY_RESULT_RESULTCODE = "notifyResult_resultCode"
        private const val ACTIVITY_RESULT_TYPE = "notifyResult_type"
        private const val ACTIVITY_RESULT_VO = "resultVo"
    }

    /**
     * 把h5传入的结果设置给宿主页面
     * @param req 请求对象
     */
    @AbilityMethodForWeb(param = NotifyResultParam::class)
    fun notifyResult(req: NMReq<NotifyResultParam>) {
        // With no host activity there is no result to set, so the method returns at once.
        val activity = hostActivity ?: return
        var param: NotifyResultParam = req.data

        // Missing values become an empty type and code 0. For example, a call with only resultData
        // yields type "" and resultCode 0.
        param.type = param.getOrDefault(param.type, "")
        param.resultCode = param.getOrDefault(param.resultCode, 0)

        param.resultData = param.getOrDefault(param.resultData, null)


        val result = WebViewNotifyResult().apply {
            type = param.type
            resultCode = param.resultCode
            // The data travels as a JSON string; if the serializer returns null, an empty string
            // is stored.
            resultData = UtilGetter.getGsonUtil().toJson(param.resultData) ?: ""
        }

        // Type and code are stored twice: inside the parcelable, and as separate extras under
        // their own keys.
        val bundle = Bundle().apply {
            putParcelable(ACTIVITY_RESULT_VO, result)
            putString(ACTIVITY_RESULT_TYPE, param.type)
            putInt(ACTIVITY_RESULT_RESULTCODE, param.resultCode)
        }
        val intent = Intent().apply {
            putExtras(bundle)
        }
        // The activity result code is always RESULT_OK. The H5 resultCode reaches the receiver
        // only through the extras.
        activity.setResult(Activity.RESULT_OK, intent)

        // 完成生命周期
        req.complete()

    }
}
