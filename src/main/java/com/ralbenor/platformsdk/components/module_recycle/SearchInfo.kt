/*
 * Pairs a tip with an optional model_list of SearchItem; both default to null.
 */
package com.ralbenor.platformsdk.components.module_recycle

data class SearchInfo(
    val tip: String? = null,
    val model_list: List<SearchItem>? = null
)
