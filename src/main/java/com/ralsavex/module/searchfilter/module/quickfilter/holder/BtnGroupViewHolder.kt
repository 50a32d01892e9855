/*
 * Binds one quick-filter group into a row: a title with an icon above a flex layout of filter
 * buttons whose column count depends on the group type. bind removes and rebuilds every child view
 * on each call. Groups larger than EXPANDABLE_LIMIT show five buttons plus an expand button,
 * unless needExpand says to show them all. Selecting a style 112 or 117 button updates both the
 * view and its item and reports the change to the adapter's outCallback. Expand and collapse
 * clicks change the group state and ask the adapter to rebind this position.
 */
package com.ralsavex.module.searchfilter.module.quickfilter.holder

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.facebook.drawee.view.SimpleDraweeView
import com.google.android.flexbox.FlexboxLayout
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.ralsavex.module.searchfilter.R
import com.ralsavex.module.searchfilter.constant.DP
import com.ralsavex.module.searchfilter.module.allfilter.button.ExpandButton
import com.ralsavex.module.searchfilter.module.quickfilter.QuickFilterGroupAdapter
import com.ralsavex.module.searchfilter.utils.ButtonCreator
import com.ralsavex.module.searchfilter.utils.setFilterImgVoFixedHeightAdjustableWidth
import com.ralsavex.module.searchfilter.view.FixColumnsFlexboxLayout
import com.ralsavex.module.searchfilter.view.StateButton
import com.ralsavex.module.searchfilter.vo.filter.FilterMenuButtonItemVo
import com.ralsavex.module.searchfilter.vo.filter.FilterQuickItemGroupVo

import kotlin.math.min

