/*
 * Adapts filter menu data for a RecyclerView grid by flattening left categories, child groups and
 * their buttons into one list of wrappers with five view types: options, large and small titles, a
 * "查看更多" button and category titles. setData builds two lists that share the same wrapper
 * instances: originalItems holds every row, while items holds what is displayed. In items, a group
 * of ten or more options shows only its first eight plus a button, unless a hidden option is
 * already selected. Expanding or collapsing splices slices of originalItems into items just before
 * the button, then sends position payloads so option holders keep correct cached positions.
 * Clicking an option toggles it, updates the selection order, copies the state to same-value
 * options in other groups and notifies the listener.
 */
package com.ralsavex.module.searchfilter.module.multiselect

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.ralsavex.module.searchfilter.R
import com.ralsavex.module.searchfilter.constant.DP
import com.ralsavex.module.searchfilter.view.TwoLineButton
import com.ralsavex.module.searchfilter.vo.filter.FilterMenuButtonItemVo
import com.ralsavex.module.searchfilter.vo.filter.FilterQuickBottomMenuLeftVo

import kotlin.math.min

/**
 * 多选 Grid 布局 Adapter
 *
 * itemType: 0 选项, 1 大标题, 2 小标题, 3 "查看更多"按钮, 4 左侧分类标题
 */
internal class MultiSelectGridAdapter : BaseMultiSelectAdapter() {

    companion object {
        /**
         * Payload that tells ItemViewHolder to refresh only its cached position, without rebinding
         * text or selection.
         */
        private const val PAYLOAD_POSITION_CHANGED = "position_changed"
        /**
         * A group collapses only when it has more than this many options; collapsed groups show 8,
         * a literal used separately below, so a group of 9 shows all 9 and a group of 10 shows 8
         * plus the button.
         */
        private const val EXPANDABLE_LIMIT = 9 // 超过9项的组使用折叠最大8项
    }

    private var onItemSelectedListener: MultiSelectAdapterListener? = null
    /**
     * Shares wrapper instances with originalItems, so a selection change on a displayed wrapper is
     * also seen in the full list.
     */
    private val items = mutableListOf<MultiSelectItemWrapper>()  // 实际显示的items
    // 记录展开状态的组名
    internal val expandedGroups = mutableSetOf<String>()
    // 保存原始完整数据，用于展开/收起时还原
    private val originalItems = mutableListOf<MultiSelectItemWrapper>()
    // 展开状态变化监听器
    internal var expandStateChangedListener: ExpandStateChangedListener? = null

    /**
     * 从原始数据中查找指定组标题下的所有列表项
     * @param groupTitle 组标题
     * @return 指定组标题下的所有列表项
     */
    private fun findGroupItemsInOriginalData(groupTitle: String?): List<MultiSelectItemWrapper> {
        // Scans from the top, starts collecting options after the first type 1 or 2 title equal to
        // groupTitle, and stops at the next type 1 or 2 title; type 3 and 4 rows do not end the
        // group.
        val items = mutableListOf<MultiSelectItemWrapper>()
        var inTargetGroup = false
        for (i in originalItems.indices) {
            val item = originalItems[i]
            when (item.itemType) {
                0 -> {
                    if (inTargetGroup) {
                        items.add(item)
                    }
                }
                1, 2 -> {
                    if (item.title == groupTitle) {
                        inTargetGroup = true
                    } else if (inTargetGroup) {
                        break
                    }
                }
            }
        }
        return items
    }

    /**
     * 查找指定组标题在当前显示列表中的位置
     * @param groupTitle 组标题
     * @return 组标题在当前显示列表中的位置，未找到返回 -1
     */
    private fun findGroupTitleIndex(groupTitle: String?): Int {
        // Returns the first match only, so with duplicate titles the earliest group wins.
        for (i in getItems().indices) {
            val item = getItems()[i]
            if ((item.itemType == 1 || item.itemType == 2) && item.title == groupTitle) {
                return i
            }
        }
        return -1
    }

