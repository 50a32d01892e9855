/*
 * Renders one quick-filter group whose tabs appear as images in a TabSelectorView, with the
 * selected tab's inner groups laid out below as titled rows of toggle buttons. bind fills in the
 * title, the selector and the title icon, builds the content through setTab1Content, and installs
 * a tab listener. That listener clears the old tab's selections, switches the model's selected tab
 * and asks the adapter to rebind this row. Button clicks update the item model and the view
 * together, then report through the adapter's outCallback. Selection state therefore lives in the
 * vo objects, and each rebind rebuilds the buttons from them.
 */
package com.ralsavex.module.searchfilter.module.quickfilter.holder

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.facebook.drawee.view.SimpleDraweeView
import com.google.android.flexbox.FlexboxLayout
import com.ralsavex.autotrack.sdk.AutoTrackClick
import com.ralsavex.module.searchfilter.R
import com.ralsavex.module.searchfilter.constant.DP
import com.ralsavex.module.searchfilter.module.quickfilter.QuickFilterGroupAdapter
import com.ralsavex.module.searchfilter.utils.ButtonCreator
import com.ralsavex.module.searchfilter.utils.setFilterImgVoFixedHeightAdjustableWidth
import com.ralsavex.module.searchfilter.view.FixColumnsFlexboxLayout
import com.ralsavex.module.searchfilter.view.StateButton
import com.ralsavex.module.searchfilter.view.TabSelectorView
import com.ralsavex.module.searchfilter.vo.filter.FilterMenuButtonItemVo
import com.ralsavex.module.searchfilter.vo.filter.FilterQuickItemGroupVo
import com.ralsavex.module.searchfilter.vo.filter.FilterQuickTabGroupVo
import com.ralsavex.module.searchfilter.vo.filter.FilterQuickTabInnerGroupVo

