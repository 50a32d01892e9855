/*
 * Pairs an optional title with a reassignable, nullable list of entries.
 */
package com.ralbenor.platformsdk.components.module_recycle

data class OldChangeNewInfo(
    val title: String? = null,
    var list: List<OldChangeNewItemInfo>? = null
)
