/*
 * Holds the shape, border, gradient and aspect settings the decoration reads; callers change
 * fields, then call refresh so the decoration rebuilds and redraws.
 */
package com.ralbenor.module_recycle.widget.layout

data class GeminiLayoutBuilder(
        private val iCommonLayoutDecoration: ICommonLayoutDecoration,
        var radius: Float = 0f,
        var radiusArr8: List<Float>? = null,
        var aspect_ratio: Float = 0f,
        var borderWidth: Float = 0f,
        var borderColor: Int = 0,
        var gradientStart: Int = 0,
        var gradientEnd: Int = 0,
        var gradientDirection: Int = 0
) {

    fun refresh() {
        iCommonLayoutDecoration.refresh()
    }
}
