package com.ralsavex.module.searchfilter.module.allfilter.holder

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.facebook.drawee.view.SimpleDraweeView
import com.ralsavex.module.searchfilter.R
import com.ralsavex.module.searchfilter.constant.DP
import com.ralsavex.module.searchfilter.module.allfilter.AllFilterAdapter
import com.ralsavex.module.searchfilter.module.allfilter.itemcallback.BaseGroupChildSelectedChangedCallback
import com.ralsavex.module.searchfilter.utils.setFilterImgVoFixedHeightAdjustableWidth
import com.ralsavex.module.searchfilter.view.ImgListButton
import com.ralsavex.module.searchfilter.view.StateButton
import com.ralsavex.module.searchfilter.vo.filter.FilterAllButtonVo
import com.ralsavex.module.searchfilter.vo.filter.FilterAllGroupTitleSubgroupVo
import com.ralsavex.module.searchfilter.vo.filter.FilterAllParentBtnVo

/**
 * 全部筛选：标题下一列按钮，其中父按钮（226）带二级子按钮
 */
internal class AllFilterParentBtnViewHolder(adapter: AllFilterAdapter, view: View) : BaseHolder(adapter, view) {

    private val tvTitle = itemView.findViewById<TextView>(R.id.tv_title)
    private val sdvTitleIcon = itemView.findViewById<SimpleDraweeView>(R.id.sdv_title_icon)
    private val contentContainer = itemView.findViewById<LinearLayout>(R.id.content_container)

    /** 普通按钮：与按钮的选中状态同步 */
    class ChildSelectedChangedCallback(adapter: AllFilterAdapter, groupName: String) :
        BaseGroupChildSelectedChangedCallback<FilterAllButtonVo>(adapter.searchFilterManager, groupName) {
        override fun onGroupChildSelectChanged(
            buttonVo: FilterAllButtonVo, selectButton: StateButton, isSelected: Boolean, positionInGroup: Int
        ) {
            super.onGroupChildSelectChanged(buttonVo, selectButton, isSelected, positionInGroup)
            selectButton.setSelected(isSelected)
            buttonVo.setSelected(isSelected)
        }
    }

    private fun addParentButton(btnVo: FilterAllParentBtnVo, position: Int) {
        val button = ImgListButton(itemView.context)
        button.setData(
            btnVo.subText ?: btnVo.text, btnVo.leftImgNormalUrl, btnVo.leftImgSelectedUrl, btnVo.leftImgDisabledUrl,
            btnVo.isEnabled, btnVo.isSelected, children = btnVo.child
        )
        button.setChildItemClickListener { _, _, index ->
            val selectItem = btnVo.child.getOrNull(index) ?: return@setChildItemClickListener
            if (!selectItem.isEnabled) {
                return@setChildItemClickListener
            }
            selectItem.setSelected(!selectItem.isSelected)
            // 子按钮全部选中时父按钮选中
            val selected = btnVo.child.all { it.isSelected }
            val needRefresh = selectItem.needRefresh() || (btnVo.isSelected != selected && btnVo.needRefresh())
            btnVo.setSelected(selected)
            onChanged(position, needRefresh)
        }
        button.setOnClickListener {
            if (!btnVo.isEnabled) {
                return@setOnClickListener
            }
            btnVo.setSelected(!btnVo.isSelected)
            if (btnVo.isSelected) {
                btnVo.child.forEach { it.setSelected(true) }
            } else {
                btnVo.setToUnselected(null)
            }
            onChanged(position, btnVo.needRefresh())
        }
        val layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        layoutParams.bottomMargin = DP.DP8
        button.layoutParams = layoutParams
        contentContainer.addView(button)
    }

    private fun onChanged(position: Int, needRefresh: Boolean) {
        adapter.notifyItemChanged(position)
        if (needRefresh) {
            adapter.refreshAllData()
        }
        adapter.onItemSelectChanged()
    }

    fun bind(data: FilterAllGroupTitleSubgroupVo, position: Int) {
        tvTitle.text = data.title
        sdvTitleIcon.setFilterImgVoFixedHeightAdjustableWidth(data.img)
        contentContainer.removeAllViews()
        val callback = ChildSelectedChangedCallback(adapter, data.title)
        data.childBtnList.forEachIndexed { index, buttonVo ->
            if (buttonVo is FilterAllParentBtnVo) {
                addParentButton(buttonVo, position)
            } else {
                val button = adapter.buttonMaker.makeButton(buttonVo, callback, index)
                val layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DP.DP44)
                layoutParams.bottomMargin = DP.DP8
                button.layoutParams = layoutParams
                contentContainer.addView(button)
            }
        }
    }
}
