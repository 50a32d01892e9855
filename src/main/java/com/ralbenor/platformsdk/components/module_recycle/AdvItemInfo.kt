/*
 * Holds one advert's image, jump link and aspect ratio as nullable strings.
 */
package com.ralbenor.platformsdk.components.module_recycle

data class AdvItemInfo(val img_url: String?= null, val jump_url: String? = null, val aspect_ratio: String?= null)
