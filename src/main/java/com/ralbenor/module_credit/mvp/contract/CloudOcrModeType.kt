/*
 * Links each OCR mode to a WbCloudOcrSDK type; identification with normal mode is the only one.
 */
package com.ralbenor.module_credit.mvp.contract

import com.webank.mbank.ocr.WbCloudOcrSDK

enum class CloudOcrModeType(val ocrType: WbCloudOcrSDK.WBOCRTYPEMODE) {
    IDENTIFICATION(WbCloudOcrSDK.WBOCRTYPEMODE.WBOCRSDKTypeNormal)
}
