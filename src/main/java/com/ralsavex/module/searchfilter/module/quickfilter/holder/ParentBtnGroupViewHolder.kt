/*
 * Shows one quick-filter group in a RecyclerView row: a title, an icon and a vertical list of
 * buttons. bind rebuilds that list from childBtnList, using ButtonCreator for plain items and
 * ImgListButton for FilterQuickParentBtnVo items with selectable children. Click handlers change
 * the selection on the shared item objects, tell the adapter the row at its bound position changed
 * (with the "quickfilter_parent_btn_update_state" payload) and then report the change through
 * adapter.outCallback. updateStates refreshes the existing views in place and depends on bind
 * having added exactly one view per item, in list order.
 */
package com.ralsavex.module.searchfilter.module.quickfilter.holder

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.facebook.drawee.view.SimpleDraweeView
import com.ralsavex.module.searchfilter.R
import com.ralsavex.module.searchfilter.constant.DP
import com.ralsavex.module.searchfilter.module.quickfilter.QuickFilterGroupAdapter
import com.ralsavex.module.searchfilter.utils.ButtonCreator
import com.ralsavex.module.searchfilter.utils.setFilterImgVoFixedHeightAdjustableWidth
import com.ralsavex.module.searchfilter.view.ImgListButton
import com.ralsavex.module.searchfilter.view.StateButton
import com.ralsavex.module.searchfilter.vo.filter.FilterMenuButtonItemVo
import com.ralsavex.module.searchfilter.vo.filter.FilterQuickItemGroupVo
import com.ralsavex.module.searchfilter.vo.filter.FilterQuickParentBtnVo

/**
 * The adapter is kept so that click handlers can notify it of changes and reach its outCallback,
 * which may be null.
 */