class Tab1GroupViewHolder(
    view: View,
    val adapter: QuickFilterGroupAdapter,
) : RecyclerView.ViewHolder(view) {

    private val tvTitle: TextView = itemView.findViewById(R.id.tv_title)
    private val sdvTitleIcon: SimpleDraweeView = itemView.findViewById(R.id.sdv_title_icon)

    private val tabSelector: TabSelectorView = itemView.findViewById(R.id.tab_selector)
    private val contentContainer: LinearLayout = itemView.findViewById(R.id.content_container)

    /**
     * Builds one toggle button for an inner group. The tag holds its vo so the single-selection
     * loop can reach sibling models from their views, and position is the button's index within
     * childGroupVo.child.
     */
    private fun createTabButton(
        groupVo: FilterQuickTabInnerGroupVo,
        btnVo: FilterMenuButtonItemVo,
        parent: FixColumnsFlexboxLayout,
        position: Int
    ): StateButton {
        val button = ButtonCreator.createButton(itemView.context, btnVo)

        button.tag = btnVo

        button.setOnClickListener btn@{ view ->
            AutoTrackClick.autoTrackOnClick(view)
            if (!btnVo.isEnabled) return@btn
            val isSelect = !button.isSelected
            // Single selection: clear the other buttons of this group first
            if (isSelect) {
                // A selectionType of "1" makes the group single-select: every StateButton in the
                // same flexbox, the clicked one included, is deselected along with its tagged vo
                // before the clicked one is selected below. Deselecting a button never touches its
                // siblings.
                if (groupVo.selectionType == "1") {
                    for (i in 0 until parent.childCount) {
                        val child = parent.getChildAt(i)
                        if (child is StateButton) {
                            child.isSelected = false
                            (child.tag as? FilterMenuButtonItemVo)?.setSelected(false)
                        }
                    }
                }
            }
            btnVo.setSelected(isSelect)
            button.isSelected = isSelect

            // The callback gets the inner group's name and the button's index within it, and
            // needRefresh() is read after setSelected has already run.
            adapter.outCallback?.onGroupChildSelectChanged(
                btnVo,
                btnVo.needRefresh(),
                groupVo.groupName,
                position
            )
        }

        button.layoutParams = FlexboxLayout.LayoutParams(
            0,
            DP.DP44
        )

        return button
    }

    private fun setTab1Content(selectedTabGroupVo: FilterQuickTabGroupVo?) {
        // Cleared first on every call so a recycled holder never keeps buttons from an earlier
        // bind. A null tab, or one without inner groups, leaves the container empty.
        contentContainer.removeAllViews()
        if (selectedTabGroupVo == null) return
        if (selectedTabGroupVo.isGroupChild && selectedTabGroupVo.childInnerGroups.isNotEmpty()) {
            for (childGroupVo in selectedTabGroupVo.childInnerGroups) {
                val root = LayoutInflater.from(itemView.context).inflate(
                    R.layout.searchfilter_item_filter_quick_tab_content,
                    contentContainer,
                    false
                )
                root.findViewById<TextView>(R.id.tv_content_title).text = childGroupVo.text

                val flLayout = root.findViewById<FixColumnsFlexboxLayout>(R.id.fl_content)

                for (i in childGroupVo.child.indices) {
                    // The cast throws ClassCastException if an inner group holds a child of any
                    // other type.
                    val btnVo = childGroupVo.child[i] as FilterMenuButtonItemVo
                    flLayout.addView(createTabButton(childGroupVo, btnVo, flLayout, i))
                }

                contentContainer.addView(root)
            }
        }
    }

    private fun clearTabs() {
        tabSelector.visibility = View.GONE
        sdvTitleIcon.setFilterImgVoFixedHeightAdjustableWidth(null)
        setTab1Content(null)
    }

    fun bind(data: FilterQuickItemGroupVo, position: Int) {
        tvTitle.text = data.text

        // With no tabs, or no tab images, the selector is hidden and the icon and content are
        // cleared, since a recycled holder may still show an earlier bind.
        if (data.childTabList.isEmpty()) {
            clearTabs()
            return
        }

        // Tabs without a valid image are skipped, as the selector drops them too;
        // iconTabIndices maps icon positions back to childTabList indices.
        val iconTabIndices = data.childTabList.indices.filter { data.childTabList[it].img?.valid() == true }
        val icons = iconTabIndices.map { data.childTabList[it].img!! }

        if (icons.isEmpty()) {
            clearTabs()
            return
        }

        tabSelector.visibility = View.VISIBLE
        tabSelector.refreshImgWhenClick = false
        // indexOf gives -1 when the selected tab is not among the image tabs. For example,
        // iconTabIndices [0, 2] with selectedTabIndex 2 passes 1.
        tabSelector.setBackgroundImages(icons, iconTabIndices.indexOf(data.selectedTabIndex))

        val selectedTabGroupVo = data.selectedTabGroupVo

        sdvTitleIcon.setFilterImgVoFixedHeightAdjustableWidth(selectedTabGroupVo?.activeImg)

        setTab1Content(selectedTabGroupVo)

        adapter.recordUserWantClickTab(
            data.style, data.text,
            selectedTabGroupVo?.style ?: "",
            selectedTabGroupVo?.text ?: ""
        )

        // selectedTabGroupVo is the tab captured at this bind, which is the one being left. Its
        // flags are read before setToUnselected clears its selections, because they describe the
        // selections about to be cleared.
        tabSelector.setOnTabSelectedListener { index ->
            val needRefresh = selectedTabGroupVo?.hasSelectedRefreshChild() ?: false
            val hasSelected = selectedTabGroupVo?.hasSelectedChild() ?: false

            selectedTabGroupVo?.setToUnselected(null)

            // The selector's index counts only image tabs, so it is mapped back: with
            // iconTabIndices [0, 2], index 1 selects childTabList[2].
            data.setSelectedTab(iconTabIndices[index])
            data.selectedTabGroupVo?.let { newVo ->
                adapter.recordUserWantClickTab(data.style, data.text, newVo.style, newVo.text)
            }
            // Rebinding the row rebuilds the title icon and the content for the newly selected tab
            // from the model.
            adapter.notifyItemChanged(position)

            // The outer callback hears of the cleared selections only when the old tab actually
            // had some.
            if (hasSelected) adapter.outCallback?.onGroupChildUnselected(needRefresh)
        }
    }

}
