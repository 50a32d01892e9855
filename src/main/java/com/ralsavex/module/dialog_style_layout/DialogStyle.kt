/*
 * Holds immutable display settings for a dialog: where it sits, how it animates in and out, its
 * backdrop color and how its content is sized. Allowed gravity, animation and visibility values
 * are Int constants in the companion, each set grouped by a source-retained IntDef annotation that
 * only lint checks. Corner radius and content percentages are checked once, in init.
 */
package com.ralsavex.module.dialog_style_layout

import android.graphics.Color
import androidx.annotation.ColorInt
import androidx.annotation.IntDef
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

class DialogStyle(
    @DialogGravity val gravity: Int = GRAVITY_BOTTOM,
    @DialogAnimation val animationType: Int = ANIMATE_IN_FROM_BOTTOM,
    @ColorInt val backgroundColor: Int = Color.argb(0x7D, 0x00, 0x00, 0x00),
    val animateInEnable: Boolean = true,
    val animateOutEnable: Boolean = true,
    cornerRadius: Int = 0,
    contentPercentWidth: Float = .65F,
    contentPercentHeight: Float = .65F,
    val contentLayoutWidth: Int = 0,
    val contentLayoutHeight: Int = 0
) {
    /**
     * Declared without initializers so that init can store checked copies of the constructor
     * parameters of the same names.
     */
    val cornerRadius: Int
    val contentPercentWidth: Float
    val contentPercentHeight: Float

    @Retention(AnnotationRetention.SOURCE)
    @IntDef(GRAVITY_LEFT, GRAVITY_TOP, GRAVITY_RIGHT, GRAVITY_BOTTOM, GRAVITY_CENTER)
    annotation class DialogGravity
    @Retention(AnnotationRetention.SOURCE)
    @IntDef(ANIMATE_IN_FROM_LEFT, ANIMATE_IN_FROM_RIGHT, ANIMATE_IN_FROM_BOTTOM, ANIMATE_IN_FROM_TOP,ANIMATE_IN_ALPHA)
    annotation class DialogAnimation
    @Retention(AnnotationRetention.SOURCE)
    @IntDef(STATE_VISIBLE, STATE_BECOMING_VISIBLE, STATE_INVISIBLE, STATE_BECOMING_INVISIBLE)
    annotation class DialogVisibility

    companion object {
        const val TRANSITION_DURATION = 300L

        //region DialogGravity
        const val GRAVITY_LEFT = 1
        const val GRAVITY_RIGHT = 3
        const val GRAVITY_TOP = 2
        const val GRAVITY_BOTTOM = 4
        const val GRAVITY_CENTER = 5

        //endregion
        // region DialogAnimation
        const val ANIMATE_IN_FROM_LEFT = 33
        /**
         * Animation values run consecutively from 33 to 37, each defined as an offset from
         * ANIMATE_IN_FROM_LEFT.
         */
        const val ANIMATE_IN_FROM_RIGHT = ANIMATE_IN_FROM_LEFT + 1
        const val ANIMATE_IN_FROM_TOP = ANIMATE_IN_FROM_LEFT + 2
        const val ANIMATE_IN_FROM_BOTTOM = ANIMATE_IN_FROM_LEFT + 3
        const val ANIMATE_IN_ALPHA = ANIMATE_IN_FROM_LEFT + 4

        //endregion
        // region DialogVisibility
        const val STATE_BECOMING_VISIBLE = 17
        /**
         * Visibility values run 17 to 20 in the order becoming visible, visible, becoming
         * invisible, invisible.
         */
        const val STATE_VISIBLE = STATE_BECOMING_VISIBLE + 1
        const val STATE_INVISIBLE = STATE_BECOMING_VISIBLE + 3
        const val STATE_BECOMING_INVISIBLE = STATE_BECOMING_VISIBLE + 2
        //endregion
    }
    init {
        // corner radius is kept non-negative, percentages are clamped to [0, 1]
        this@DialogStyle.cornerRadius = if (cornerRadius > 0) cornerRadius else 0
        // For example, 1.4F becomes 1F and -0.2F becomes 0F.
        this@DialogStyle.contentPercentWidth =
            contentPercentWidth.coerceAtMost(1F).coerceAtLeast(0F)
        this@DialogStyle.contentPercentHeight =
            contentPercentHeight.coerceAtMost(1F).coerceAtLeast(0F)
    }
}
