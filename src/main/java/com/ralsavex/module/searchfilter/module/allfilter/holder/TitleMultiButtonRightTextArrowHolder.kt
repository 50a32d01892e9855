/*
 * Binds a title row whose button grid folds once a group has more than EXPANDABLE_LIMIT children.
 * Both public binders choose a selection callback and go through bindCommon, which resets the
 * grid, sets the column count and calls firstAddExpandableView. That method adds the first buttons
 * and asks needExpand whether to add the rest. It then appends an expand or collapse button whose
 * click changes the group's state and asks the adapter to rebind this position. Expansion state is
 * kept on the group value, so each rebind rebuilds the grid from it.
 */
package com.ralsavex.module.searchfilter.module.allfilter.holder

import android.view.View
import android.widget.TextView

import com.google.android.flexbox.FlexboxLayout
import com.ralsavex.module.searchfilter.R
import com.ralsavex.module.searchfilter.constant.DP
import com.ralsavex.module.searchfilter.module.allfilter.AllFilterAdapter
import com.ralsavex.module.searchfilter.module.allfilter.button.ExpandButton
import com.ralsavex.module.searchfilter.module.allfilter.itemcallback.BaseGroupChildSelectedChangedCallback
import com.ralsavex.module.searchfilter.module.allfilter.itemcallback.TitleMultiButtonRightTextArrowGroupChildSelectedChangedCallback
import com.ralsavex.module.searchfilter.module.allfilter.itemcallback.TitleSubGroupButtonSelectChangedCallback
import com.ralsavex.module.searchfilter.view.FixColumnsFlexboxLayout
import com.ralsavex.module.searchfilter.view.StateButton
import com.ralsavex.module.searchfilter.vo.filter.FilterAllButtonVo
import com.ralsavex.module.searchfilter.vo.filter.FilterAllGroupTitleSubgroupVo
import com.ralsavex.module.searchfilter.vo.filter.FilterBaseAllRightContentViewGroupVo

class TitleMultiButtonRightTextArrowHolder(
    adapter: AllFilterAdapter,
    itemView: View
) : BaseHolder(adapter, itemView), IFlexboxLayoutHolder {

    val tvTitle: TextView = itemView.findViewById(R.id.tv_title)
    override val flFilter: FixColumnsFlexboxLayout = itemView.findViewById(R.id.fl_filter)

    // 超过该数量时折叠，折叠后最后一个位置留给展开按钮
    private val EXPANDABLE_LIMIT = 6

    /**
     * Adds one button per child in the half-open range start until end, passing i so each button
     * knows its index in groupVo.child. Every child in the range must be a FilterAllButtonVo, or
     * the cast throws.
     */
    private fun addExpandableViewChild(
        groupVo: FilterBaseAllRightContentViewGroupVo<*>,
        callback: BaseGroupChildSelectedChangedCallback<FilterAllButtonVo>,
        start: Int,
        end: Int
    ) {
        for (i in start until end) {
            val vo = groupVo.child[i] as FilterAllButtonVo
            val button: StateButton =
                adapter.makeButtonWithLayoutParams(vo, callback, i)
            flFilter.addView(button)
        }
    }

    private fun bindCommon(
        vo: FilterBaseAllRightContentViewGroupVo<*>,
        callback: BaseGroupChildSelectedChangedCallback<FilterAllButtonVo>,
        position: Int
    ) {
        tvTitle.text = vo.title

        flFilter.removeAllViews()
        // Wide groups get one column and others two; the count is set after clearing and before
        // any button is added.
        flFilter.columnsNumber = if (vo.isWide()) 1 else 2

        firstAddExpandableView(vo, callback, position)
    }

    private fun firstAddExpandableView(
        groupVo: FilterBaseAllRightContentViewGroupVo<*>,
        callback: BaseGroupChildSelectedChangedCallback<FilterAllButtonVo>,
        position: Int
    ) {
        val size = groupVo.child.size
        // With the limit of 6, a group of 10 gives firstAddCount 5. Indices 0 to 4 always show,
        // and the sixth slot holds the expand button unless the rest is shown. A group of 6 or
        // fewer shows every child with no button.
        val firstAddCount = Math.min(size, EXPANDABLE_LIMIT - 1)

        // 如果数量少，就直接展示全部
        if (size <= EXPANDABLE_LIMIT) {
            addExpandableViewChild(groupVo, callback, 0, size)
            return
        }

        // 数量大，先展示前 EXPANDABLE_LIMIT - 1 个
        addExpandableViewChild(groupVo, callback, 0, firstAddCount)

        // 如果数量大，且需要展开
        // 根据展开状态或者选中显示控件，加进来
        if (needExpand(groupVo, firstAddCount, size)) {
            // Stores the expansion on the group, then adds the remaining children, indices
            // firstAddCount to size minus one, followed by a collapse button.
            groupVo.setExpand()
            addExpandableViewChild(groupVo, callback, firstAddCount, size)

            val button =
                makeExpandButtonWithLayoutParams()
            button.setExpand(true)
            // The listener captures the position given at bind time. setPickup(true) changes the
            // group, and notifyItemChanged makes the adapter rebind this row, which rebuilds the
            // grid.
            button.setOnClickListener {
                groupVo.setPickup(true)
                adapter.notifyItemChanged(position)
            }
            flFilter.addView(button)
        } else {
            val button =
                makeExpandButtonWithLayoutParams()
            button.setExpand(false)
            button.setOnClickListener {
                // Expanding only changes the group and requests a rebind; the hidden buttons are
                // added by the next pass through firstAddExpandableView.
                groupVo.setExpand()
                adapter.notifyItemChanged(position)
            }
            flFilter.addView(button)
        }
    }

    private fun needExpand(
        groupVo: FilterBaseAllRightContentViewGroupVo<*>,
        firstAddCount: Int,
        size: Int
    ): Boolean {
        // Order matters: an expanded group stays expanded, and a group the user collapsed stays
        // collapsed even when a hidden child is selected. Only otherwise does a selected hidden
        // child force expansion.
        if (groupVo.isExpand()) return true

        if (groupVo.userWantPickup) {
            return false
        }

        return hasSelectedChild(groupVo, firstAddCount, size)
    }

    private fun hasSelectedChild(
        groupVo: FilterBaseAllRightContentViewGroupVo<*>,
        start: Int,
        end: Int
    ): Boolean {
        // Returns true at the first selected child; an empty range returns false.
        for (i in start until end) {
            val vo = groupVo.child[i] as FilterAllButtonVo
            if (vo.isSelected) return true
        }

        return false
    }

    private fun makeExpandButtonWithLayoutParams(): ExpandButton {
        val button = adapter.buttonMaker.makeExpandButton()
        button.layoutParams = FlexboxLayout.LayoutParams(
            0,
            DP.DP44
        )
        return button
    }

    /**
     * position must be this row's adapter position, because the expand and collapse listeners
     * notify that index.
     */
    fun bindForRightArrow(vo: FilterBaseAllRightContentViewGroupVo<*>, position: Int) {
        bindCommon(
            vo,
            TitleMultiButtonRightTextArrowGroupChildSelectedChangedCallback(
                adapter.searchFilterManager,
                vo,
                this
            ),
            position
        )
    }

    fun bindForSubgroup(vo: FilterAllGroupTitleSubgroupVo, position: Int) {
        bindCommon(
            vo,
            TitleSubGroupButtonSelectChangedCallback(
                adapter.searchFilterManager,
                vo,
                this
            ),
            position
        )
    }
}
