/*
 * Binds one all-filter row: a title, a flexbox of option buttons built from vo.child, and an
 * optional right-hand link that opens a sliding multi-select panel. When clicked, the link opens
 * the panel only for groups that need a network request to one of three brand-series endpoints. It
 * reuses rightAllList if an earlier fetch succeeded, and otherwise loads it first with
 * GetBrandSeriesReqManager behind a loading indicator. The panel's selection is seeded from
 * vo.child. Its confirm, close, reset and per-item callbacks write choices back into vo.child and
 * notify the adapter. The link does nothing until bind has installed its click listener.
 */
package com.ralsavex.module.searchfilter.module.allfilter.holder

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.ralsavex.module.searchfilter.R
import com.ralsavex.module.searchfilter.module.allfilter.AllFilterAdapter
import com.ralsavex.module.searchfilter.module.allfilter.itemcallback.TitleMultiSelectGroupChildSelectedChangedCallback
import com.ralsavex.module.searchfilter.module.multiselect.GetBrandSeriesReqManager
import com.ralsavex.module.searchfilter.module.multiselect.MultiSelectUiMode
import com.ralsavex.module.searchfilter.module.multiselect.MultiSelectView
import com.ralsavex.module.searchfilter.view.FixColumnsFlexboxLayout
import com.ralsavex.module.searchfilter.vo.filter.FilterAllButtonVo
import com.ralsavex.module.searchfilter.vo.filter.FilterAllTitleMultiSelectViewGroupVo
import com.ralsavex.module.searchfilter.vo.filter.FilterMenuButtonItemVo
import com.ralsavex.module.searchfilter.vo.filter.FilterQuickBottomMenuLeftVo

/**
 * Implements IFlexboxLayoutHolder by exposing flFilter, which bind refills with one button per
 * entry of vo.child.
 */
