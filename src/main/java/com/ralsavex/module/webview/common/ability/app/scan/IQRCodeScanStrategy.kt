/*
 * Contract for pluggable QR-code scanning. A caller builds a ScanRequest with the context, display
 * options and optional camera and storage permission configs, then calls launchScanner and gets
 * the scanned text through ScanCallback. Every field except context is nullable.
 * QRCodeScanStrategyProvider picks the implementation, either globally or per WebView.
 */
package com.ralsavex.module.webview.common.ability.app.scan

import android.content.Context

/**
 * 二维码扫码策略接口
 * 用于定制化扫码行为
 *
 */
interface IQRCodeScanStrategy {

    /**
     * 扫码请求参数
     */
    data class ScanRequest(
        val context: Context,
        val from: String?,
        val zoom: Int?,
        val title: String?,
        val desc: String?,
        val albumVisible: Boolean?,
        val isShowInput: Boolean?,
        val editHint: String?,
        val lowPerformanceMode: Boolean?,
        val cameraPermissionConf: PermissionConfig?,
        val storagePermissionConf: PermissionConfig?
    )

    /**
     * 权限配置
     */
    data class PermissionConfig(
        val sceneId: String?,
        val sceneName: String?,
        val description: String?
    )

    /**
     * 启动扫码
     * @param request 扫码请求参数
     * @param callback 扫码结果回调
     */
    fun launchScanner(request: ScanRequest, callback: ScanCallback)

    /**
     * 扫码结果回调接口
     */
    interface ScanCallback {
        /**
         * result is nullable, and DefaultQRCodeScanStrategy passes on whatever QRCodeScanner
         * returns, including null.
         */
        fun onResult(result: String?)
    }
}
