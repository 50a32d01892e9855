/*
 * A full-width row view, inflated from its own layout, that shows a label and an arrow for
 * expanding or collapsing a filter group. Callers flip it with setExpand, which changes only the
 * text and the arrow angle; the view keeps no expand state of its own.
 */
package com.ralsavex.module.searchfilter.module.allfilter.button

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.ralsavex.module.searchfilter.R
import com.ralsavex.module.searchfilter.constant.DP

/**
 * 展开按钮
 */
class ExpandButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val tvText: TextView
    private val ivArrow: ImageView

    init {
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, DP.DP44)
        inflate(getContext(), R.layout.searchfilter_search_filter_menu_expand_item, this)
        tvText = findViewById(R.id.tv_text)
        ivArrow = findViewById(R.id.iv_arrow)
    }

    fun setExpand(isExpand: Boolean) {
        if (isExpand) {
            // 展开的情况
            tvText.text = "收起更多"
            // Rotating by 180 degrees turns the arrow to point the other way, and 0 restores the
            // layout's own orientation.
            ivArrow.rotation = 180f
        } else {
            // 收缩的情况
            tvText.text = "查看更多"
            ivArrow.rotation = 0f
        }
    }
}
