/*
 * Holds the mutable shape settings that a decoration reads when measuring and drawing. After
 * changing fields in code, call invalidate() so the decoration rebuilds its drawables and redraws.
 */
package com.lanmetra.module_repair.widget.base.common

import android.graphics.Color

/**
 * radiusArr8, when set, holds 8 floats: an x and a y radius for each of the four corners.
 */
data class GeminiLayoutBuilder(
        private val iCommonLayoutDecoration: ICommonLayoutDecoration,
        /** 圆角半径 */
        var radius: Float = 0f,

        /** 4个圆角半径 */
        var radiusArr8: MutableList<Float>? = null,

        /** 宽高比例 */
        var aspect_ratio: Float = 0f,

        /** 边框宽度 */
        var borderWidth: Float = 0f,

        /** 边框颜色 */
        var borderColor: Int = Color.TRANSPARENT,

        /**渐变开始色值 */
        var gradientStart: Int = Color.TRANSPARENT,

        /** 渐变结束色值 */
        var gradientEnd: Int = Color.TRANSPARENT,

        /** 渐变方向（默认由上及下），
         * 0: 由上及下
         * 其他值: 由左及右 */
        var gradientDirection: Int = 0
) {

    /**
     * Delegates to the decoration that owns this builder.
     */
    fun invalidate() {
        iCommonLayoutDecoration.invalidateLayout()
    }

}
