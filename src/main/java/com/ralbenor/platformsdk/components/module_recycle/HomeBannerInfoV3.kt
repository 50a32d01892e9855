/*
 * Wraps an optional list of banner items, which defaults to null.
 */
package com.ralbenor.platformsdk.components.module_recycle

data class HomeBannerInfoV3(
    var banner_list: List<HomeBannerItemV3>? = null
)
