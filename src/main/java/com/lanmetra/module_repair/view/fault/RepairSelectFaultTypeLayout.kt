/*
 * Shows a list of fault types as text buttons inside a LinearLayout and lets the user pick exactly
 * one. buildHitchButtonData rebuilds all children from the list, styling the item at selectedIndex
 * as selected. Selection is not kept in a field: the selected child is the one whose tag equals
 * selectedTagKey, and updateSelectedStyle is the only place that sets or clears that tag. A click
 * finds the tagged child, restyles the old and new items, then reports the position and item to
 * the listener. The listener may be set before or after the data, since the click handler reads
 * the field only when a click happens.
 */
package com.lanmetra.module_repair.view.fault

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.core.content.ContextCompat

import com.lanmetra.module_repair.R
import com.lanmetra.module_repair.entity.RepairModelDetailHitchMapItem
import com.lanmetra.module_repair.widget.base.view.RTextView2
import com.ralbenor.platformsdk.util.Dimen2Utils

/**
 * 故障类型单选列表
 */
class RepairSelectFaultTypeLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private var onItemClickListener: OnItemClickListener? = null

    /**
     * Builds one full-width button with a 16dp text size and 8dp padding, then applies the
     * selected or unselected style so the initial selection is tagged before any click.
     */
    private fun createItemView(item: RepairModelDetailHitchMapItem?, isFristItem: Boolean, isSelected: Boolean): RTextView2 {
        return RTextView2(context).apply {
            val lp = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                // Only the first item has no top margin, so the 24dp gap appears between items and
                // not above the list.
                topMargin = if (isFristItem) 0 else Dimen2Utils.dpToPx(context, 24.0f)
            }
            layoutParams = lp
            // The dp value is converted to pixels first and passed with COMPLEX_UNIT_PX, so the
            // size is not scaled a second time.
            setTextSize(TypedValue.COMPLEX_UNIT_PX, Dimen2Utils.dpToPx(context, 16.0f).toFloat())
            gravity = Gravity.CENTER

            val padding = Dimen2Utils.dpToPx(context, 8.0f)
            setPadding(padding, padding, padding, padding)
            text = item?.attr_name
            updateSelectedStyle(this, isSelected)
        }
    }

    /**
     * The selected style uses a gradient with white text and sets the tag. The unselected style
     * zeroes the gradient colors, sets a flat background color and grey text, and clears the tag.
     * Both keep the same radius so item shape does not change. A null view is ignored.
     */
    private fun updateSelectedStyle(rTv: RTextView2?, isSelected: Boolean) {
        if (isSelected) {
            rTv?.let {
                it.layoutBuilder?.apply {
                    gradientStart = ContextCompat.getColor(it.context, R.color.repair_color_1890FF)
                    gradientEnd = ContextCompat.getColor(it.context, R.color.repair_color_006EFF)
                    gradientDirection = 1
                    radius = Dimen2Utils.dpToPx(it.context, 8f).toFloat()
                    invalidate()
                }
                it.setTextColor(Color.WHITE)
                it.tag = selectedTagKey
            }
        } else {
            rTv?.let {
                it.layoutBuilder?.apply {
                    gradientStart = 0
                    gradientEnd = 0
                    gradientDirection = 1
                    radius = Dimen2Utils.dpToPx(it.context, 8f).toFloat()
                    invalidate()
                }
                it.setBackgroundColor(Color.parseColor("#E6E9EB"))
                it.setTextColor(ContextCompat.getColor(it.context, R.color.repair_color_999999))
                it.tag = null
            }
        }
    }

    /**
     * Earlier children are removed, so calling this again replaces the list instead of appending
     * to it. A null list leaves the layout empty. A selectedIndex outside the list, such as -1,
     * starts with nothing selected.
     */
    fun buildHitchButtonData(list: List<RepairModelDetailHitchMapItem>?, selectedIndex: Int) {
        if (childCount > 0) removeAllViews()
        list?.forEachIndexed { index, item ->
            val isFirst = index == 0
            val isSelected = selectedIndex == index
            val itemView = createItemView(item, isFirst, isSelected)
            addView(itemView)
            itemView.setOnClickListener { view ->
                val selectedView = findViewWithTag<RTextView2>(selectedTagKey)
                // Tapping the item that is already selected changes nothing and does not notify
                // the listener.
                if (selectedView == view) return@setOnClickListener
                selectedView?.let {
                    updateSelectedStyle(it, false)
                }
                updateSelectedStyle(view as RTextView2, true)
                onItemClickListener?.onItemClick(index, item)
            }
        }
    }

    fun setOnItemClickListener(listener: OnItemClickListener?) {
        this.onItemClickListener = listener
    }

    interface OnItemClickListener {
        fun onItemClick(position: Int, item: RepairModelDetailHitchMapItem?)
    }

    companion object {
        /**
         * This key is the shared tag value that marks the selected child. Both updateSelectedStyle
         * and the click handler compare against it.
         */
        val selectedTagKey: String = "selected_tag"
    }
}
