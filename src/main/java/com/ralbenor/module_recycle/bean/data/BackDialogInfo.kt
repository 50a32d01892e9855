/*
 * Pairs a strategy type string with optional dialog content, and both default to null.
 */
package com.ralbenor.module_recycle.bean.data

data class BackDialogInfo(
    val strategy_type: String? = null,
    val content: BackDialogContentInfo? = null
)
