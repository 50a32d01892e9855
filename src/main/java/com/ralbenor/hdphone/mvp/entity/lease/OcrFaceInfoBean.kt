/*
 * Response model whose optional data holds eight nullable strings; both levels are data classes
 * with generated equals, hashCode, toString and copy.
 */
package com.ralbenor.hdphone.mvp.entity.lease

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse

/**
 * Generated equality compares only data, not inherited BaseResponse fields.
 */
data class OcrFaceInfoBean(var data: DataBean? = null) : BaseResponse() {
    data class DataBean(
        var zljKeyLicence: String? = null,
        var openApiAppVersion: String? = null,
        var faceId: String? = null,
        var openApiAppId: String? = null,
        var openApiSign: String? = null,
        var openApiUserId: String? = null,
        var agreementNo: String? = null,
        var openApiNonce: String? = null) {
    }
}
