/*
 * Read-only comment fields; created_at stays a string and is not parsed.
 */
package com.lanmetra.module_repair.entity

data class RepairCommentItemInfo(
    val content: String? = null,
    val created_at: String? = null,
    val avatar: String? = null,
    val nickname: String? = null,
)
