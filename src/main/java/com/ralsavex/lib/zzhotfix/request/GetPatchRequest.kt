/*
 * Asks the patch server for the current patch description with a single HTTPS GET. It passes the
 * Android SDK level, the app channel, robust=1, a device id and patchVer=-1 as query parameters,
 * and uid plus sid in the Cookie header. The response body is parsed into PatchVo and its respData
 * is returned.
 */
package com.ralsavex.lib.zzhotfix.request

import android.os.Build
import com.ralsavex.lib.zzhotfix.ZZHotfix
import com.ralsavex.lib.zzhotfix.common.AppUtils
import com.ralsavex.lib.zzhotfix.common.execute2
import com.ralsavex.lib.zzhotfix.common.parseResponse
import com.ralsavex.lib.zzhotfix.model.PatchVo
import okhttp3.HttpUrl
import okhttp3.Request

/**
 * description: 获取补丁请求
 */
object GetPatchRequest {
    /**
     * 从服务端获取补丁信息
     */
    fun fetchPatchVo(): PatchVo? {
        // Any failure, from building the URL to parsing, is reported to the exception delegate and
        // becomes null, which fetchPatchList treats as no server answer.
        return try {
            val request: Request = Request.Builder().url(
                HttpUrl.Builder()
                    .scheme("https")
                    .host("")
                    .addPathSegment("/zzx/transfer/getPatch")
                    .addQueryParameter("osVersion", Build.VERSION.SDK_INT.toString())
                    .addQueryParameter("channel", ZZHotfix.channel)
                    .addQueryParameter("robust", "1")
                    .addQueryParameter("", AppUtils.deviceId())
                    .addQueryParameter("patchVer", "-1")
                    .build()
            )
                .addHeader("Cookie", "${ZZHotfix.uid()}${AppUtils.sid()};")//cookie传uid和sid
                .get()
                .build()
            // A null parse result or a missing respData also yields null, handled by the caller
            // like a failed request.
            request.execute2().parseResponse<PatchVo>(PatchVo::class.java)?.respData
        } catch (t: Throwable) {
            ZZHotfix.delegateSet.exceptionDelegate.onException("", t)
            null
        }
    }
}
