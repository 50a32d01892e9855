/*
 * Calls verifyAppLogin on the PpuService obtained from HttpServicesFactory and logs what comes
 * back. requestPpuVerification first lets a Robust patch take over through the companion's
 * changeQuickRedirect. Otherwise it builds the request, routes it through
 * RxObservableLoader.ioToMain and subscribes. Each successful response is only written to the log
 * under the tag, so no caller receives the result.
 */
package com.ralbenor.platformsdk.logic.core.safe.ppu

import com.ralbenor.platformsdk.common.PpuService
import com.ralbenor.platformsdk.logic.core.http.HttpServicesFactory
import com.ralbenor.platformsdk.logic.core.http.RxObservableLoader
import com.ralbenor.platformsdk.logic.core.http.base.NewBaseResponse
import com.ralbenor.platformsdk.util.Logger2
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class VerifyAppPpuStatus {
    val tag = "VerifyAppPpuStatus"

    /**
     * 请求Ppu验证
     */
    fun requestPpuVerification() {
        // If a Robust patch is attached through changeQuickRedirect and handles method id 32142,
        // the patched code runs and this body is skipped.
        if (PatchProxy.proxy(
                arrayOf(),
                this,
                changeQuickRedirect,
                false,
                32142,
                arrayOf<Class<*>>(),
                Void.TYPE
            ).isSupported
        ) return
        Logger2.log(tag, "verifyPpu zt ")
        // ioToMain is applied before subscribe, so the response is delivered through that
        // transformer; only a success callback is given, and it just logs the response.
        HttpServicesFactory.getInstance().getService(PpuService::class.java)
            .verifyAppLogin()
            .compose(RxObservableLoader.ioToMain())
            .subscribe(
                { baseResponse: NewBaseResponse<String> ->
                    Logger2.log(
                        tag,
                        "accept $baseResponse"
                    )
                }
            )
    }

    companion object {
        /**
         * Robust hook read by the PatchProxy check above; while it is null the method body runs
         * unchanged.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
