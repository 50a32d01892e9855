package com.ralbenor.platformsdk.components.module_recycle

/**
 * 回收首页弹窗
 */
data class HomePopupInfoV3(
    val com_photo_id: String? = null,
    val jump_link: String? = null,
    val img_url: String? = null,
    val aspect_ratio: String? = null,
    val promote_type: String? = null
)
