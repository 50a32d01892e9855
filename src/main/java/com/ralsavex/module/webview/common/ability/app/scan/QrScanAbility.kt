/*
 * Exposes a QR scan method to web pages. It checks the request's callback and the host activity,
 * then maps the page's string-typed parameters into a scan request. A scan strategy is chosen by
 * the current page URL with its query and fragment removed, and the scan outcome is reported back
 * through the same request. Each early return completes the request with code "-100" before any
 * scanner is launched.
 */
package com.ralsavex.module.webview.common.ability.app.scan

import com.ralsavex.module.webview.common.model.SceneAuthForWeb
import com.ralsavex.module.webview.container.buz.bridge.AbilityForWeb
import com.ralsavex.module.webview.container.buz.bridge.AbilityGroupForWeb
import com.ralsavex.module.webview.container.buz.bridge.AbilityMethodForWeb
import com.ralsavex.module.webview.container.buz.bridge.InvokeParam
import com.ralsavex.module.webview.container.buz.bridge.NMReq

@AbilityGroupForWeb
class QrScanAbility : AbilityForWeb() {

    /**
     * 获取二维码扫码结果，成功时回传 resultString
     */
    @AbilityMethodForWeb(param = GetQRCodeScanParam::class)
    fun getQRCodeScan(req: NMReq<GetQRCodeScanParam>) {
        val p = req.data
        if (p.callback.isNullOrEmpty()) {
            req.complete("-100", "缺少参数callback")
            return
        }
        val activity = hostActivity ?: run {
            req.complete("-100", "宿主Activity为空")
            return
        }

        // Each scene-auth block becomes a permission config only when the page sent it; otherwise
        // null is passed on.
        val cameraConfig = p.cameraSceneAuth?.let {
            IQRCodeScanStrategy.PermissionConfig(it.authScene, it.authSceneName, it.authAlertContent)
        }
        val albumConfig = p.albumSceneAuth?.let {
            IQRCodeScanStrategy.PermissionConfig(it.authScene, it.authSceneName, it.authAlertContent)
        }

        // The album entry is hidden only when photoAlbumVisible is exactly "0", so null or "1"
        // shows it. isShowInput and lowPerformanceMode stay null when absent and are true only for
        // "1". A non-numeric zoom such as "2x" becomes null, and a missing from defaults to "3".
        val qrScanRequest = IQRCodeScanStrategy.ScanRequest(
            context = activity,
            from = p.from ?: "3",
            zoom = p.zoom?.toIntOrNull(),
            title = p.QRCodeTitle,
            desc = p.QRCodeDes,
            albumVisible = "0" != p.photoAlbumVisible,
            isShowInput = p.isShowInput?.let { "1" == it },
            editHint = p.editHint,
            lowPerformanceMode = p.lowPerformanceMode?.let { "1" == it },
            cameraPermissionConf = cameraConfig,
            storagePermissionConf = albumConfig
        )

        val strategy = QRCodeScanStrategyProvider.getStrategy(webContainer.webView?.url.removeUrlQuery())

        strategy.launchScanner(qrScanRequest, object : IQRCodeScanStrategy.ScanCallback {
            override fun onResult(result: String?) {
                // A null or empty result counts as a cancellation with code "-1"; any other text
                // is returned under the key resultString with code "0".
                if (result.isNullOrEmpty()) {
                    req.complete("-1", "扫码取消")
                } else {
                    req.complete("0", "扫码成功", "resultString", result)
                }
            }
        })
    }

    /**
     * @param from 打开来源
     * @param photoAlbumVisible 是否显示相册入口
     * @param QRCodeTitle 标题文案
     * @param QRCodeDes 描述文案
     * @param zoom 摄像头焦距
     * @param isShowInput 是否显示输入框
     * @param editHint 输入框文案
     * @param lowPerformanceMode 手机性能,“0”为高性能，“1”为低性能
     * @param cameraSceneAuth 摄像头sceneAuth
     * @param albumSceneAuth 相册sceneAuth
     */
    data class GetQRCodeScanParam(
        val from: String?,
        val photoAlbumVisible: String?,
        val QRCodeTitle: String?,
        val QRCodeDes: String?,
        val zoom: String?,
        val isShowInput: String?,
        val editHint: String?,
        val lowPerformanceMode: String?,
        val cameraSceneAuth: SceneAuthForWeb?,
        val albumSceneAuth: SceneAuthForWeb?
    ) : InvokeParam()
}

private fun String?.removeUrlQuery(): String? {
    // A null or empty URL yields null, which is what the strategy lookup then receives.
    if (this.isNullOrEmpty()) return null

    return try {
        // Cutting at '#' and then at '?' strips both parts in either order: "page/a?x=1#top" and
        // "page/a#top?x=1" both give "page/a".
        this.substringBefore('#').substringBefore('?')
    } catch (e: Exception) {
        this
    }
}
