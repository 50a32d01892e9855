/*
 * Holds a nullable title and content; SubmitPayScoreInfo collects these in pop_list.
 */
package com.ralbenor.module_recycle.bean.data

data class SubmitScorePopupInfo(
        val title: String? = null,
        val content: String? = null
)
