/*
 * Holds one banner's id, aspect ratio, jump URL, image URL and name, each a nullable string
 * defaulting to null.
 */
package com.lanmetra.module_repair.entity

data class BannerItemInfo(
    val banner_id: String? = null,
    val aspect_ratio: String? = null,
    val jump_url: String? = null,
    val img_url: String? = null,
    val banner_name: String? = null

)
