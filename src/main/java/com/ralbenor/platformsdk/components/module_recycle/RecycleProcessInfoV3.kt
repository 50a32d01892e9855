/*
 * Holds title, subtitle, process_img and more_url for a recycle process; each defaults to null.
 */
package com.ralbenor.platformsdk.components.module_recycle

data class RecycleProcessInfoV3(
        val more_url: String? = null,
        val process_img: String? = null,
        // 标题
        val title: String? = null,
        // 副标题
        val subtitle: String? = null
)
