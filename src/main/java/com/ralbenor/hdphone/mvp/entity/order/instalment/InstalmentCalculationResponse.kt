/*
 * Parses an instalment calculation reply whose config arrives either nested under data or respData
 * or at the top level; body() unifies both shapes.
 */
package com.ralbenor.hdphone.mvp.entity.order.instalment

import com.google.gson.annotations.SerializedName
import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse

class InstalmentCalculationResponse : BaseResponse() {
    @SerializedName(alternate = ["respData"], value = "data")
    var data: InstalmentCalculationData? = null
    var instalmentConfig: InstalmentConfig? = null

    /**
     * 优先返回 data；没有时用顶层的 instalmentConfig 包装一个。
     */
    fun body(): InstalmentCalculationData? {
        // A non-null data is returned even when its own instalmentConfig is null.
        if (data != null) return data
        return if (instalmentConfig != null) {
            InstalmentCalculationData(instalmentConfig)
        } else null
    }
}
