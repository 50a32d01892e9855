/*
 * Shows one FilterQuickMenuGroupVo as a height-capped list whose rows come from
 * QuickFilterGroupAdapter, and passes each row selection change to the owning QuickFilterView as a
 * refresh request, a state-change notice and a click report. New group data is taken only when its
 * style and originName match the current group. Before the adapter gets that data, state-change
 * timestamps are copied from the current tree into the new one, matching items by menu name, value
 * or position. The menu can also check whether the adapter's current list still matches its origin
 * list by comparing isSelected level by level, and it can copy the origin list back.
 */
package com.ralsavex.module.searchfilter.module.quickfilter

import android.annotation.SuppressLint
import android.content.Context

import androidx.recyclerview.widget.LinearLayoutManager

import com.ralsavex.module.coreutils.impl.UtilExport
import com.ralsavex.module.searchfilter.SearchFilterManager
import com.ralsavex.module.searchfilter.view.MaxHeightRecyclerView
import com.ralsavex.module.searchfilter.vo.filter.FilterMenuButtonItemVo
import com.ralsavex.module.searchfilter.vo.filter.FilterQuickItemGroupVo
import com.ralsavex.module.searchfilter.vo.filter.FilterQuickMenuGroupVo
import com.ralsavex.module.searchfilter.vo.filter.FilterQuickParentBtnVo
import com.ralsavex.module.searchfilter.vo.filter.FilterQuickTabGroupVo
import com.ralsavex.module.searchfilter.vo.filter.FilterQuickTabInnerGroupVo
import com.ralsavex.module.searchfilter.vo.filter.FilterViewGroupVo
import com.ralsavex.module.searchfilter.vo.filter.FilterViewVo

import kotlin.math.min

/**
 * The constructor takes extra arguments, so the view cannot be inflated from XML, and the
 * annotation silences the lint check for the standard view constructors.
 */