class ParentBtnGroupViewHolder(view: View, val adapter: QuickFilterGroupAdapter) :
    RecyclerView.ViewHolder(view) {
    val tvTitle: TextView = itemView.findViewById(R.id.tv_title)
    val sdvTitleIcon: SimpleDraweeView = itemView.findViewById(R.id.sdv_title_icon)
    val contentContainer: LinearLayout = itemView.findViewById(R.id.content_container)

    /**
     * The button's tag holds btnVo. position is the row's adapter position and positionInGroup is
     * the item's index in childBtnList; both are fixed when bind runs.
     */
    private fun addNormalButton(btnVo: FilterMenuButtonItemVo, menuName: String, position: Int, positionInGroup: Int) {
        val context = itemView.context
        val button = ButtonCreator.createButton(context, btnVo)
        button.setTag(btnVo)
        button.setOnClickListener { v: View? ->
            if (!btnVo.isEnabled) {
                return@setOnClickListener
            }
            // The new state is the opposite of the view's current selection, not the item's, so
            // the view must match btnVo for the toggle to go the right way.
            btnVo.setSelected(!button.isSelected())
            adapter.notifyItemChanged(position, "quickfilter_parent_btn_update_state")
            adapter.outCallback?.onGroupChildSelectChanged(
                btnVo,
                btnVo.needRefresh(),
                menuName,
                positionInGroup
            )
        }
        // Plain buttons are full width and 44dp tall, with an 8dp gap below each one.
        val layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DP.DP44)
        layoutParams.bottomMargin = DP.DP8
        button.setLayoutParams(layoutParams)
        contentContainer.addView(button)
    }

    private fun addParentButton(
        btnVo: FilterQuickParentBtnVo,
        menuName: String,
        position: Int,
        positionInGroup: Int,
    ) {
        val button = ImgListButton(itemView.context)
        button.setData(
            btnVo.subText,
            btnVo.leftImgNormalUrl,
            btnVo.leftImgSelectedUrl,
            btnVo.leftImgDisabledUrl,
            btnVo.isEnabled,
            btnVo.isSelected,
            children = btnVo.child
        )
        // index selects an entry in btnVo.child. An index out of range or a disabled child ends
        // the click with no state change and no callback.
        button.setChildItemClickListener { view: View, childItem: ImgListButton.ImgListChildButtonDataProvider, index: Int ->
            val selectItem = btnVo.child.getOrNull(index)
            selectItem ?: return@setChildItemClickListener
            if (!selectItem.isEnabled) {
                return@setChildItemClickListener
            }
            selectItem.setSelected(!selectItem.isSelected)
            var needRefresh = false
            // the parent counts as selected only when every child is selected
            val selected = btnVo.child.all { it.isSelected }
            // The parent changes only when the all-children result differs from its current state.
            // For example, with three children of which two are selected, selecting the third
            // makes the result true, so the parent becomes selected and its needRefresh is
            // included.
            if (btnVo.isSelected != selected) {
                btnVo.setSelected(selected)
                needRefresh = btnVo.needRefresh()
                if (btnVo.isSelected) {
                    btnVo.child.forEach { singleBtn ->
                        singleBtn.setSelected(true)
                    }
                }
            }
            adapter.notifyItemChanged(position, "quickfilter_parent_btn_update_state")
            // If not every child is selected, the callback gets the tapped child. If every child
            // is selected, it gets the parent. In both cases the refresh flag is the child's
            // needRefresh ORed with any flag from the parent.
            if (!selected) {
                adapter.outCallback?.onGroupChildSelectChanged(
                    selectItem,
                    selectItem.needRefresh() or needRefresh,
                    menuName,
                    positionInGroup
                )
            } else {
                adapter.outCallback?.onGroupChildSelectChanged(
                    btnVo,
                    selectItem.needRefresh() or needRefresh,
                    menuName,
                    positionInGroup
                )
            }
        }
        // A tap on the parent itself toggles it. Unselecting calls setToUnselected(null), and
        // selecting marks every child selected, so the parent stays selected only when all its
        // children are.
        button.setOnClickListener { v: View? ->
            if (!btnVo.isEnabled) {
                return@setOnClickListener
            }
            btnVo.setSelected(!btnVo.isSelected)
            if (!btnVo.isSelected) {
                btnVo.setToUnselected(null)
            } else {
                btnVo.child.forEach { childBtn ->
                    childBtn.setSelected(true)
                }
            }
            adapter.notifyItemChanged(position, "quickfilter_parent_btn_update_state")
            adapter.outCallback?.onGroupChildSelectChanged(
                btnVo,
                btnVo.needRefresh(),
                menuName,
                positionInGroup
            )
        }
        // The height wraps the content because the number of children can change from item to
        // item.
        val layoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        layoutParams.bottomMargin = DP.DP8
        button.setLayoutParams(layoutParams)
        contentContainer.addView(button)
    }

    fun bind(data: FilterQuickItemGroupVo, position: Int) {
        tvTitle.text = data.text
        sdvTitleIcon.setFilterImgVoFixedHeightAdjustableWidth(data.img)
        // A recycled holder still has the previous group's buttons, so they are removed before new
        // ones are added.
        contentContainer.removeAllViews()
        for (i in data.childBtnList.indices) {
            val btnVo = data.childBtnList[i]
            if (btnVo is FilterQuickParentBtnVo) {
                addParentButton(btnVo, data.text, position, i)
            } else {
                addNormalButton(btnVo, data.text, position, i)
            }
        }
    }

    /**
     * View i is assumed to match childBtnList[i]. If the view at that index is missing or has an
     * unexpected type, the item is skipped rather than failing.
     */
    fun updateStates(data: FilterQuickItemGroupVo) {
        for (i in data.childBtnList.indices) {
            val btnVo = data.childBtnList[i]
            if (btnVo is FilterQuickParentBtnVo) {
                val item: View? = contentContainer.getChildAt(i)
                if (item is ImgListButton) {
                    item.setData(
                        btnVo.subText,
                        btnVo.leftImgNormalUrl,
                        btnVo.leftImgSelectedUrl,
                        btnVo.leftImgDisabledUrl,
                        btnVo.isEnabled,
                        btnVo.isSelected,
                        children = btnVo.child
                    )
                }
            } else {
                val item: View? = contentContainer.getChildAt(i)
                if (item is StateButton) {
                    // Only StateButton views are refreshed here; the final argument is always
                    // false.
                    item.setData(btnVo.isEnabled, btnVo.isSelected, false)
                }
            }
        }
    }

}
