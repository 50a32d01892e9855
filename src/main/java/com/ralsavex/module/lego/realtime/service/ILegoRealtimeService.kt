package com.ralsavex.module.lego.realtime.service

import com.ralsavex.module.lego.realtime.model.EventMsgModel
import com.ralsavex.module.lego.realtime.model.LegoRealtimeRespVo
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST

/**
 * The realtime event endpoint: the send url itself, with the device headers and the events as
 * a JSON list.
 */
interface ILegoRealtimeService {
    @POST(".")
    fun reportLegoEvent(
        @HeaderMap headers: Map<String, String>,
        @Body events: List<EventMsgModel>,
    ): Call<LegoRealtimeRespVo>
}
