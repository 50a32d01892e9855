/*
 * Carries a label type, which defaults to "6", plus a text size.
 */
package com.ralsavex.module.goodscard.data.element

import androidx.annotation.Keep

@Keep
class SearchUidLabel(
    val type: String? = "6",
    val textSize: Float? = null,
    val splitHeight: Int? = null
) {
    companion object
}
