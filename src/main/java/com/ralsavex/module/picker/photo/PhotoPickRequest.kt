package com.ralsavex.module.picker.photo

import android.net.Uri

/**
 * 相册选择请求参数：媒体类型与选中数量限制。
 *
 * @property selectedUris 指定进入相册时的预选 Uri 列表。
 */
data class PhotoPickRequest(
    val mediaType: PhotoPickMediaType = PhotoPickMediaType.IMAGE_AND_VIDEO,
    val limit: PhotoPickLimit? = null,
    val selectedUris: ArrayList<Uri>? = null
)
