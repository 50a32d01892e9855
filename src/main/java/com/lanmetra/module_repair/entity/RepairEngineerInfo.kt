/*
 * Read-only engineer fields, all nullable strings, including no and mobile.
 */
package com.lanmetra.module_repair.entity

data class RepairEngineerInfo(
    val username: String? = null,
    val no: String? = null,
    val head_img: String? = null,
    val mobile: String? = null
)
