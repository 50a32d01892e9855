/*
 * Holds an extra price value and an old price with a line flag.
 */
package com.ralsavex.module.goodscard.data

import androidx.annotation.Keep

@Keep
class ExtraPriceInfo(val value: String?, val oldPrice: String?, private val needLineation: String?) {
    /**
     * This is true only for exactly "1"; null or any other value gives false.
     */
    fun needLine() = "1" == needLineation

    constructor() : this(null, null, null)
}
