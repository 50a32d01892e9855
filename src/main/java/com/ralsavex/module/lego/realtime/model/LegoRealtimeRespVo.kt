/*
 * Response holder whose resultCode and message stay null unless a deserializer fills them;
 * SUCCESS_CODE is 200.
 */
package com.ralsavex.module.lego.realtime.model

import androidx.annotation.Keep

@Keep
class LegoRealtimeRespVo {

    val resultCode: String? = null
    val message: String? = null

    override fun toString(): String {
        return "LegoRtRespVo(resultCode=$resultCode, message=$message)"
    }

    companion object {
        const val SUCCESS_CODE = "200"
    }
}
