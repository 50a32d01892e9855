/*
 * Renders a quick-filter group whose image tabs sit in a TabSelectorView, with the selected tab's
 * buttons shown below as a vertical list of full-width toggle buttons. bind sets the title, the
 * selector and the title icon, builds the list with setTab2Content, and installs a tab listener.
 * That listener clears the old tab's selections, switches the model's selected tab and rebinds the
 * row through the adapter. Buttons toggle independently, updating their vo and view before
 * reporting to the adapter's outCallback.
 */
package com.ralsavex.module.searchfilter.module.quickfilter.holder

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.facebook.drawee.view.SimpleDraweeView
import com.ralsavex.autotrack.sdk.AutoTrackClick
import com.ralsavex.module.searchfilter.R
import com.ralsavex.module.searchfilter.constant.DP
import com.ralsavex.module.searchfilter.module.quickfilter.QuickFilterGroupAdapter
import com.ralsavex.module.searchfilter.utils.ButtonCreator
import com.ralsavex.module.searchfilter.utils.setFilterImgVoFixedHeightAdjustableWidth
import com.ralsavex.module.searchfilter.view.TabSelectorView
import com.ralsavex.module.searchfilter.vo.filter.FilterQuickItemGroupVo

class Tab2GroupViewHolder(
    view: View,
    val adapter: QuickFilterGroupAdapter,
) : RecyclerView.ViewHolder(view) {

    val tvTitle: TextView = itemView.findViewById(R.id.tv_title)
    val sdvTitleIcon: SimpleDraweeView = itemView.findViewById(R.id.sdv_title_icon)

    val tabSelectorView: TabSelectorView = itemView.findViewById(R.id.tab_selector_view)
    val contentContainer: LinearLayout = itemView.findViewById(R.id.content_container)


    private fun setTab2Content(groupVo: FilterQuickItemGroupVo) {
        // When no tab is selected, the content is cleared and left empty.
        contentContainer.removeAllViews()
        val selectedTabVo = groupVo.selectedTabGroupVo ?: return

        // Content exists only for tabs marked isBtnChild that have a non-empty childBtnList. Any
        // other tab leaves the container empty.
        if (selectedTabVo.isBtnChild && selectedTabVo.childBtnList.isNotEmpty()) {
            //有按钮分组

            for (btnVo in selectedTabVo.childBtnList) {

                val button = ButtonCreator.createButton(itemView.context, btnVo)

                button.tag = btnVo

                // Each button toggles on its own, with no single-selection rule, and a disabled vo
                // ignores the click.
                button.setOnClickListener btn@{ view ->
                    AutoTrackClick.autoTrackOnClick(view)
                    if (!btnVo.isEnabled) return@btn
                    val isSelect = !button.isSelected
                    btnVo.setSelected(isSelect)
                    button.isSelected = isSelect

                    // The group name reported is the tab's text. The index comes from indexOf, so
                    // equal vo entries report the first match.
                    adapter.outCallback?.onGroupChildSelectChanged(
                        btnVo,
                        btnVo.needRefresh(),
                        selectedTabVo.text,
                        selectedTabVo.childBtnList.indexOf(btnVo)
                    )
                }

                // One full-width button per row
                val layoutParam = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    DP.DP44
                )
                layoutParam.bottomMargin = DP.DP8
                button.layoutParams = layoutParam
                contentContainer.addView(button)
            }
        }
    }

    fun bind(data: FilterQuickItemGroupVo, position: Int) {
        tvTitle.text = data.text

        if (data.childTabList.isEmpty()) {
            // The no-op listener replaces one left from an earlier bind of this recycled holder,
            // so a stale closure cannot change another group's model.
            tabSelectorView.setOnTabSelectedListener { }
            tabSelectorView.visibility = View.GONE
            sdvTitleIcon.setFilterImgVoFixedHeightAdjustableWidth(null)
            contentContainer.removeAllViews()
            return
        }
        // Unlike the empty-list case, the selector is shown even when no tab has a valid image. In
        // that case icons is empty and the selected position passed is -1.
        tabSelectorView.visibility = View.VISIBLE

        val iconTabIndices = data.childTabList.indices.filter { data.childTabList[it].img?.valid() == true }
        val icons = iconTabIndices.map { data.childTabList[it].img!! }

        tabSelectorView.refreshImgWhenClick = false
        tabSelectorView.setBackgroundImages(icons, iconTabIndices.indexOf(data.selectedTabIndex))

        val selectedTabGroupVo = data.selectedTabGroupVo

        sdvTitleIcon.setFilterImgVoFixedHeightAdjustableWidth(selectedTabGroupVo?.activeImg)

        setTab2Content(data)

        adapter.recordUserWantClickTab(
            data.style, data.text,
            selectedTabGroupVo?.style ?: "", selectedTabGroupVo?.text ?: ""
        )

        tabSelectorView.setOnTabSelectedListener { index ->
            val needRefresh = selectedTabGroupVo?.hasSelectedRefreshChild() ?: false
            val hasSelected = selectedTabGroupVo?.hasSelectedChild() ?: false
            selectedTabGroupVo?.setToUnselected(null)

            // Maps the selector's image-only index back into childTabList. notifyItemChanged then
            // rebinds this row so the icon and the list follow the new tab.
            data.setSelectedTab(iconTabIndices[index])
            data.selectedTabGroupVo?.let { newVo ->
                adapter.recordUserWantClickTab(data.style, data.text, newVo.style, newVo.text)
            }
            adapter.notifyItemChanged(position)

            // The outer callback runs only if the old tab had selections, and only after the row
            // has been scheduled to rebind.
            if (hasSelected) adapter.outCallback?.onGroupChildUnselected(needRefresh)
        }
    }

}
