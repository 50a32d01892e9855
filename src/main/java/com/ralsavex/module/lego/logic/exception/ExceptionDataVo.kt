/*
 * Holds the fields of one exception report, most with defaults. The clienttime value defaults to
 * the timestamp taken at construction, so the two match unless set apart. The backup map starts
 * null and is created on demand by addBackUp.
 */
package com.ralsavex.module.lego.logic.exception

import androidx.annotation.Keep

@Keep
data class ExceptionDataVo(
    val cookieid: String? = "",
    val timestamp: String = System.currentTimeMillis().toString(),
    val appid: String = "ralsavex",
    val pagetype: String,
    val actiontype: String,
    val ua: String? = "",
    val version: String?,
    val clienttime: String = timestamp,
    val os: String = "android",
    val osv: String,
    val resolution: String,
    val devid: String,
    val clientip: String? = "",
    val city: String? = "",
    val apn: String? = "",

    var backup: MutableMap<String, String>? = null
) {
    fun addBackUp(key: String, value: String) {
        // The map is created only on the first call and stored in backup, so later calls add to
        // the same map. A repeated key overwrites its earlier value.
        val t = backup ?: HashMap<String, String>().also { backup = it }
        t[key] = value
    }
}
