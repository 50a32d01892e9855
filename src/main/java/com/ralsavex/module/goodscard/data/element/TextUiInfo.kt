/*
 * Pairs optional text with a style flag that defaults to the normal, non-strikethrough style.
 */
package com.ralsavex.module.goodscard.data.element

import androidx.annotation.Keep

@Keep
class TextUiInfo(
    val text: String?,
    val textStyle: Int = TEXT_STYLE_STRIKE_NORMAL
) {
    companion object {
        // 正常样式
        const val TEXT_STYLE_STRIKE_NORMAL = 0

        // 删除线样式
        const val TEXT_STYLE_STRIKE_THRU = 1
    }
}
