/*
 * Value holder for one nullable image URL string, null unless given.
 */
package com.ralbenor.platformsdk.components.module_recycle

data class OndoorBannerItem(
        val img_url: String? = null)
