/*
 * Holds string fields that Gson reads from JSON. The JSON key "package" maps to packagex because
 * package is a Kotlin keyword.
 */
package com.lanmetra.module_repair.entity

import com.google.gson.annotations.SerializedName

data class RepairWeixinInfo(
    val appid: String? = null,
    val partnerid: String? = null,
    val prepayid: String? = null,
    @SerializedName("package")
    val packagex: String? = null,
    val noncestr: String? = null,
    val timestamp: String? = null,
    val sign: String? = null
)
