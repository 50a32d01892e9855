/*
 * Feeds the all-filter dialog's RecyclerView from a flat list of filter view objects. Each item's
 * numeric style string becomes a view type, which picks the layout and holder to inflate and the
 * per-type helper that binds it. setDrawerFilterInfo rebuilds the list by expanding title groups
 * into their children, appends a trailing outer-view item and refreshes everything. Binding
 * records the highest position bound so far, and exposureTitles reads it to report which titles
 * have been shown. Title lookups scan the same list through getTitle, while selection changes and
 * refresh requests go to searchFilterView.
 */
package com.ralsavex.module.searchfilter.module.allfilter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Space

import androidx.recyclerview.widget.RecyclerView

import com.google.android.flexbox.FlexboxLayout
import com.ralsavex.module.searchfilter.R
import com.ralsavex.module.searchfilter.SearchFilterManager
import com.ralsavex.module.searchfilter.constant.DP
import com.ralsavex.module.searchfilter.module.allfilter.button.AllFilterButtonMaker
import com.ralsavex.module.searchfilter.module.allfilter.holder.AllFilterParentBtnViewHolder
import com.ralsavex.module.searchfilter.module.allfilter.holder.AllFilterTab1GroupViewHolder
import com.ralsavex.module.searchfilter.module.allfilter.holder.AllFilterTab2GroupViewHolder
import com.ralsavex.module.searchfilter.module.allfilter.holder.BaseHolder
import com.ralsavex.module.searchfilter.module.allfilter.holder.BlankHolder
import com.ralsavex.module.searchfilter.module.allfilter.holder.CarModelHolder
import com.ralsavex.module.searchfilter.module.allfilter.holder.CateLineHolder
import com.ralsavex.module.searchfilter.module.allfilter.holder.HeightRecommendationsHolder
import com.ralsavex.module.searchfilter.module.allfilter.holder.IFlexboxLayoutHolder
import com.ralsavex.module.searchfilter.module.allfilter.holder.IPayloadUpdatable
import com.ralsavex.module.searchfilter.module.allfilter.holder.OuterViewHolder
import com.ralsavex.module.searchfilter.module.allfilter.holder.RangeHolder
import com.ralsavex.module.searchfilter.module.allfilter.holder.TitleHolder
import com.ralsavex.module.searchfilter.module.allfilter.holder.TitleMultiButtonHolder
import com.ralsavex.module.searchfilter.module.allfilter.holder.TitleMultiButtonRightTextArrowHolder
import com.ralsavex.module.searchfilter.module.allfilter.holder.TitleMultiSelectHolder
import com.ralsavex.module.searchfilter.module.allfilter.itemcallback.BaseGroupChildSelectedChangedCallback
import com.ralsavex.module.searchfilter.view.StateButton
import com.ralsavex.module.searchfilter.vo.filter.FilterAllButtonVo
import com.ralsavex.module.searchfilter.vo.filter.FilterAllCarModelGroupVo
import com.ralsavex.module.searchfilter.vo.filter.FilterAllCateLineVo
import com.ralsavex.module.searchfilter.vo.filter.FilterAllGroupTitleGroupVo
import com.ralsavex.module.searchfilter.vo.filter.FilterAllGroupTitleSubgroupVo
import com.ralsavex.module.searchfilter.vo.filter.FilterAllGroupVo
import com.ralsavex.module.searchfilter.vo.filter.FilterAllHeightRecommendationsGroupVo
import com.ralsavex.module.searchfilter.vo.filter.FilterAllRangeViewGroupVo
import com.ralsavex.module.searchfilter.vo.filter.FilterAllTabGroupVo
import com.ralsavex.module.searchfilter.vo.filter.FilterAllTitleMultiSelectViewGroupVo
import com.ralsavex.module.searchfilter.vo.filter.FilterAllTitleViewGroupVo
import com.ralsavex.module.searchfilter.vo.filter.FilterBaseAllRightContentViewGroupVo
import com.ralsavex.module.searchfilter.vo.filter.FilterOuterViewVo
import com.ralsavex.module.searchfilter.vo.filter.FilterViewVo
import com.ralsavex.module.warningdialog.WarningDialog

