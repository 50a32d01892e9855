/*
 * A price entry with its type, text and amount, plus mutable display-text and currency fields.
 */
package com.ralsavex.module.goodscard.data

import androidx.annotation.Keep

@Keep
class PriceInfo(
    val type: String?, // 类型
    val text: String?, // 展示的文案
    val value: String?, // 金额
    var priceText: String? = null, // 展示的金额文案
    var currencyType: String? = null // 币种
) {
    constructor() : this(null, null, null)

    /**
     * 文案和类型都非空时有效
     */
    val isValid: Boolean
        get() = !text.isNullOrEmpty() && !type.isNullOrEmpty()
}
