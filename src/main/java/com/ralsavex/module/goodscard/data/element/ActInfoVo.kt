/*
 * Holds the names, prices, colors, image and discount text of an activity display, plus a style
 * code that is normalized before callers compare it with the s, a and b constants.
 */
package com.ralsavex.module.goodscard.data.element

import androidx.annotation.Keep
import java.util.Locale

@Keep
class ActInfoVo(
    /**
     * 活动名称
     */
    val actName: String?,
    /**
     * 活动名称色值
     */
    val actNameColor: String?,
    /**
     * 活动标题
     */
    val actPriceDesc: String?,
    /**
     * 活动标题色值
     */
    val actPriceDescColor: String?,
    /**
     * 活动价格
     */
    val actPrice: String?,
    /**
     * 活动价格色值
     */
    val actPriceColor: String?,
    /**
     * 图片地址
     */
    val imgUrl: String?,
    /**
     *  优惠信息
     */
    val discountInfo: String?,
    /**
     * 优惠信息色值
     */
    val discountInfoColor: String?,
    /**
     * style 样式 s/a/b
     */
    private val style: String?
) {
    companion object {
        const val STYLE_S = "s"
        const val STYLE_A = "a"
        const val STYLE_B = "b"
    }

    /**
     * Lowercasing with a fixed locale lets "S" match STYLE_S, and a null style becomes an empty
     * string that matches none of them.
     */
    fun getStyle() = style?.lowercase(Locale.CHINA) ?: ""
}
