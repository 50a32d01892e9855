/*
 * Holds one check label's display and link strings, and its type picks the all-pass style.
 */
package com.ralsavex.module.goodscard.data.element

import androidx.annotation.Keep

@Keep
class SimpleCheckLabelInfo(
        val borderColor: String? = null,
        val bgColor: String? = null,
        val labelText: String? = null,
        val opType: String? = null,
        val icon: String? = null,
        val postId: String? = null,
        val textColor: String? = null,
        val jumpUrl: String? = null,
        val type: String? = null //类型
) {
    fun isAllPassStyle(): Boolean {
        // A null type, or any value other than "1", yields false.
        return "1" == this.type
    }
}