    /**
     * 收起组：从当前显示项中删除超过8项的选项
     * @param groupTitle 组标题
     */
    internal fun handleGroupCollapse(groupTitle: String?) {
        if (groupTitle == null) return
        // Despite its name, this holds the index of the group's button row (type 3), which sits
        // right after the group's last displayed option.
        var groupTitleIndex = -1
        for (i in getItems().indices) {
            if (getItems()[i].itemType == 3 && getItems()[i].title == groupTitle) {
                groupTitleIndex = i
                break
            }
        }
        if (groupTitleIndex == -1) return
        val displayGroupStart = findGroupTitleIndex(groupTitle)
        if (displayGroupStart == -1) return
        // 计算需要删除的项的起始位置（前8项之后）
        val removeStart = displayGroupStart + 1 + min(findGroupItemsInOriginalData(groupTitle).size, 8)
        val removeCount = groupTitleIndex - removeStart
        if (removeCount > 0) {
            for (i in 0 until removeCount) {
                getItems().removeAt(removeStart)
            }
            notifyItemRangeRemoved(removeStart, removeCount)
        }
        // 更新按钮位置并刷新所有受影响项的position
        notifyItemChanged(removeStart)
        // Rows after the removal shifted up, so their holders need new cached positions for click
        // handling.
        notifyPositionsChanged(removeStart)
    }

    /**
     * 展开组：将原始数据中前8项之后的所有选项添加进来
     * @param groupTitle 组标题
     */
    internal fun handleGroupExpand(groupTitle: String?) {
        if (groupTitle == null) return
        // Again the button's index; the hidden options are inserted just before it.
        var groupTitleIndex = -1
        for (i in getItems().indices) {
            if (getItems()[i].itemType == 3 && getItems()[i].title == groupTitle) {
                groupTitleIndex = i
                break
            }
        }
        if (groupTitleIndex == -1) return
        val allItems = findGroupItemsInOriginalData(groupTitle)
        val currentDisplayCount = min(allItems.size, 8)
        // Nothing is hidden when the group has 8 or fewer options.
        if (allItems.size <= currentDisplayCount) return
        // 将原始数据中超过前8项的部分插入到当前显示中
        val itemsToAdd: List<MultiSelectItemWrapper> = allItems.subList(currentDisplayCount, allItems.size)
        getItems().addAll(groupTitleIndex, itemsToAdd)
        notifyItemRangeInserted(groupTitleIndex, itemsToAdd.size)

        // 通知按钮项刷新，并更新所有受影响项的position
        notifyItemChanged(groupTitleIndex + itemsToAdd.size)
        notifyPositionsChanged(groupTitleIndex)
    }

    /**
     * 通知指定位置开始的受影响项的position已改变
     * @param startPosition 开始位置
     */
    private fun notifyPositionsChanged(startPosition: Int) {
        // Sends the payload to every row from startPosition to the end; non-option holders ignore
        // it.
        val itemCount = itemCount
        for (i in startPosition until itemCount) {
            notifyItemChanged(i, PAYLOAD_POSITION_CHANGED)
        }
    }

    override fun setOnItemSelectedListener(listener: MultiSelectAdapterListener?) {
        onItemSelectedListener = listener
    }