@NBSInstrumented
class TitleMultiSelectHolder(adapter: AllFilterAdapter, itemView: View)
    : BaseHolder(adapter, itemView), IFlexboxLayoutHolder {
    // 标题
    val tvTitle: TextView = itemView.findViewById(R.id.tv_title)

    // 右侧文字
    val tvRight: TextView = itemView.findViewById(R.id.tv_right)

    // 箭头
    val ivArrow: ImageView = itemView.findViewById(R.id.iv_arrow)

    // 布局
    override val flFilter: FixColumnsFlexboxLayout = itemView.findViewById(R.id.fl_filter)

    /**
     * Returns without showing anything when the dialog has no MultiSelectView or when
     * vo.rightAllList is null; otherwise it configures the panel and then slides it in.
     */
    private fun openMultiSelectView(vo: FilterAllTitleMultiSelectViewGroupVo, position: Int) {
        val multiSelectView = adapter.dialogFragmentAll.getMultiSelectView() ?: return
        multiSelectView.setSearchFilterManager(adapter.searchFilterManager)
        multiSelectView.showBackIcon()

        val leftVoList = vo.rightAllList ?: return

        // 初始选中状态同步（vo.child → leftVoList）
        val initialSelectedValues = updateSelectionState(leftVoList, vo.child)

        // A vo.ui of "1" selects LINEAR and any other value selects GRID. selectedItemsOrder holds
        // the selected values in vo.child order, because toSet keeps insertion order.
        multiSelectView.setData(
            title = "选择${vo.title}",
            leftVoList = leftVoList,
            uiMode = if (vo.ui == "1") MultiSelectUiMode.LINEAR else MultiSelectUiMode.GRID,
            selectedItemsOrder = initialSelectedValues.toList(),
            onConfirmListener = { _ ->
                val selectedItems = multiSelectView.getSelectedItems()
                processConfirmResult(vo, position, selectedItems)
                adapter.notifyItemChanged(position)
                hideMultiSelectView(multiSelectView)
            },
            onCloseListener = { shouldSync ->
                if (shouldSync) {
                    // On a close that asks to sync, the choices are folded into vo.child before
                    // submit, but unlike confirm the row is not redrawn and the panel is not
                    // hidden here.
                    val selectedItems = multiSelectView.getSelectedItems()
                    processConfirmResult(vo, position, selectedItems)
                }
                adapter.dialogFragmentAll.submit()
            },
            onResetListener = { unselectedValues ->
                unselectedValues.forEach { value ->
                    vo.syncDeleteChild(isSelect = false, vo = value)
                }
            },
            onBackListener = {
                hideMultiSelectView(multiSelectView)
            },
            onItemSelectedListener = { position, itemUiMode, isSelected, tag, filterMenuButtonItem ->
                if (itemUiMode == 0) {
                    // Only items reporting itemUiMode 0 are mirrored into vo.child at once; the
                    // click is tracked only when an item becomes selected, not when it is cleared.
                    vo.syncDeleteChild(
                        isSelect = isSelected,
                        vo = filterMenuButtonItem
                    )

                    if (isSelected) {
                        adapter.searchFilterManager.zpm.trackSingleClick(
                            "2004",
                            tag, position, "filterOption", vo.title
                        )
                    }
                }
            }
        )

        // 显示 MultiSelectView 并播放动画
        showMultiSelectView(multiSelectView)
    }

    /**
     * 处理确认结果，更新 vo.child 及其选中状态
     */
    private fun processConfirmResult(
        vo: FilterAllTitleMultiSelectViewGroupVo,
        position: Int,
        selectedItems: List<FilterMenuButtonItemVo>
    ) {
        // 取出前 6 个元素构成新列表
        val newChild = ArrayList(vo.child.take(6))

        // vo.child is rebuilt so that the first six entries keep their slots and only have their
        // selected flag reset. Every selected item outside them is appended after them, and
        // unselected entries beyond the sixth are dropped. Example: with 8 entries and entries 2
        // and 8 selected, the result is the first six (entry 2 selected) followed by entry 8, 7 in
        // total.
        val moreChild = mutableListOf<FilterAllButtonVo>()

        // 从 selectedItems 中提取 value 集合
        val values = selectedItems.map { it.value }.toSet()

        // 前 6 个元素按是否被选中重置状态
        newChild.forEach { it.setSelected(values.contains(it.value)) }

        // 不在前 6 个元素中的选中项，追加到末尾
        selectedItems.forEach { item ->
            if (newChild.none { it.value == item.value }) {
                // Reuses a matching entry from beyond the sixth, so the existing object stays in
                // the list and is marked selected.
                val filterAllButtonVo = vo.child.drop(6)
                    .firstOrNull {
                        it.value == item.value
                    }

                if (filterAllButtonVo != null) {
                    filterAllButtonVo.setSelected(true)
                    moreChild.add(filterAllButtonVo)
                } else {
                    // A selected item that vo.child never held gets a fresh FilterAllButtonVo
                    // built from the panel's menu item.
                    moreChild.add(FilterAllButtonVo.fromMenuButtonItem(item))
                }
            }
        }

        // 更新 vo.child
        vo.child.clear()
        // newChild is its own ArrayList, so clearing vo.child just before does not lose the six
        // kept entries.
        vo.child.addAll(newChild)
        vo.child.addAll(moreChild)

        // 通知筛选项选中状态发生变化
        adapter.onItemSelectChanged()
    }

    /**
     * 显示 MultiSelectView（带动画）
     */
    private fun showMultiSelectView(multiSelectView: MultiSelectView) {
        val cover = adapter.dialogFragmentAll.cover
        // The panel is placed one width to the right before it becomes visible, and the animator
        // starts on the next animation frame.
        multiSelectView.translationX = multiSelectView.width.toFloat()
        multiSelectView.visibility = View.VISIBLE

        multiSelectView.postOnAnimation {
            ValueAnimator.ofFloat(0f, 1f).setDuration(200L).apply {
                addUpdateListener {
                    val progress = it.animatedFraction
                    // At fraction 0.5 the panel sits half a width to the right and the cover alpha
                    // is 0.25; at the end they reach 0 and 0.5.
                    multiSelectView.translationX = (1 - progress) * multiSelectView.width
                    cover.alpha = 0.5f * progress
                }
            }.start()
        }
    }

    /**
     * 隐藏 MultiSelectView（带动画）
     */
    private fun hideMultiSelectView(multiSelectView: MultiSelectView) {
        val cover = adapter.dialogFragmentAll.cover
        // animatedFraction still runs from 0 to 1 although the animated values fall from 1 to 0,
        // so at the end the panel is one full width to the right and the cover alpha is 0.
        ValueAnimator.ofFloat(1f, 0f).setDuration(200L).apply {
            addUpdateListener {
                val progress = it.animatedFraction
                multiSelectView.translationX = progress * multiSelectView.width
                cover.alpha = 0.5f * (1 - progress)
            }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // INVISIBLE keeps the panel in layout, so it still has a measured width when
                    // showMultiSelectView offsets it again.
                    multiSelectView.visibility = View.INVISIBLE
                }
            })
        }.start()
    }


    /**
     * 根据 selectedItems 中选中项的 value，设置 leftVoList 中所有 vo 的 isSelected
     */
    private fun updateSelectionState(
        leftVoList: List<FilterQuickBottomMenuLeftVo>,
        selectedItems: List<FilterAllButtonVo>
    ): Set<String> {
        // 从 selectedItems 中提取所有选中项的 value，形成 Set
        val selectedValues = selectedItems
            .filter { it.isSelected && it.value != null }
            .map { it.value!! }
            .toSet()

        // 遍历 leftVoList 的所有 child 及其 items
        leftVoList.forEach { leftVo ->
            leftVo.child.forEach { leftChild ->
                leftChild.child.forEach { vo ->
                    vo.setSelected(vo.value in selectedValues)
                }
            }
        }

        // Every third-level item in leftVoList was either set or cleared, so marks left from an
        // earlier opening are removed. Entries of vo.child that are unselected or have a null
        // value are excluded from the returned set.
        return selectedValues
    }

    /**
     * Each bind creates a new callback bound to this vo, and all buttons added below share it.
     */
    fun bind(vo: FilterAllTitleMultiSelectViewGroupVo, position: Int) {
        // 标签选中回调
        val callback =
            TitleMultiSelectGroupChildSelectedChangedCallback(adapter.searchFilterManager, vo, this)

        tvTitle.text = vo.title
        val rightText = vo.text
        // With empty right text, the link and arrow are hidden and no click listener is installed
        // in this bind.
        if (rightText.isEmpty()) {
            // 如果右侧文字为空
            tvRight.visibility = View.GONE
            ivArrow.visibility = View.GONE
        } else {
            tvRight.visibility = View.VISIBLE
            ivArrow.visibility = View.VISIBLE
            tvRight.text = rightText

            tvRight.setOnClickListener {
                if (vo.needRequestNetwork()) {
                    // Only these three API names lead to the panel; other groups that need a
                    // network request do nothing on click.
                    if (vo.requestNetworkApiName == "/api/zzsearchfilteritem/getBrandSeries" ||
                        vo.requestNetworkApiName == "/api/bizlogic/getBrandSeries" ||
                        vo.requestNetworkApiName == "/api/bizlogic/picSearch/getBrandSeries") {
                        // Cached data is reused only if an earlier request succeeded and left a
                        // non-empty list; otherwise the data is requested again.
                        if (vo.requestNetworkSucceed && !vo.rightAllList.isNullOrEmpty()) {
                            openMultiSelectView(vo, position)
                        } else {
                            adapter.searchFilterView.showLoading()
                            // 请求品牌系列数据，成功后打开多选页
                            GetBrandSeriesReqManager().request(
                                adapter.searchFilterManager,
                                adapter.searchFilterManager.dataProvider.tabId,
                                adapter.searchFilterManager.dataProvider.keyword,
                                vo.style, vo.key, vo.value, vo.cmd, vo.pt,
                                adapter.searchFilterManager.managers.lifecycleOwner,
                                listener = object : GetBrandSeriesReqManager.OnBrandSeriesDataLoadListener {
                                    override fun onBrandSeriesDataLoadSuccess(leftVoList: List<FilterQuickBottomMenuLeftVo>) {
                                        adapter.searchFilterView.hideLoading()
                                        // An empty response only hides the loader.
                                        // requestNetworkSucceed stays unchanged, so the next click
                                        // requests again.
                                        if (leftVoList.isNotEmpty()) {
                                            vo.rightAllList = leftVoList.toMutableList()
                                            vo.requestNetworkSucceed = true
                                            openMultiSelectView(vo, position)
                                        }
                                    }

                                    // On failure, the loader is hidden and nothing is opened or
                                    // cached.
                                    override fun onBrandSeriesDataLoadFailed() {
                                        adapter.searchFilterView.hideLoading()
                                    }
                                })
                        }
                    }
                }
            }
        }

        // 布局
        flFilter.removeAllViews()

        // Buttons are recreated from scratch after removeAllViews, so a recycled holder does not
        // keep buttons from its previous row; each button receives its index in vo.child.
        vo.child.forEachIndexed { index, childVo ->
            flFilter.addView(adapter.makeButtonWithLayoutParams(childVo, callback, index))
        }
    }
}
