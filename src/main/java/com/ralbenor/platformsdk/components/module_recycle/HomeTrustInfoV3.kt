/*
 * Mutable holder whose nullable string fields all start null and may be reassigned.
 */
package com.ralbenor.platformsdk.components.module_recycle

data class HomeTrustInfoV3(
    var bg_img: String? = null,
    var icon: String? = null,
    var jump_url: String? = null,
    var text: String? = null,
    var title: String? = null
)