    override fun setData(
        leftVoList: List<FilterQuickBottomMenuLeftVo>,
        outSelectedItemsOrder: List<String>?,
        leftRvShow: Boolean
    ) {
        // Every rebuild resets the display lists, expansion state and selection order, so earlier
        // expand clicks are lost.
        this.leftVoList = leftVoList
        items.clear()
        originalItems.clear()
        expandedGroups.clear()
        selectedItemsOrder.clear()
        if (leftVoList.isEmpty()) {
            notifyDataSetChanged()
            return
        }
        // 保存初始状态快照
        for (leftVo in leftVoList) {
            // A snapshot is taken for each left item before selections are collected.
            leftVo.storeStateSnapshot()
        }

        // 提取已选择项的orderList（外部传入）
        if (outSelectedItemsOrder != null) selectedItemsOrder.addAll(outSelectedItemsOrder)
        collectSelectedItems()
        // 构建显示列表： leftVO text(如果显示左侧列表且非空) + childVO text(如果childVO多于1个) + childBtnList
        for (leftVo in leftVoList) {
            // A category row (type 4) is added only when the left list is shown and the category
            // text is non-empty.
            if (leftRvShow && leftVo.text.length > 0) {
                val rowItem = MultiSelectItemWrapper(
                    4,
                    leftVo.text
                )
                originalItems.add(rowItem)
                items.add(rowItem)
            }
            // Counts children with non-empty text; subtitles appear only when more than one child
            // has one.
            var childCount = 0
            for (childVo in leftVo.child) {
                if (childVo.text.length != 0) {
                    childCount++
                }
            }
            // Collapsing applies only when the left list is hidden, so category rows and
            // collapsible groups never mix.
            val isExpandable = !leftRvShow && childCount > 1
            val shouldAddSubTitle = childCount > 1
            for (childVo in leftVo.child) {
                val subTitle = childVo.text
                if (childVo.text.length > 0 && shouldAddSubTitle) {
                    // A child whose ui is "1" gets a large title; any other value gets a small
                    // one.
                    val itemType = if ("1" == childVo.ui) {
                        1
                    } else {
                        2
                    }

                    val separatorItem = MultiSelectItemWrapper(itemType, childVo.text)
                    originalItems.add(separatorItem)
                    items.add(separatorItem)
                }
                val childBtnList: List<FilterMenuButtonItemVo> = childVo.childBtnList
                var positionInGroup = 0
                // positionInGroup restarts at 0 for each child and is later passed to the listener
                // on click.
                val allBtnWrappers = ArrayList<MultiSelectItemWrapper>(childBtnList.size)
                for (btnVo in childBtnList) {
                    val wrapper = MultiSelectItemWrapper(
                        0,
                        null,
                        btnVo,
                        positionInGroup,
                        childVo.isFull()
                    )
                    allBtnWrappers.add(wrapper)
                    positionInGroup++
                }
                // The full list always receives every button, whether or not the group is
                // collapsed in items.
                originalItems.addAll(allBtnWrappers)
                if (isExpandable && subTitle.length > 0 && allBtnWrappers.size > EXPANDABLE_LIMIT) {
                    // 组有超过9项，检查是否有选中项
                    processGroupWithExpandLimit(items, allBtnWrappers, subTitle)
                } else {
                    // 不超过9项，直接显示全部
                    items.addAll(allBtnWrappers)
                }
            }
        }
        notifyDataSetChanged()
    }

    /**
     * 处理组内数量超过EXPANDABLE_LIMIT项的组的展开/收起逻辑
     * 前8项之后有选中项时直接展开显示全部 + "收起更多"按钮，否则只显示前8项 + "查看更多"按钮
     *
     * @param resultList 结果列表
     * @param groupItems 组内所有项
     * @param groupTitle 组标题
     */
    private fun processGroupWithExpandLimit(
        resultList: MutableList<MultiSelectItemWrapper>,
        groupItems: MutableList<MultiSelectItemWrapper>,
        groupTitle: String
    ) {
        if (groupItems.size <= EXPANDABLE_LIMIT) {
            resultList.addAll(groupItems)
            return
        }
        // 被折叠的项中有选中项时默认展开
        val hasSelectedInHidden = groupItems.subList(8, groupItems.size).any { it.isSelected }
        if (hasSelectedInHidden) {
            resultList.addAll(groupItems)
            resultList.add(
                MultiSelectItemWrapper(
                    3,
                    groupTitle
                )
            )
            // Recording the title makes the button bind with the "收起更多" label and treats a click
            // as a collapse.
            expandedGroups.add(groupTitle)
            return
        }
        // 折叠状态：只显示前8项 + "查看更多"按钮
        val collapsedItems = groupItems.subList(0, min(8, groupItems.size))
        resultList.addAll(collapsedItems)
        // 添加"查看更多"按钮
        resultList.add(
            MultiSelectItemWrapper(
                3,
                groupTitle
            )
        )
    }

