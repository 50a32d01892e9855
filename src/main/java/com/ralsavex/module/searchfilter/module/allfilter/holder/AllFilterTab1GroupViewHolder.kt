/*
 * Binds a filter row whose tabs appear as images in a tab selector, and renders the selected tab's
 * inner groups as titled sections of option buttons. bind fills the title, builds the tab images
 * from tabs with a valid image, and sets the title icon and content from the data's selected tab
 * group. It also records a tab view through the data provider. Choosing another tab clears the old
 * tab's selections, moves the data's selection and asks the adapter to rebind this row, so the new
 * content comes from a fresh bind. Each section's buttons share one callback, which limits
 * single-select groups to one option.
 */
package com.ralsavex.module.searchfilter.module.allfilter.holder

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.facebook.drawee.view.SimpleDraweeView
import com.google.android.flexbox.FlexboxLayout
import com.ralsavex.module.searchfilter.R
import com.ralsavex.module.searchfilter.SearchFilterManager
import com.ralsavex.module.searchfilter.constant.DP
import com.ralsavex.module.searchfilter.module.allfilter.AllFilterAdapter
import com.ralsavex.module.searchfilter.module.allfilter.itemcallback.BaseGroupChildSelectedChangedCallback
import com.ralsavex.module.searchfilter.utils.setFilterImgVoFixedHeightAdjustableWidth
import com.ralsavex.module.searchfilter.view.FixColumnsFlexboxLayout
import com.ralsavex.module.searchfilter.view.StateButton
import com.ralsavex.module.searchfilter.view.TabSelectorView
import com.ralsavex.module.searchfilter.vo.filter.FilterAllButtonVo
import com.ralsavex.module.searchfilter.vo.filter.FilterAllGroupTitleSubgroupVo
import com.ralsavex.module.searchfilter.vo.filter.FilterAllTabGroupVo
import com.ralsavex.module.searchfilter.vo.filter.FilterAllTabInnerGroupVo

internal class AllFilterTab1GroupViewHolder(adapter: AllFilterAdapter, itemView: View) : BaseHolder(adapter, itemView) {

    /**
     * The views are looked up once per holder and reused on every bind.
     */
    private val tvTitle = itemView.findViewById<TextView>(R.id.tv_title)
    private val sdvTitleIcon = itemView.findViewById<SimpleDraweeView>(R.id.iv_icon)
    private val tabSelector = itemView.findViewById<TabSelectorView>(R.id.tab_selector)
    private val contentContainer = itemView.findViewById<LinearLayout>(R.id.ll_content_container)

    /**
     * Rebuilds the content area from scratch. Old sections are removed first, so a null tab, a tab
     * whose isGroupChild is false, or one with no inner groups leaves the area empty instead of
     * showing a previous row's buttons.
     */
    private fun setTab1Content(selectedTabGroupVo: FilterAllTabGroupVo?) {
        contentContainer!!.removeAllViews()
        selectedTabGroupVo ?: return
        if (!selectedTabGroupVo.isGroupChild) return
        val childInnerGroups = selectedTabGroupVo.childInnerGroups
        if (childInnerGroups.isEmpty()) return
        // Each inner group becomes one inflated section, appended below the previous one in list
        // order.
        childInnerGroups.forEachIndexed { index, innerGroup ->
            val tab1ContentView = LayoutInflater.from(itemView.context).inflate(R.layout.searchfilter_item_filter_tab_inner_content, contentContainer, false)
            tab1ContentView.findViewById<TextView>(R.id.tv_content_title).also {
                it.text = innerGroup.text
            }

            val flFlexLayout = tab1ContentView.findViewById<FixColumnsFlexboxLayout>(R.id.fl_content)

            // The column count is chosen per inner group, so a wide section and a normal one in
            // the same row get one and two columns.
            if (innerGroup.isWide()) {
                flFlexLayout.columnsNumber = 1
            } else {
                flFlexLayout.columnsNumber = 2
            }

            // button的回调对象
            val callback = ChildSelectedChangedCallback(adapter.searchFilterManager, innerGroup.text, innerGroup, flFlexLayout)
            // The callback is made once per inner group and shared by its buttons, so a
            // single-select clear reaches only this section's buttons and value objects.
            innerGroup.child.forEachIndexed { i, vo ->
                val button = adapter.buttonMaker.makeButton(vo, callback, i)
                // The fixed height is DP44, and the zero width is left to the column layout to
                // assign.
                button.layoutParams = FlexboxLayout.LayoutParams(0, DP.DP44)
                flFlexLayout.addView(button)
            }
            contentContainer!!.addView(tab1ContentView)
        }
    }

