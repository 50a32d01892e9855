/*
 * Default strategy that adapts an IQRCodeScanStrategy.ScanRequest into a call to
 * QRCodeScanner.launchScanner. Each optional permission config is copied field by field into a
 * QRCodeScanner.PermissionConf, or left null when absent. The scanner's result is forwarded
 * unchanged to the caller's ScanCallback. The class is open, so other strategies can extend it.
 */
package com.ralsavex.module.webview.common.ability.app.scan

import com.ralsavex.module.scanner.QRCodeScanner

/**
 * 默认扫码策略，使用 QRCodeScanner 启动扫码
 *
 */
open class DefaultQRCodeScanStrategy : IQRCodeScanStrategy {

    override fun launchScanner(
        request: IQRCodeScanStrategy.ScanRequest,
        callback: IQRCodeScanStrategy.ScanCallback
    ) {
        // 转换 ScanRequest 为 QRCodeScanner 参数
        val cameraPermissionConf = request.cameraPermissionConf?.let {
            QRCodeScanner.PermissionConf(it.sceneId, it.sceneName, it.description)
        }
        val storagePermissionConf = request.storagePermissionConf?.let {
            QRCodeScanner.PermissionConf(it.sceneId, it.sceneName, it.description)
        }

        // Arguments are passed by name, so nullable request values reach the scanner as they are.
        QRCodeScanner.launchScanner(
            context = request.context,
            from = request.from,
            title = request.title,
            desc = request.desc,
            albumVisible = request.albumVisible,
            isShowInput = request.isShowInput,
            editHint = request.editHint,
            cameraPermissionConf = cameraPermissionConf,
            storagePermissionConf = storagePermissionConf,
            callback = object : QRCodeScanner.Callback {
                // The result may be null, and it is forwarded without a check, so the strategy's
                // callback must accept null.
                override fun onResult(result: String?) {
                    callback.onResult(result)
                }
            }
        )
    }
}
