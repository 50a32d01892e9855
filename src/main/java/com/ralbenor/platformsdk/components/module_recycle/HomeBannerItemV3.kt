/*
 * Describes one banner's photo id, image, link and title; aspect ratio is a string, so users must
 * parse it.
 */
package com.ralbenor.platformsdk.components.module_recycle

data class HomeBannerItemV3(
    var com_photo_id: String? = null,
    var aspect_ratio: String? = null,
    var img_url: String? = null,
    var jump_link: String? = null,
    var title: String? = null
)
