package com.ralsavex.module.searchfilter.view

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.MotionEvent
import android.widget.LinearLayout
import android.widget.TextView
import com.ralsavex.module.searchfilter.constant.Color

/**
 * 右侧索引条：竖排的索引文字，点按或滑过时选中并回调 (索引文字, 位置)。
 */
class RightSelectView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private var labels: List<String> = emptyList()
    private var onSelected: ((String, Int) -> Unit)? = null
    private var selectedIndex = -1

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL
    }

    fun initData(labels: List<String>, onSelected: (String, Int) -> Unit) {
        this.labels = labels
        this.onSelected = onSelected
        selectedIndex = -1
        removeAllViews()
        labels.forEach { label ->
            addView(TextView(context).apply {
                text = label
                gravity = Gravity.CENTER
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f)
                setTextColor(Color.TEXT_NORMAL)
            }, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        }
    }

    /** 只改变选中的展示，不回调 */
    fun select(index: Int) {
        if (index !in labels.indices) return
        selectedIndex = index
        for (i in 0 until childCount) {
            (getChildAt(i) as? TextView)?.setTextColor(if (i == index) Color.TEXT_SELECTED else Color.TEXT_NORMAL)
        }
    }

    fun select(label: String) {
        select(labels.indexOf(label))
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (labels.isEmpty()) return super.onTouchEvent(event)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                parent?.requestDisallowInterceptTouchEvent(true)
                val index = indexAt(event.y)
                if (index != selectedIndex && index in labels.indices) {
                    select(index)
                    onSelected?.invoke(labels[index], index)
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> parent?.requestDisallowInterceptTouchEvent(false)
        }
        return true
    }

    private fun indexAt(y: Float): Int {
        for (i in 0 until childCount) {
            if (y < getChildAt(i).bottom) return i
        }
        return childCount - 1
    }
}