    /**
     * Handles a click on one option of an inner group and keeps the button view and its value
     * object in the same state.
     */
    class ChildSelectedChangedCallback(
        searchFilterManager: SearchFilterManager,
        groupName: String,
        private val parent: FilterAllTabInnerGroupVo,
        private val flexLayout: FixColumnsFlexboxLayout
    ) : BaseGroupChildSelectedChangedCallback<FilterAllButtonVo>(searchFilterManager, groupName) {
        override fun onGroupChildSelectChanged(
            buttonVo: FilterAllButtonVo,
            selectButton: StateButton,
            isSelected: Boolean,
            positionInGroup: Int
        ) {
            // The base handling runs before any selection state here is changed.
            super.onGroupChildSelectChanged(buttonVo, selectButton, isSelected, positionInGroup)
            // Deselecting clears only the clicked option and stops, so no sibling is touched.
            if (!isSelected) {
                selectButton.setSelected(false)
                buttonVo.setSelected(false)
                return
            }

            // 单选时先清除同组其他按钮的选中状态
            if (parent.selectionType == "1") {
                // When selectionType is "1", every button view in this section and every value
                // object in the group is cleared before the clicked one is set, so at most one
                // stays selected. Any other type leaves siblings as they are.
                unSelectedAllButtonChild(flexLayout)
                parent.child.forEach {
                    it.setSelected(false)
                }
            }
            selectButton.setSelected(true)
            buttonVo.setSelected(true)
        }
    }

    /**
     * position is captured by the tab listener so that a tab change can ask the adapter to rebind
     * this same row.
     */
    fun bind(data: FilterAllGroupTitleSubgroupVo, position: Int) {
        tvTitle!!.text = data.title

        // With no tabs, or no tab images, the holder keeps only its title; content is cleared and
        // the tab listener does nothing.
        setTab1Content(null)
        tabSelector!!.setOnTabSelectedListener { }
        if (data.childTabList.isEmpty()) return

        // Tabs
        val tabIndices = data.childTabList.indices.filter { data.childTabList[it].img?.valid() == true }
        val tabs = tabIndices.map { data.childTabList[it].img!! }
        if (tabs.isEmpty()) return

        tabSelector.refreshImgWhenClick = false
        tabSelector!!.setBackgroundImages(tabs, tabIndices.indexOf(data.selectedTabIndex))

        // Tab 1 content
        val selectedTabGroupVo = data.selectedTabGroupVo
        // The title icon shows the active image of the selected tab group, or receives null when
        // none is selected.
        sdvTitleIcon.setFilterImgVoFixedHeightAdjustableWidth(selectedTabGroupVo?.activeImg)
        setTab1Content(selectedTabGroupVo)

        // 记录用户点击行为
        adapter.searchFilterManager.dataProvider
            .recordUserClickedTab(
                data.style, data.text,
                selectedTabGroupVo?.style ?: "",
                selectedTabGroupVo?.text ?: ""
            )
        // Tab选中了改变了
        tabSelector!!.setOnTabSelectedListener { index ->
            val refreshEnable = selectedTabGroupVo?.hasSelectedRefreshChild() == true
            // Both flags are read before setToUnselected clears the old tab's selections. Read
            // afterwards, they would report nothing selected and the refresh and change calls
            // below would be skipped.
            val hasSelectedChild = selectedTabGroupVo?.hasSelectedChild() == true

            selectedTabGroupVo?.setToUnselected(null)
            // index is a selector position, so it is mapped back through tabIndices before the
            // data's selection moves.
            data.setSelectedTab(tabIndices[index]);
            data.selectedTabGroupVo?.let {
                adapter.searchFilterManager.dataProvider.recordUserClickedTab(data.style, data.text, it.style, it.text)
            }

            // Rebinding this row rebuilds the tabs, icon and content from the new selection and
            // installs a fresh listener.
            adapter.notifyItemChanged(position)
            // The old tab's cleared selections change the filter, so the adapter refreshes all
            // data when one was a refresh option, and reports a selection change when any was
            // selected.
            if (refreshEnable) {
                adapter.refreshAllData()
            }
            if (hasSelectedChild) {
                adapter.onItemSelectChanged()
            }
        }
    }
}
