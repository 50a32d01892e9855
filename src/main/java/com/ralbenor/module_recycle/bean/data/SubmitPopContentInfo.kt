/*
 * Pairs an optional title with a list of SubmitPopContentItemInfo entries; both default to null.
 */
package com.ralbenor.module_recycle.bean.data

data class SubmitPopContentInfo(
        val title: String? = null,
        val list: List<SubmitPopContentItemInfo>? = null
)
