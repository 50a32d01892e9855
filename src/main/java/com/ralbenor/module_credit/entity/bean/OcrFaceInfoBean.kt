/*
 * Models a verification response whose optional data payload holds app, ticket, signature, license
 * and face fields. Each class keeps a static changeQuickRedirect handed to PatchProxy, and
 * checkData asks the proxy first, returning its result when supported and otherwise running its
 * own check.
 */
package com.ralbenor.module_credit.entity.bean

import android.text.TextUtils
import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse
import com.ralbenor.platformsdk.util.Otherwise
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

data class OcrFaceInfoBean(
    var data: DataBean? = null
) : BaseResponse() {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
    data class DataBean(
        var wbappid: String? = null,
        var userId: String? = null,
        var version: String? = null,
        var ticket: String? = null,
        var nonceStr: String? = null,
        var sign: String? = null,
        var license: String? = null,
        var is_face: String? = null,
        var face_sign: String? = null,
        var face_nonce: String? = null,
        var face_id: String? = null
    ) {
        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        fun checkData(): String {
            // The call passes an empty argument list and expects a String result.
            val proxy = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 27256, arrayOfNulls<Class<*>?>(0), String::class.java)
            return if (proxy.isSupported) {
                proxy.result as String
            } else {
                // TextUtils.isEmpty treats null as empty, so a null wbappid also returns "".
                if (TextUtils.isEmpty(wbappid)) {
                    return ""
                }
                Otherwise
                ""
            }
        }
    }
}
