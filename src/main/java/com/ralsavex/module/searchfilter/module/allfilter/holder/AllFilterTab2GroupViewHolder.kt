/*
 * Binds a filter row whose tabs appear as images in a tab selector, and lists the selected tab's
 * buttons in one full-width column. bind follows the same steps as AllFilterTab1GroupViewHolder:
 * title, valid-image tabs, title icon, content and a recorded tab view. It then installs a
 * listener that clears the old tab, moves the data's selection and has the adapter rebind this
 * row. Each button click sets only that button and its value object, with no sections or
 * single-select rule among the options.
 */
package com.ralsavex.module.searchfilter.module.allfilter.holder

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.facebook.drawee.view.SimpleDraweeView
import com.ralsavex.module.searchfilter.R
import com.ralsavex.module.searchfilter.SearchFilterManager
import com.ralsavex.module.searchfilter.constant.DP
import com.ralsavex.module.searchfilter.module.allfilter.AllFilterAdapter
import com.ralsavex.module.searchfilter.module.allfilter.itemcallback.BaseGroupChildSelectedChangedCallback
import com.ralsavex.module.searchfilter.utils.setFilterImgVoFixedHeightAdjustableWidth
import com.ralsavex.module.searchfilter.view.StateButton
import com.ralsavex.module.searchfilter.view.TabSelectorView
import com.ralsavex.module.searchfilter.vo.filter.FilterAllButtonVo
import com.ralsavex.module.searchfilter.vo.filter.FilterAllGroupTitleSubgroupVo
import com.ralsavex.module.searchfilter.vo.filter.FilterAllTabGroupVo

internal class AllFilterTab2GroupViewHolder(adapter: AllFilterAdapter, view: View) : BaseHolder(adapter, view) {

    private val tvTitle = itemView.findViewById<TextView>(R.id.tv_title)
    private val sdvTitleIcon = itemView.findViewById<SimpleDraweeView>(R.id.sdv_title_icon)
    private val tabSelectorView = itemView.findViewById<TabSelectorView>(R.id.tab_selector_view)
    private val contentContainer = itemView.findViewById<LinearLayout>(R.id.content_container)


    // ---------------------------------------------------- Tab2内容开始 -------------------------------------------------------------
    class ChildSelectedChangedCallback(
        searchFilterManager: SearchFilterManager,
        groupName: String
    ) : BaseGroupChildSelectedChangedCallback<FilterAllButtonVo>(searchFilterManager, groupName) {

        override fun onGroupChildSelectChanged(
            buttonVo: FilterAllButtonVo,
            selectButton: StateButton,
            isSelected: Boolean,
            positionInGroup: Int
        ) {
            // The base handling runs before the state here is set.
            super.onGroupChildSelectChanged(buttonVo, selectButton, isSelected, positionInGroup)
            if (!isSelected) {
                selectButton.setSelected(false)
                buttonVo.setSelected(false)
            } else {
                selectButton.setSelected(true)
                buttonVo.setSelected(true)
            }
        }
    }

    /**
     * When the data has no selected tab group, this returns before clearing; by then bind has
     * already emptied the container.
     */
    private fun setTab2Content(groupVo: FilterAllGroupTitleSubgroupVo, curSelectedTabGroupVo: FilterAllTabGroupVo?) {
        val selectedTabGroupVo = groupVo.selectedTabGroupVo ?: return

        contentContainer!!.removeAllViews()

        if (!selectedTabGroupVo.isBtnChild) return
        val childBtnList = selectedTabGroupVo.childBtnList
        if (childBtnList.isEmpty()) return

        // button的回调对象
        val callback = ChildSelectedChangedCallback(adapter.searchFilterManager, selectedTabGroupVo.text)
        // One callback, named by the tab's text, serves every button of the tab. Each button fills
        // the width at DP44 high with DP8 below it, so the buttons stack in a single column.
        childBtnList.forEachIndexed { index, buttonVo ->
            val button = adapter.buttonMaker.makeButton(buttonVo, callback, index)
            val layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DP.DP44)
            layoutParams.bottomMargin = DP.DP8
            button.setLayoutParams(layoutParams)
            contentContainer!!.addView(button)
        }
    }

    // ---------------------------------------------------- Tab2内容结束 -------------------------------------------------------------


    fun bind(data: FilterAllGroupTitleSubgroupVo, position: Int) {
        tvTitle!!.text = data.title

        // A recycled holder drops an earlier row's buttons and tab listener first.
        contentContainer!!.removeAllViews()
        tabSelectorView!!.setOnTabSelectedListener { }
        if (data.childTabList.isEmpty()) return

        // Tabs
        val tabIndices = data.childTabList.indices.filter { data.childTabList[it].img?.valid() == true }
        val tabs = tabIndices.map { data.childTabList[it].img!! }
        if (tabs.isEmpty()) return

        tabSelectorView.refreshImgWhenClick = false
        // The selected data index is converted to its position among the shown tabs. A selected
        // tab without a valid image yields -1 from indexOf.
        tabSelectorView!!.setBackgroundImages(tabs, tabIndices.indexOf(data.selectedTabIndex))

        // Tab 2 content
        val selectedTabGroupVo = data.selectedTabGroupVo
        sdvTitleIcon.setFilterImgVoFixedHeightAdjustableWidth(selectedTabGroupVo?.activeImg)
        setTab2Content(data, selectedTabGroupVo)


        // 记录用户点击行为
        adapter.searchFilterManager.dataProvider
            .recordUserClickedTab(
                data.style, data.text,
                selectedTabGroupVo?.style ?: "",
                selectedTabGroupVo?.text ?: ""
            )
        // Tab选中了改变了
        tabSelectorView!!.setOnTabSelectedListener { index ->
            val refreshEnable = selectedTabGroupVo?.hasSelectedRefreshChild() == true
            // Both flags are read before setToUnselected clears the old tab; read afterwards, they
            // would be false.
            val hasSelectedChild = selectedTabGroupVo?.hasSelectedChild() == true

            selectedTabGroupVo?.setToUnselected(null)
            // The selector position is mapped back to a data index before the selection moves.
            data.setSelectedTab(tabIndices[index]);
            data.selectedTabGroupVo?.let {
                adapter.searchFilterManager.dataProvider.recordUserClickedTab(data.style, data.text, it.style, it.text)
            }

            // Rebinding rebuilds this row from the new selection and installs a fresh listener.
            adapter.notifyItemChanged(position)
            // Clearing the old tab changes the filter, so the adapter refreshes when a refresh
            // option was selected, and reports a change when any option was.
            if (refreshEnable) {
                adapter.refreshAllData()
            }
            if (hasSelectedChild) {
                adapter.onItemSelectChanged()
            }
        }
    }
}