@NBSInstrumented
class BtnGroupViewHolder(view: View, val adapter: QuickFilterGroupAdapter) :
    RecyclerView.ViewHolder(view) {

    val tvTitle: TextView = itemView.findViewById(R.id.tv_title)
    val sdvTitleIcon: SimpleDraweeView = itemView.findViewById(R.id.sdv_title_icon)
    val flFilter: FixColumnsFlexboxLayout = itemView.findViewById(R.id.fl_filter)

    fun bind(groupVo: FilterQuickItemGroupVo, position: Int) {
        val childList = groupVo.childBtnList
        val mHead = groupVo.text
        val headImgVo = groupVo.img
        tvTitle.text = mHead
        sdvTitleIcon.setFilterImgVoFixedHeightAdjustableWidth(headImgVo)
        flFilter.removeAllViews()
        // isWide is checked first, so a group that is both wide and full gets 2 columns.
        flFilter.columnsNumber = if (groupVo.isWide()) 2 else if (groupVo.isFull()) 1 else 3
        val childSizes = childList.size
        if (childSizes <= EXPANDABLE_LIMIT) {
            addExpandableViewChild(groupVo, 0, childSizes)
        } else {
            // Five buttons show before the expand button takes the sixth slot; e.g. 8 children
            // with none selected past index 4 give indices 0–4 plus a collapsed expand button.
            val takeResult = EXPANDABLE_LIMIT - 1
            addExpandableViewChild(groupVo, 0, takeResult)
            // When the group opens, setExpand is stored on it so later binds keep the full list.
            // The button's click then records the user's wish to collapse and rebinds the row.
            if (needExpand(groupVo, takeResult, childSizes)) {
                groupVo.setExpand()
                addExpandableViewChild(groupVo, takeResult, childSizes)
                val expandButton = makeExpandButtonWithLayoutParams()
                expandButton.setExpand(true)
                expandButton.setOnClickListener {
                    groupVo.setPickup(true)
                    adapter.notifyItemChanged(position)
                }
                flFilter.addView(expandButton)
            } else {
                val expandButton = makeExpandButtonWithLayoutParams()
                expandButton.setExpand(false)
                expandButton.setOnClickListener {
                    groupVo.setExpand()
                    adapter.notifyItemChanged(position)
                }
                flFilter.addView(expandButton)
            }
        }
    }

    /**
     * True when any child from limit up to childSizes, capped at the list size, is selected; this
     * lets a selection in the hidden part force the group open.
     */
    private fun hasSelectedChild(
        groupVo: FilterQuickItemGroupVo,
        limit: Int,
        childSizes: Int
    ): Boolean {
        val childList = groupVo.childBtnList
        for (index in limit until min(childSizes, childList.size)) {
            if (childList[index].isSelected) {
                return true
            }
        }
        return false
    }

    /**
     * Adds buttons for indices offset up to limit, capped at the list size, so a larger limit
     * never reads past the list.
     */
    private fun addExpandableViewChild(groupVo: FilterQuickItemGroupVo, offset: Int, limit: Int) {
        val childList = groupVo.childBtnList
        for (childIndex in offset until min(limit, childList.size)) {
            val menuButton =
                makeButtonWithLayoutParams(groupVo, childList[childIndex], childIndex)
            flFilter.addView(menuButton)
        }
    }

    private fun makeButtonWithLayoutParams(
        groupVo: FilterQuickItemGroupVo,
        itemVo: FilterMenuButtonItemVo,
        position: Int
    ): StateButton {
        val context = itemView.context
        val button = ButtonCreator.createButton(context, itemVo)
        button.tag = itemVo
        // Only styles 112 and 117 get a click handler here; buttons of other styles are added
        // without one.
        when (itemVo.style) {
            "112", "117" -> {
                button.setOnClickListener {
                    // Disabled items ignore clicks and keep their state.
                    if (!itemVo.isEnabled) {
                        return@setOnClickListener
                    }
                    var isSelect = !button.isSelected
                    // 单选时先清空组内其它选中项
                    if (isSelect && groupVo.selectionType == "1") {
                        // Button views and items hold selection separately, so both are cleared.
                        unSelectedAllButtonChild()
                        groupVo.setToUnselected(null)
                    }
                    itemVo.setSelected(isSelect)
                    button.isSelected = isSelect
                    // position here is the child's index within the group, not the adapter
                    // position of the row.
                    adapter.outCallback?.onGroupChildSelectChanged(
                        itemVo, itemVo.needRefresh(), groupVo.menuName, position
                    )
                }
            }
        }
        // Every button gets a width of 0; only the height differs, DP51 for style 117 and DP44
        // otherwise.
        val widthSquare = 0
        if (itemVo.style == "117") {
            button.layoutParams =
                FlexboxLayout.LayoutParams(widthSquare, DP.DP51.toInt())
        } else {
            val widthHeightSquare = DP.DP44.toInt()
            button.layoutParams =
                FlexboxLayout.LayoutParams(widthSquare, widthHeightSquare)
        }
        return button
    }

    /**
     * Clears only the selected look of StateButton children and skips other views; item state is
     * left to the caller.
     */
    private fun unSelectedAllButtonChild() {
        for (childIndex in 0 until flFilter.childCount) {
            val childView = flFilter.getChildAt(childIndex)
            if (childView !is StateButton) {
                continue
            }
            childView.isSelected = false
        }
    }

    /**
     * An expanded group stays open; otherwise a collapse the user asked for wins; otherwise it
     * opens only if a hidden child is selected. E.g. 8 children, index 6 selected and neither flag
     * set: the group opens.
     */
    private fun needExpand(groupVo: FilterQuickItemGroupVo, offset: Int, limit: Int): Boolean {
        if (groupVo.isExpand) {
            return true
        }
        if (groupVo.userWantPickup) {
            return false
        }
        return hasSelectedChild(groupVo, offset, limit)
    }

    private fun makeExpandButtonWithLayoutParams(): ExpandButton {
        val context = itemView.context
        val expandButton = ExpandButton(context)
        val widthSquare = 0
        val widthHeightSquare = DP.DP44.toInt()
        expandButton.layoutParams =
            FlexboxLayout.LayoutParams(widthSquare, widthHeightSquare)
        return expandButton
    }

    companion object {

        /**
         * Groups with at most this many children show every button and no expand button.
         */
        const val EXPANDABLE_LIMIT = 6
    }
}
