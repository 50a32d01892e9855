/*
 * A FlexboxLayout that places children in a fixed number of equal-width columns. Before each
 * measure pass it rewrites every child's width and left and top margins from columnsNumber,
 * columnsMargin and rowsMargin, then lets Flexbox wrap the children into rows. Changes to these
 * properties show up on the next measure.
 */
package com.ralsavex.module.searchfilter.view

import android.content.Context
import android.util.AttributeSet

import com.google.android.flexbox.FlexboxLayout
import com.ralsavex.module.searchfilter.constant.DP
import com.ralsavex.module.warningdialog.WarningDialog

class FixColumnsFlexboxLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : FlexboxLayout(context, attrs, defStyleAttr) {

    /**
     * 列与列的间距
     */
    var columnsMargin = DP.DP8

    /**
     * 行与行的间距
     */
    var rowsMargin = DP.DP8

    /**
     * 列数
     */
    var columnsNumber = 3
        set(value) {
            // Values below 1 are passed to WarningDialog as an IllegalArgumentException and then
            // replaced by 1, which keeps the division and modulo below away from zero.
            field = if (value < 1) {
                WarningDialog.warning().throwable(IllegalArgumentException("columnsNumber can not < 1")).thw()
                1
            } else {
                value
            }
        }

    init {
        // 默认wrap
        flexWrap = 1
    }

    /**
     * @return [width]对应的item宽度
     */
    private fun getChildWidth(width: Int) : Int {
        // Subtracts the gaps between columns and splits the rest evenly, rounding down: e.g. width
        // 1000, margin 24 and 3 columns give (1000 - 48) / 3 = 317.
        return when (columnsNumber) {
            1 -> width
            else -> (width - columnsMargin * (columnsNumber - 1)) / columnsNumber
        }
    }

    private fun setNotFirstColumnsMargin(lp: LayoutParams, index: Int) {
        // Children at indexes divisible by the column count start a row, so they get no left gap.
        if (index % columnsNumber == 0) {
            lp.leftMargin = 0
            return
        }
        lp.leftMargin = columnsMargin
    }

    private fun setNotFirstRowsMargin(lp: LayoutParams, index: Int) {
        // The first columnsNumber children form the top row, so they get no top gap.
        if (index < columnsNumber) {
            lp.topMargin = 0
            return
        }
        lp.topMargin = rowsMargin
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val childWidth = getChildWidth(MeasureSpec.getSize(widthMeasureSpec))
        repeat(childCount) {
            // Children must carry FlexboxLayout.LayoutParams, or this cast throws.
            val lp = getChildAt(it).layoutParams as LayoutParams
            lp.width = childWidth
            if (columnsMargin > 0) {
                setNotFirstColumnsMargin(lp, it)
            }
            if (rowsMargin > 0) {
                setNotFirstRowsMargin(lp, it)
            }
        }
        // Widths and margins are written before super.onMeasure so that Flexbox measures with
        // them.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }
}
