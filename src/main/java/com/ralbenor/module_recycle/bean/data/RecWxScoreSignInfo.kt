/*
 * Carries nullable app, order and service identifiers, a query string and optional pop_info, and
 * is marked Serializable.
 */
package com.ralbenor.module_recycle.bean.data

import java.io.Serializable

data class RecWxScoreSignInfo(
        val appid: String? = null,
        val out_order_no: String? = null,
        val service_id: String? = null,
        val order_id: String? = null,
        val query: String? = null,
        val pop_info: WxScorePopInfo? = null
) : Serializable
