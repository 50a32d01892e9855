package com.ralsavex.module.goodscard.data.element

import androidx.annotation.Keep

/**
 * 全检标签信息项
 */
@Keep
class FullCheckLabelsInfoItem(
    val icon: String? = null,
    val labelsInfo: List<LabelsInfoItem>? = null,
    val title: String? = null,
    val jumpUrl: String? = null
)