/**
 * 描述：筛选弹层适配器
 */
class AllFilterAdapter(
    context: Context,
    val searchFilterView: SearchFilterView,
    override val searchFilterManager: SearchFilterManager,
    val dialogFragmentAll: AllFilterDialogFragment
) : RecyclerView.Adapter<BaseHolder>(), IAllFilterAdapter {
    private companion object {
        @Deprecated("")
        private const val SHL_NUM = 3
    }

    /**
     * Button factory built with this adapter; makeButtonWithLayoutParams wraps its output with
     * Flexbox layout params.
     */
    val buttonMaker = AllFilterButtonMaker(context, this)
    /**
     * Flattened display list whose index is the adapter position, so view types, binding and title
     * searches all read it by position; setDrawerFilterInfo clears and refills it.
     */
    val list: MutableList<FilterViewVo> = ArrayList()

    /**
     * Each bind helper casts the item at position to the class its holder expects and returns
     * without binding when the cast fails, so a style paired with an unexpected item class binds
     * nothing instead of throwing.
     */
    private fun bindTitleSubgroupHolder(holder: TitleMultiButtonRightTextArrowHolder, position: Int) {
        val filterViewVo = list[position] as? FilterAllGroupTitleSubgroupVo
            ?: return
        holder.bindForSubgroup(filterViewVo, position)
    }

    /**
     * Handles view type 211 items of the generic right-content class, using the right-arrow bind
     * of the same holder class that 214 subgroups use.
     */
    private fun bindTitleMultiButtonRightTextArrowHolder(holder: TitleMultiButtonRightTextArrowHolder, position: Int) {
        val filterViewVo = list[position] as? FilterBaseAllRightContentViewGroupVo<*>
            ?: return
        holder.bindForRightArrow(filterViewVo, position)
    }

    private fun bindRangeHolder(holder: RangeHolder, position: Int) {
        val filterViewVo = list[position] as? FilterAllRangeViewGroupVo
            ?: return
        holder.bind(filterViewVo, position)
    }

    private fun bindHeightRecommendationsHolder(holder: HeightRecommendationsHolder, position: Int) {
        val filterViewVo = list[position] as? FilterAllHeightRecommendationsGroupVo
            ?: return
        holder.bind(filterViewVo, position)
    }

    /**
     * Uses getOrNull rather than indexing; called from onBindViewHolder, which has already
     * range-checked position, it behaves the same as the indexed helpers.
     */
    private fun bindCarModelHolder(holder: CarModelHolder, position: Int) {
        val filterViewVo = list.getOrNull(position) as? FilterAllCarModelGroupVo
            ?: return
        holder.bind(filterViewVo, position)
    }

    private fun bindTitleMultiSelectHolder(holder: TitleMultiSelectHolder, position: Int) {
        val filterViewVo = list.getOrNull(position) as? FilterAllTitleMultiSelectViewGroupVo
            ?: return
        holder.bind(filterViewVo, position)
    }

    private fun bindCateLineHolder(holder: CateLineHolder, position: Int) {
        val filterAllCateLineVo = list[position] as? FilterAllCateLineVo
            ?: return
        holder.bind(filterAllCateLineVo, position)
    }

    /**
     * Types 210 and 212 share holder class and layout; this helper calls the multi-button bind,
     * while the next one calls the radio-button bind on the same holder.
     */
    private fun bindTitleMultiButtonHolder(holder: TitleMultiButtonHolder, position: Int) {
        val filterViewVo = list[position] as? FilterAllTitleViewGroupVo
            ?: return
        holder.bindMultiButton(filterViewVo)
    }

    private fun bindTitleRadioButtonHolder(holder: TitleMultiButtonHolder, position: Int) {
        val filterViewVo = list[position] as? FilterAllTitleViewGroupVo
            ?: return
        holder.bindRadioButton(filterViewVo)
    }

    private fun bindTitleHolder(holder: TitleHolder, position: Int) {
        val filterViewVo = list[position] as? FilterAllGroupTitleGroupVo
            ?: return
        holder.bind(filterViewVo)
    }

    /**
     * Reached for view type 13696, a subgroup item that is a button child with is226BtnChild set.
     */
    private fun bindAllFilterParentBtnViewHolder(holder: AllFilterParentBtnViewHolder, position: Int) {
        val filterViewVo = list[position] as? FilterAllGroupTitleSubgroupVo
            ?: return
        holder.bind(filterViewVo, position)
    }

    /**
     * Reached for view type 3424, a tab child whose selected tab is a group child.
     */
    private fun bindAllFilterTab1GroupViewHolder(holder: AllFilterTab1GroupViewHolder, position: Int) {
        val filterViewVo = list[position] as? FilterAllGroupTitleSubgroupVo
            ?: return
        holder.bind(filterViewVo, position)
    }

    /**
     * Reached for view type 6848, a tab child whose selected tab is a button child.
     */
    private fun bindAllFilterTab2GroupViewHolder(holder: AllFilterTab2GroupViewHolder, position: Int) {
        val filterViewVo = list[position] as? FilterAllGroupTitleSubgroupVo
            ?: return
        holder.bind(filterViewVo, position)
    }

    /** 当onBindViewHolder中去绑定时，最大绑定的index */
    private var maxBindIndex: Int = -1

    /**
     * Returns the nearest title at or above position, or null when none is found, because
     * getOrNull(-1) gives null and getTitle(null) gives null.
     */
    fun upwardSearchTitleInRight(position: Int): String? {
        return upwardSearchTitlePositionInRight(position).let {
            getTitle(list.getOrNull(it))
        }
    }

    /**
     * 向上查找标题的位置，标题在右侧
     * @param searchBeyondPosition 从这个位置开始查找
     * @return >=0标识找到
     */
    @Suppress("NAME_SHADOWING")
    private fun upwardSearchTitlePositionInRight(searchBeyondPosition: Int): Int {
        // Copy of the parameter so the decremented value can be passed on; each untitled item adds
        // one recursive call, e.g. titles [A, null, null] searched from 2 visit 2, 1, then return
        // 0.
        var searchBeyondPosition = searchBeyondPosition
        if (searchBeyondPosition < 0) {
            return -1
        }
        // A position at or past the end returns -1 at once rather than stepping back into the
        // list.
        val filterViewVo = list.getOrNull(searchBeyondPosition)
            ?: return -1
        val title = getTitle(filterViewVo)
        return if (title.isNullOrEmpty()) {
            // 如果没有标题，则继续查找
            upwardSearchTitlePositionInRight(--searchBeyondPosition)
        } else {
            // 有标题，直接返回
            searchBeyondPosition
        }
    }

    /**
     * 寻找此title的位置，右侧区域的title，与 [getTitle] 匹配
     * @return >=0则找到
     */
    fun findPositionFromTitle(title: String?): Int {
        if (title == null) { // 开始非空
            return -1
        }
        // Compares with getTitle, so only items that have a title can match; with duplicate titles
        // the earliest position wins, and no match gives -1.
        return list.indexOfFirst {
            title == getTitle(it)
        }
    }

    /**
     * 获取曝光的title
     * @return 如果为null，则没有曝光的title
     */
    override val exposureTitles: List<String>?
        get() {
        // A value of -1 means nothing has been bound since the last setDrawerFilterInfo, reported
        // as null rather than an empty list.
        val maxBindIndex = this.maxBindIndex
        if (maxBindIndex < 0) {
            return null
        }
        val titles = ArrayList<String>()
        // Covers every position up to the highest ever bound, not just those on screen now; e.g.
        // maxBindIndex 4 takes items 0 to 4 and keeps only those with a title.
        list.take(maxBindIndex + 1)
            .forEach {
                getTitle(it)?.let { title ->
                    titles.add(title)
                }
            }
        return titles
    }

    override fun getItemCount() = list.size

    override fun getItemViewType(position: Int): Int {
        val filterViewVo = list.getOrNull(position)
        // A missing or non-integer style becomes -1, which onCreateViewHolder does not recognize
        // and turns into a logged, empty Space holder.
        val style = filterViewVo?.style?.toIntOrNull() ?: -1
        when (style) {
            // Style 214 subgroups are split into separate view types so each layout variant gets
            // its own holder pool; items that don't cast stay 214.
            214 -> {
                val allGroupTitleSubgroupVo =
                    list[position] as? FilterAllGroupTitleSubgroupVo
                        ?: return style
                // A tab child with no selected tab stays 214; one whose selected tab is neither a
                // group nor a button child falls through to the button check below.
                if (allGroupTitleSubgroupVo.isTabChild) {
                    // tab子项：按选中tab的内容区分为分组样式或按钮样式
                    val selectedTabGroupVo: FilterAllTabGroupVo = allGroupTitleSubgroupVo.selectedTabGroupVo
                        ?: return style
                    if (selectedTabGroupVo.isGroupChild) {
                        return 3424
                    }
                    if (selectedTabGroupVo.isBtnChild) {
                        return 6848
                    }
                }
                // Both flags must hold; a button child without is226BtnChild stays type 214 and is
                // bound as a plain subgroup.
                if (allGroupTitleSubgroupVo.isBtnChild && allGroupTitleSubgroupVo.is226BtnChild) {
                    return 13696
                }
            }
        }
        // Every style other than 214, and 214 items matching no special case, use the parsed style
        // itself as the view type.
        return style
    }

    /**
     * Only the listed classes yield a title, with the first matching branch winning; any other
     * class returns null and is skipped by the upward search, exposureTitles and
     * findPositionFromTitle.
     */
    private fun getTitle(filterViewVo: FilterViewVo?): String? {
        return when (filterViewVo) {
            is FilterAllCateLineVo -> {
                filterViewVo.title
            }
            is FilterAllTitleViewGroupVo -> {
                filterViewVo.title
            }
            is FilterBaseAllRightContentViewGroupVo<*> -> {
                filterViewVo.title
            }
            is FilterAllRangeViewGroupVo -> {
                filterViewVo.title
            }
            is FilterAllTitleMultiSelectViewGroupVo -> {
                filterViewVo.title
            }
            is FilterAllHeightRecommendationsGroupVo -> {
                filterViewVo.title
            }
            is FilterAllCarModelGroupVo -> {
                filterViewVo.title
            }
            else -> null
        }
    }

    /**
     * Read straight from searchFilterView on each access; nothing is cached here.
     */
    override val isFilterRefreshing: Boolean
        get() = searchFilterView.isFilterRefreshing()

    /** 生成带FlexboxLayout布局参数的按钮 */
    fun <T : FilterAllButtonVo> makeButtonWithLayoutParams(
        vo: T,
        callback: BaseGroupChildSelectedChangedCallback<FilterAllButtonVo>,
        position: Int
    ): StateButton {
        // Width is zero and height DP.DP44; the holders' FlexboxLayout containers are set to two
        // columns in onCreateViewHolder.
        return buttonMaker.makeButton(vo, callback, position)
            .apply {
                layoutParams = FlexboxLayout.LayoutParams(
                    0, DP.DP44
                )
            }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        // Types 210 and 212 share a layout and holder class, and so do 211 and 214 except that 214
        // uses the subgroup layout; 3424, 6848 and 13696 only ever come from getItemViewType.
        val holder: BaseHolder = when (viewType) {
            210 -> {
                val view = layoutInflater.inflate(R.layout.searchfilter_item_filter_all_group_multi_button, parent, false)
                TitleMultiButtonHolder(this, view)
            }
            212 -> {
                val view = layoutInflater.inflate(R.layout.searchfilter_item_filter_all_group_multi_button, parent, false)
                TitleMultiButtonHolder(this, view)
            }
            211 -> {
                val view = layoutInflater.inflate(R.layout.searchfilter_item_filter_all_group_multi_button, parent, false)
                TitleMultiButtonRightTextArrowHolder(this, view)
            }
            213 -> {
                val view = layoutInflater.inflate(R.layout.searchfilter_item_filter_all_group_title_group, parent, false)
                TitleHolder(this, view)
            }
            214 -> {
                val view = layoutInflater.inflate(R.layout.searchfilter_item_filter_all_group_subgroup, parent, false)
                TitleMultiButtonRightTextArrowHolder(this, view)
            }
            3424 -> {
                val view = layoutInflater.inflate(R.layout.searchfilter_item_filter_all_tab1_group, parent, false)
                AllFilterTab1GroupViewHolder(this, view)
            }
            6848 -> {
                val view = layoutInflater.inflate(R.layout.searchfilter_item_filter_all_tab2_group, parent, false)
                AllFilterTab2GroupViewHolder(this, view)
            }
            13696 -> {
                val view = layoutInflater.inflate(R.layout.searchfilter_item_filter_all_parent_btn_group, parent, false)
                AllFilterParentBtnViewHolder(this, view)
            }
            215 -> {
                val view = layoutInflater.inflate(R.layout.searchfilter_item_filter_all_group_multi_select, parent, false)
                TitleMultiSelectHolder(this, view)
            }
            209 -> {
                val view = layoutInflater.inflate(R.layout.searchfilter_item_filter_all_group_cate, parent, false)
                CateLineHolder(this, view)
            }
            221 -> {
                val view = layoutInflater.inflate(R.layout.searchfilter_item_filter_all_group_range, parent, false)
                RangeHolder(this, view)
            }
            228 -> {
                val view = layoutInflater.inflate(R.layout.searchfilter_item_filter_all_height_recommendations, parent, false)
                HeightRecommendationsHolder(this, view)
            }
            232 -> {
                val view = layoutInflater.inflate(R.layout.searchfilter_item_filter_all_group_car_model, parent, false)
                CarModelHolder(this, view)
            }
            230 -> {
                val view = layoutInflater.inflate(R.layout.searchfilter_item_filter_all_group_blank, parent, false)
                BlankHolder(this, view)
            }
            -1001 -> {
                // 底部外部视图
                val view = searchFilterManager.managers.outerViewProvider?.getAllFilterDialogBottomView(parent) ?: Space(parent.context)
                // The bottom view comes from the outer view provider, or is an empty Space when no
                // provider is set or it returns null.
                OuterViewHolder(this, view)
            }
            else -> {
                // An unknown type, including -1 from a missing style, is logged instead of thrown,
                // and an empty Space holder keeps the list working.
                WarningDialog.warning()
                    .throwable(IllegalArgumentException("不能识别的筛选项$viewType"))
                    .log()

                BaseHolder(this, Space(parent.context))
            }
        }


        // Applies to every holder implementing IFlexboxLayoutHolder, whatever its view type.
        if (holder is IFlexboxLayoutHolder) {
            // 分割2列
            holder.flFilter.columnsNumber = 2
        }
        return holder
    }

    override fun onBindViewHolder(holder: BaseHolder, position: Int) {
        // Out-of-range positions return before binding and also before maxBindIndex is updated.
        if (position < 0 || position >= list.size) {
            return
        }
        // The holder casts throw ClassCastException if view type and holder class disagree; the
        // catch below logs and prints it, so one bad item does not stop the list from binding.
        try {
            when (holder.itemViewType) {
                210 -> {
                    bindTitleMultiButtonHolder(holder as TitleMultiButtonHolder, position)
                }
                211 -> {
                    bindTitleMultiButtonRightTextArrowHolder(holder as TitleMultiButtonRightTextArrowHolder, position)
                }
                212 -> {
                    bindTitleRadioButtonHolder(holder as TitleMultiButtonHolder, position)
                }
                213 -> {
                    bindTitleHolder(holder as TitleHolder, position)
                }
                214 -> {
                    bindTitleSubgroupHolder(holder as TitleMultiButtonRightTextArrowHolder, position)
                }
                3424 -> {
                    bindAllFilterTab1GroupViewHolder(holder as AllFilterTab1GroupViewHolder, position)
                }
                6848 -> {
                    bindAllFilterTab2GroupViewHolder(holder as AllFilterTab2GroupViewHolder, position)
                }
                13696 -> {
                    bindAllFilterParentBtnViewHolder(holder as AllFilterParentBtnViewHolder, position)
                }
                215 -> {
                    bindTitleMultiSelectHolder(holder as TitleMultiSelectHolder, position)
                }
                209 -> {
                    bindCateLineHolder(holder as CateLineHolder, position)
                }
                221 -> {
                    bindRangeHolder(holder as RangeHolder, position)
                }
                228 -> {
                    bindHeightRecommendationsHolder(holder as HeightRecommendationsHolder, position)
                }
                232 -> {
                    bindCarModelHolder(holder as CarModelHolder, position)
                }
                else -> { // 空的holder
                }
            }

        } catch (e: Exception) {
            WarningDialog.warning()
                .throwable(e)
                .log()
            e.printStackTrace()
        }

        // Runs even after a caught exception, so a failed bind still counts toward exposureTitles;
        // binding 7 and then 3 leaves the value at 7.
        maxBindIndex = maxBindIndex.coerceAtLeast(position)
    }

    override fun onBindViewHolder(holder: BaseHolder, position: Int, payloads: MutableList<Any>) {
        // RecyclerView passes an empty payload list for a full rebind, which goes straight to the
        // two-argument overload.
        if (payloads.isEmpty()) {
            // 为空，不需要局刷
            onBindViewHolder(holder, position)
            return
        }

        // The holder decides whether the payloads suffice; false falls back to a full bind. A
        // handled payload update returns without touching maxBindIndex.
        if (holder is IPayloadUpdatable) {
            if (holder.handlePayloadUpdate(position, payloads)) {
                return
            }
        }
        onBindViewHolder(holder, position)
    }

    /**
     * 设置筛选信息
     * @param allGroupVo 筛选信息
     */
    fun setDrawerFilterInfo(allGroupVo: FilterAllGroupVo?) {
        // Clearing the list and resetting maxBindIndex together keeps exposureTitles from
        // reporting titles from the previous data.
        list.clear()
        maxBindIndex = -1
        if (allGroupVo != null) {
            // An empty child list is logged but not treated as an error, so the list ends up
            // holding only the outer-view item.
            allGroupVo.child.also {
                if (it.isEmpty()) {
                    WarningDialog.warning()
                        .throwable(RuntimeException("allGroupVo child is empty"))
                        .log()
                }
            }.forEach {
                list += it
                // Only style "213" title groups are expanded, one level deep, with their children
                // placed right after them; e.g. [G(213: a, b), c] becomes [G, a, b, c], then the
                // outer-view item is appended.
                if (it.style == "213" && it is FilterAllGroupTitleGroupVo) {
                    list += it.child
                }
            }
        }
        // 添加一条数据，用于在底部显示外部视图
        list += FilterOuterViewVo()

        // 全量刷新
        notifyDataSetChanged()
    }

    /**
     * Forwards selection changes to searchFilterView; the adapter does no refresh of its own here.
     */
    override fun onItemSelectChanged() {
        searchFilterView.onItemSelectChanged()
    }

    /**
     * 刷新数据
     */
    override fun refreshAllData() {
        // Forwards to searchFilterView, which reloads the dialog's data, so this adapter's list
        // changes only when setDrawerFilterInfo is called again.
        searchFilterView.refreshDialogFragmentALlData()
    }
}
