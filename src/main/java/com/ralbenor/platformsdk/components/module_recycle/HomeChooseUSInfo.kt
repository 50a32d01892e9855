/*
 * Pairs an optional title with an optional item list, both null by default.
 */
package com.ralbenor.platformsdk.components.module_recycle

data class HomeChooseUSInfo(
    var title: String? = null,
    var img_list: List<HomeChooseUSItem>? = null
)
