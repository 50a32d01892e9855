/*
 * Carries two nullable strings, use_h5 and jump_url, both null by default.
 */
package com.lanmetra.module_repair.entity

data class RepairHomeAbData (
    var use_h5: String? = null,
    var jump_url: String? = null
){}
