/*
 * Holds content plus an is_bold flag stored as a string, not a Boolean; both default to null.
 */
package com.ralbenor.module_recycle.bean.data

data class SubmitPopContentItemInfo(
        val is_bold: String? = null,
        val content: String? = null
)
