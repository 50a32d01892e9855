/*
 * Groups a title with an optional list of RepairCommentItemInfo entries.
 */
package com.lanmetra.module_repair.entity

data class RepairCommentInfo(
    val title: String? = null,
    val comment_list: List<RepairCommentItemInfo>? = null
)
