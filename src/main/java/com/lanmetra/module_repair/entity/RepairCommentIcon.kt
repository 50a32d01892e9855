/*
 * Holds a count and jump_url, both nullable; count is text.
 */
package com.lanmetra.module_repair.entity

data class RepairCommentIcon(
    var count: String? = null,
    var jump_url: String? = null
)
