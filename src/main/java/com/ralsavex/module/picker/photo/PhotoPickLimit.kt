package com.ralsavex.module.picker.photo

/**
 * 一次选择的总数限制；仅控制「本次最多选几个」。
 *
 * @property maxTotal 优先级最高，直接约束总数（图片+视频合计）。
 * @property maxImages 仅在 maxTotal 为 null 时用于推导总数上限（与 maxVideos 相加）。
 * @property maxVideos 仅在 maxTotal 为 null 时用于推导总数上限。
 *
 * 优先级：maxTotal > maxImages/maxVideos。若均为 null，不传
 * [MediaStore.EXTRA_PICK_IMAGES_MAX]。
 */
data class PhotoPickLimit(
    val maxTotal: Int? = null,
    val maxImages: Int? = null,
    val maxVideos: Int? = null
) {
    /**
     * 计算并约束到 [1, 100] 的单一上限，供 [MediaStore.EXTRA_PICK_IMAGES_MAX] 使用。
     * 若均为 null 返回 null。
     */
    fun toSystemMax(): Int? {
        // maxTotal wins even when maxImages or maxVideos are also set; a null side of the pair
        // counts as zero, e.g. maxImages=3, maxVideos=null gives 3.
        val raw: Int? = when {
            maxTotal != null -> maxTotal
            maxImages != null || maxVideos != null -> (maxImages ?: 0) + (maxVideos ?: 0)
            else -> null
        }
        // Zero or negative totals are raised to 1 and values above 100 are cut to 100, so e.g. 0
        // yields null and 150 yields 100.
        return raw?.coerceIn(1, 100)?.takeIf { it > 1 } // 仅 1 时用系统默认，不传 extra
    }
}
