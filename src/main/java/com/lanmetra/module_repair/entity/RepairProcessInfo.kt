/*
 * Pairs an image URL with a jump URL, and both default to null.
 */
package com.lanmetra.module_repair.entity

data class RepairProcessInfo(
    val img_url: String? = null,
    val jump_url: String? = null
)