@SuppressLint("ViewConstructor")
internal class QuickGroupMenu(
    context: Context,
    private val quickFilterView: QuickFilterView,
    private val searchFilterManager: SearchFilterManager,
    private val groupVo: FilterQuickMenuGroupVo
) : MaxHeightRecyclerView(context), IQuickFilterMenu {

    /**
     * Both callbacks send onMenuItemStateChanged to the owning view, but only a selection also
     * reports the click with its group name and position.
     */
    private val adapter = QuickFilterGroupAdapter(searchFilterManager, groupVo.child).apply {
        this.outCallback = object : OutChildButtonSelectedChangedCallback {
            override fun onGroupChildSelectChanged(
                filterViewVo: FilterViewVo, needRefresh: Boolean,
                groupName: String, positionInGroup: Int
            ) {
                // When needRefresh is true, the data reload is requested before the state-change
                // notice is sent.
                if (needRefresh) {
                    quickFilterView.requireRefreshData()
                }
                quickFilterView.onMenuItemStateChanged()
                quickFilterView.menuItemClickZpmReport(filterViewVo, groupName, positionInGroup)
            }

            override fun onGroupChildUnselected(needRefresh: Boolean) {
                if (needRefresh) {
                    quickFilterView.requireRefreshData()
                }
                quickFilterView.onMenuItemStateChanged()
            }
        }
    }

    init {
        // The height cap is the smaller of 250dp and 45% of the display height: on a 2000 px
        // screen at density 3, 250dp is 750 px and 45% is 900 px, so maxHeight becomes 750.
        val dp250 = UtilExport.MATH.dp2px(250f)
        val height45Pct = (UtilExport.DEVICE.displayHeight * 0.45).toInt()
        maxHeight = min(dp250, height45Pct)
        // With the item animator removed, the notifyDataSetChanged call in refreshView redraws
        // rows without the default change animations.
        itemAnimator = null
        setAdapter(this@QuickGroupMenu.adapter)
        layoutManager = LinearLayoutManager(context)
    }

    /**
     * Data of another group type, or with a different style or originName, is ignored silently, so
     * another menu's data never reaches this adapter.
     */
    override fun refreshData(newGroupVo: FilterViewGroupVo<*>) {
        if (newGroupVo !is FilterQuickMenuGroupVo) {
            return
        }
        if (newGroupVo.style != groupVo.style
            || newGroupVo.originName != groupVo.originName
        ) {
            return
        }
        // Timestamps are synced before the adapter refresh, so new items keep the timestamps of
        // the matching items now shown.
        syncStateChangeTimestamp(newGroupVo)
        adapter.refreshData(newGroupVo.child)
    }

    override fun refreshView() {
        adapter.notifyDataSetChanged()
    }

    override fun reset() {
        // The reset callback's flag says whether data must be reloaded, and only true triggers
        // requireRefreshData.
        adapter.reset {
            if (it) {
                quickFilterView.requireRefreshData()
            }
        }
    }

    /**
     * The list is refilled in place and the same list object is kept; nothing here notifies the
     * adapter, so refreshView is needed to redraw.
     */
    override fun setToOrigin() {
        val originList = adapter.originList ?: return
        val list = adapter.list ?: return
        list.clear()
        list.addAll(originList)
    }

    /**
     * Equality or identity through == returns true at once, and a null origin list returns false;
     * otherwise the groups are compared pairwise and must have equal sizes.
     */
    override fun isCurrentDataEqualOrigin(): Boolean {
        val originList = adapter.originList
        val list = adapter.list
        if (originList == list) {
            return true
        }
        if (originList == null)
            return false
        if (originList.size != list.size) {
            return false
        }
        // none is true only when no group pair differs; a pair differs when the child counts
        // differ or when any child pair differs by the rules below.
        return originList.zip(list).none {
            if (it.first.child.size != it.second.child.size) {
                true
            } else {
                it.first.child.zip(it.second.child).any {
                    when {
                        // Each pair is checked by the type both sides share, and a pair whose
                        // types differ falls to the plain isSelected comparison.
                        it.first is FilterQuickParentBtnVo && it.second is FilterQuickParentBtnVo ->
                            !areQuickParentBtnVoEqual(
                                it.first as FilterQuickParentBtnVo,
                                it.second as FilterQuickParentBtnVo
                            )
                        it.first is FilterQuickTabGroupVo && it.second is FilterQuickTabGroupVo ->
                            !areQuickTabGroupVoEqual(
                                it.first as FilterQuickTabGroupVo,
                                it.second as FilterQuickTabGroupVo
                            )
                        it.first is FilterMenuButtonItemVo && it.second is FilterMenuButtonItemVo ->
                            !areMenuButtonItemVoEqual(
                                it.first as FilterMenuButtonItemVo,
                                it.second as FilterMenuButtonItemVo
                            )
                        else -> it.first.isSelected != it.second.isSelected
                    }
                }
            }
        }
    }

    /**
     * A tab group matches when its own isSelected, its child count and every child pair match,
     * with inner groups compared one level deeper.
     */
    private fun areQuickTabGroupVoEqual(origin: FilterQuickTabGroupVo, current: FilterQuickTabGroupVo): Boolean {
        if (origin.isSelected != current.isSelected) {
            return false
        }
        if (origin.child.size != current.child.size) {
            return false
        }
        return origin.child.zip(current.child).none {
            if (it.first is FilterQuickTabInnerGroupVo && it.second is FilterQuickTabInnerGroupVo) {
                !areQuickTabInnerGroupVoEqual(
                    it.first as FilterQuickTabInnerGroupVo,
                    it.second as FilterQuickTabInnerGroupVo
                )
            } else if (it.first is FilterMenuButtonItemVo && it.second is FilterMenuButtonItemVo) {
                !areMenuButtonItemVoEqual(
                    it.first as FilterMenuButtonItemVo,
                    it.second as FilterMenuButtonItemVo
                )
            } else it.first.isSelected != it.second.isSelected
        }
    }

    /**
     * A parent button matches only when its own selection, its child count and each child's
     * isSelected match, going one level down.
     */
    private fun areQuickParentBtnVoEqual(origin: FilterQuickParentBtnVo, current: FilterQuickParentBtnVo): Boolean {
        if (origin.isSelected != current.isSelected) {
            return false
        }
        if (origin.child.size != current.child.size) {
            return false
        }
        return origin.child.zip(current.child).none {
            it.first.isSelected != it.second.isSelected
        }
    }

    private fun areMenuButtonItemVoEqual(origin: FilterMenuButtonItemVo, current: FilterMenuButtonItemVo): Boolean {
        return origin.isSelected == current.isSelected
    }

    /**
     * An inner tab group uses the same three checks as a parent button: its own selection, its
     * child count and each child's selection.
     */
    private fun areQuickTabInnerGroupVoEqual(origin: FilterQuickTabInnerGroupVo, current: FilterQuickTabInnerGroupVo): Boolean {
        if (origin.isSelected != current.isSelected) {
            return false
        }
        if (origin.child.size != current.child.size) {
            return false
        }
        return origin.child.zip(current.child).none {
            it.first.isSelected != it.second.isSelected
        }
    }

    /**
     * New groups are paired with current groups by menuName; a new group with no match keeps its
     * own timestamps.
     */
    private fun syncStateChangeTimestamp(newGroupVo: FilterQuickMenuGroupVo) {
        newGroupVo.child.forEach { item ->
            groupVo.child.firstOrNull { it.menuName == item.menuName }?.let { currentParentGroup ->
                item.child.forEachIndexed { index, child ->
                    if (child is FilterQuickParentBtnVo) {
                        syncQuickParentBtnVo(currentParentGroup, child)
                    } else if (child is FilterQuickTabGroupVo) {
                        syncQuickTabGroupVo(index, currentParentGroup, child)
                    } else if (child is FilterMenuButtonItemVo) {
                        syncMenuButtonItemVo(currentParentGroup, child)
                    }
                }
            }
        }
    }

    private fun syncMenuButtonItemVo(currentParentGroup: FilterQuickItemGroupVo, child: FilterMenuButtonItemVo) {
        // When several current items share the value, the first one wins.
        currentParentGroup.child.firstOrNull { it.value == child.value }?.let {
            child.stateChangeTimestamp = it.stateChangeTimestamp
        }
    }

    private fun syncQuickParentBtnVo(currentParentGroup: FilterQuickItemGroupVo, child: FilterQuickParentBtnVo) {
        // The current item must match on both style and value and must also be a
        // FilterQuickParentBtnVo; otherwise nothing is synced.
        val currentParent = currentParentGroup.child.firstOrNull { it.style == child.style && it.value == child.value }
                as? FilterQuickParentBtnVo
                ?: return
        child.stateChangeTimestamp = currentParent.stateChangeTimestamp
        child.child.forEach {
            // Child buttons are matched by value, not by position.
            currentParent.child.firstOrNull { childItem -> childItem.value == it.value }?.let { syncChildItem ->
                it.stateChangeTimestamp = syncChildItem.stateChangeTimestamp
            }
        }
    }

    private fun syncQuickTabGroupVo(
        index: Int,
        currentParentGroup: FilterQuickItemGroupVo,
        child: FilterQuickTabGroupVo
    ) {
        // Tab groups are matched by their index in the parent group, not by value, so a reordered
        // list pairs different tabs; a missing index or a different type skips the sync.
        val currentParent = currentParentGroup.child.getOrNull(index) as? FilterQuickTabGroupVo ?: return
        child.stateChangeTimestamp = currentParent.stateChangeTimestamp
        // Inner items use the same index in the current tab group, and a null current item leaves
        // the new item's timestamp as it is.
        child.child.forEachIndexed { innerIndex, childInnerItem ->
            val currentChild = currentParent.child.getOrNull(innerIndex)
            if (childInnerItem is FilterQuickTabInnerGroupVo) {
                syncQuickTabInnerGroupVo(currentChild, childInnerItem)
            } else if (childInnerItem is FilterMenuButtonItemVo) {
                currentChild?.let {
                    childInnerItem.stateChangeTimestamp = it.stateChangeTimestamp
                }
            }
        }
    }

    private fun syncQuickTabInnerGroupVo(
        currentChild: Any?,
        childInnerItem: FilterQuickTabInnerGroupVo
    ) {
        // The current item comes in as Any?, so anything that is not an inner tab group ends the
        // sync for that item.
        val currentTabParent = currentChild as? FilterQuickTabInnerGroupVo ?: return
        childInnerItem.stateChangeTimestamp = currentTabParent.stateChangeTimestamp
        childInnerItem.child.forEach {
            currentTabParent.child.firstOrNull { tabChild -> tabChild.value == it.value }?.let { matchedChild ->
                it.stateChangeTimestamp = matchedChild.stateChangeTimestamp
            }
        }
    }
}