    /**
     * 同步同value选项的选中状态（不同组间）
     */
    private fun syncSelect(item: MultiSelectItemWrapper) {
        // Options without a value are never synced.
        val value = item.itemVo?.value ?: return
        for (other in originalItems) {
            // Goes through originalItems so that options in collapsed, hidden parts also get the
            // new state.
            if (other.itemType == 0 && other != item) {
                val otherVo = other.itemVo
                if (value == otherVo?.value) {
                    other.isSelected = item.isSelected
                    // 仅通知other在当前显示列表中的位置
                    val displayIndex = items.indexOf(other)
                    if (displayIndex >= 0) {
                        notifyItemChanged(displayIndex)
                    }
                }
            }
        }
    }

    override fun clear() {
        // Also drops both listeners, so setData and the listener setters must be called again
        // before further use.
        super.clear()
        items.clear()
        originalItems.clear()
        expandedGroups.clear()
        onItemSelectedListener = null
        expandStateChangedListener = null
    }

    override fun clearSelections() {
        // Resets options through the shared instances, so displayed rows change too; selection
        // order and expanded groups are left as they are.
        for (item in originalItems) {
            if (item.itemType == 0) {
                item.isSelected = false
            }
        }
        notifyDataSetChanged()
    }

    override fun setOnExpandStateChangedListener(listener: ExpandStateChangedListener?) {
        this.expandStateChangedListener = listener
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        // View types come straight from the wrapper, so the values here must match the cases in
        // onCreateViewHolder.
        return items[position].itemType
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            0 -> {
                val view = inflater.inflate(R.layout.searchfilter_item_multi_select, parent, false)
                ItemViewHolder(view, onItemSelectedListener)
            }
            1 -> {
                val view = inflater.inflate(R.layout.searchfilter_item_multi_select_title_large, parent, false)
                TitleLargeViewHolder(view)
            }
            2 -> {
                val view = inflater.inflate(R.layout.searchfilter_item_multi_select_title_small, parent, false)
                TitleSmallViewHolder(view)
            }
            3 -> {
                val view = inflater.inflate(R.layout.searchfilter_search_filter_menu_expand_item, parent, false)
                MoreButtonViewHolder(view)
            }
            4 -> {
                val view = inflater.inflate(R.layout.searchfilter_item_multi_select_title_118, parent, false)
                TitleType118ViewHolder(view)
            }
            else -> {
                // 未知类型创建一个宽高为0的占位View
                val emptyView = View(parent.context).apply {
                    layoutParams = ViewGroup.LayoutParams(0, 0)
                }
                object : RecyclerView.ViewHolder(emptyView) {}
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // An out-of-range position binds nothing.
        val item = items.getOrNull(position) ?: return
        when (holder) {
            is ItemViewHolder -> holder.bind(item, position)
            is TitleLargeViewHolder -> holder.bind(item)
            is TitleSmallViewHolder -> holder.bind(item)
            is TitleType118ViewHolder -> holder.bind(item, position)
            is MoreButtonViewHolder -> {
                // The state is read at bind time; after a toggle, handleGroupExpand or
                // handleGroupCollapse rebinds this row so the next click sees the new state.
                val isExpanded = expandedGroups.contains(item.title)
                holder.bind(isExpanded) {
                    if (isExpanded) {
                        expandedGroups.remove(item.title)
                        handleGroupCollapse(item.title)
                    } else {
                        // A null title is stored as an empty string, but handleGroupExpand returns
                        // early on null, so nothing is inserted.
                        expandedGroups.add(item.title ?: "")
                        handleGroupExpand(item.title)
                    }
                    // The listener is called after the list has changed, even when the expand or
                    // collapse found nothing to move.
                    expandStateChangedListener?.onExpandStateChanged()
                }
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: List<Any>) {
        // Any other payload, or a position payload for a non-option holder, changes nothing.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position)
        } else if (payloads.contains(PAYLOAD_POSITION_CHANGED) && holder is ItemViewHolder) {
            // 只更新position，不重新绑定整个item
            holder.updatePosition(position)
        }
    }

    override fun getItems(): MutableList<MultiSelectItemWrapper> {
        return items
    }

    override fun getItem(position: Int): MultiSelectItemWrapper {
        return items[position]
    }

    /**
     * Grid 布局的选项项 ViewHolder
     */
    inner class ItemViewHolder(itemView: View, private val listener: MultiSelectAdapterListener?) :
        RecyclerView.ViewHolder(
            itemView
        ) {
        private val twoLineButton: TwoLineButton
        /**
         * Kept up to date by bind and by the position payload, so the click handler can index
         * items without rebinding.
         */
        private var currentPosition = -1 // 记录当前绑定的position

        init {
            this.twoLineButton = itemView as TwoLineButton

            // The click listener is set once per holder and reads the cached position at click
            // time.
            itemView.setOnClickListener { v: View? ->
                // 使用缓存的position
                if (currentPosition != RecyclerView.NO_POSITION) {
                    onItemClick(currentPosition)
                }
            }

            twoLineButton.allowTwoLineWithSubText = true
        }

        fun bind(item: MultiSelectItemWrapper, position: Int) {
            currentPosition = position // 更新缓存的position
            // Only rows with an item record are drawn; others keep their previous content.
            val vo = item.itemVo ?: return
            twoLineButton.setData(vo.text, vo.subText, vo.isEnabled, item.isSelected)
        }

        /**
         * 只更新position，用于position_changed payload
         */
        fun updatePosition(newPosition: Int) {
            currentPosition = newPosition
        }

        private fun onItemClick(position: Int) {
            // Reads from the displayed list, so the cached position must match items after any
            // expand or collapse.
            val item = getItems()[position]
            if (item.itemType == 0) {
                // Toggle 选中状态
                item.isSelected = !item.isSelected

                // 更新选择顺序列表
                val itemVo = item.itemVo
                if (itemVo != null) {
                    updateSelectedOrder(itemVo, item.isSelected)
                }
                syncSelect(item)
                // 通知选中状态改变
                notifyItemChanged(position)

                // 通知外部监听器
                if (listener != null) {
                    // 点击时通知选中/取消项以及当前已选择的值
                    listener.onItemSelected(
                        item.positionInGroup,
                        0,
                        item.isSelected,
                        item.itemVo?.text ?: "",
                        item.itemVo
                    )
                }
            }
        }
    }

    inner class TitleLargeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val tvTitle: TextView

        init {
            tvTitle = itemView.findViewById(R.id.tv_title)
        }

        fun bind(item: MultiSelectItemWrapper) {
            tvTitle.text = item.title
        }
    }

    inner class TitleSmallViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val tvTitle: TextView

        init {
            tvTitle = itemView.findViewById(R.id.tv_title)
        }

        fun bind(item: MultiSelectItemWrapper) {
            tvTitle.text = item.title
        }
    }

    inner class TitleType118ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val tvTitle: TextView

        init {
            tvTitle = itemView.findViewById(R.id.tv_title)
        }

        fun bind(item: MultiSelectItemWrapper, position: Int) {
            tvTitle.text = item.title
            val params = itemView.layoutParams as ViewGroup.MarginLayoutParams
            // The first row of the list gets an 8dp top margin and every other category title gets
            // 12dp.
            params.topMargin = if (position == 0) DP.DP8 else DP.DP12
            itemView.layoutParams = params
        }
    }

    /**
     * "查看更多" / "收起更多" 按钮的 ViewHolder
     */
    inner class MoreButtonViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val tvText: TextView
        private val ivArrow: ImageView

        init {
            tvText = itemView.findViewById(R.id.tv_text)
            ivArrow = itemView.findViewById(R.id.iv_arrow)
        }

        fun bind(isExpanded: Boolean, onClick: () -> Unit) {
            if (isExpanded) {
                tvText.text = "收起更多"
                ivArrow.setRotation(180f)
            } else {
                tvText.text = "查看更多"
                ivArrow.setRotation(0f)
            }
            // The listener is replaced on each bind, so a recycled button always acts for the
            // group it now shows.
            itemView.setOnClickListener { onClick() }
        }
    }

}
