/*
 * RecyclerView adapter for the quick filter row, where each FilterQuickItemGroupVo in the mutable
 * list becomes one item whose flags pick one of five holder layouts. getItemViewType maps an item
 * to a view type, and onCreateViewHolder inflates the matching layout and hands the adapter to
 * every holder except the empty one. onBindViewHolder then passes the item and its position to
 * that holder's bind. refreshData and reset edit the list in place and redraw everything, while a
 * named payload lets parent-button holders refresh only their state.
 */
package com.ralsavex.module.searchfilter.module.quickfilter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.ralsavex.module.searchfilter.R
import com.ralsavex.module.searchfilter.SearchFilterManager
import com.ralsavex.module.searchfilter.module.quickfilter.holder.BtnGroupViewHolder
import com.ralsavex.module.searchfilter.module.quickfilter.holder.EmptyViewHolder
import com.ralsavex.module.searchfilter.module.quickfilter.holder.ParentBtnGroupViewHolder
import com.ralsavex.module.searchfilter.module.quickfilter.holder.Tab1GroupViewHolder
import com.ralsavex.module.searchfilter.module.quickfilter.holder.Tab2GroupViewHolder
import com.ralsavex.module.searchfilter.vo.filter.FilterQuickItemGroupVo

class QuickFilterGroupAdapter(
    private val searchFilterManager: SearchFilterManager,
    val list: MutableList<FilterQuickItemGroupVo>
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    // 最开始的数据的深复制
    var originList: List<FilterQuickItemGroupVo>? = deepClone(list)

    // 外部传递此次引用
    var outCallback: OutChildButtonSelectedChangedCallback? = null

    /**
     * Builds a new list in which each element is the result of its own clone(), so how deep the
     * copy goes depends on FilterQuickItemGroupVo.clone.
     */
    private fun deepClone(list: List<FilterQuickItemGroupVo>): MutableList<FilterQuickItemGroupVo> {
        val mutableList = ArrayList<FilterQuickItemGroupVo>(list.size)
        for (itemVo in list) {
            mutableList.add(itemVo.clone())
        }
        return mutableList
    }

    init {
        // 当 Adapter 创建的时候，预加载 1.19 的图片
        for (groupVo in list) {
            groupVo.preDownload119Img()
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun getItemViewType(position: Int): Int {
        // An out-of-range position, or a tab item with no selected tab group, gets the empty
        // placeholder layout instead of failing.
        val currentData = list.elementAtOrNull(position) ?: return VIEW_TYPE_EMPTY
        if (currentData.isTabChild) {
            // tab 类型
            val tabGroupVo = currentData.selectedTabGroupVo ?: return VIEW_TYPE_EMPTY
            // isGroupChild is tested first, so a tab group flagged both isGroupChild and
            // isBtnChild gets TAB1.
            return when {
                tabGroupVo.isGroupChild -> {
                    //当前是分组
                    VIEW_TYPE_TAB1
                }
                tabGroupVo.isBtnChild -> {
                    // 单个按钮平铺的样式
                    VIEW_TYPE_TAB2
                }
                else -> {
                    VIEW_TYPE_EMPTY
                }
            }
        } else {
            // 快筛区域，1.21 中又套一层 1.20 的结构时使用父按钮样式
            return if (currentData.isBtnChild && currentData.is121BtnChild) {
                // Both flags must be true: for example, isBtnChild true with is121BtnChild false
                // falls through to the default group layout.
                VIEW_TYPE_PARENT_BTN
            } else {
                VIEW_TYPE_DEFAULT
            }
        }
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Empty holders have nothing to bind, and a position with no item is skipped as well.
        if (holder is EmptyViewHolder) {
            return
        }
        val itemData = list.elementAtOrNull(position) ?: return
        when (holder) {
            is BtnGroupViewHolder -> {
                holder.bind(itemData, position)
            }
            is Tab1GroupViewHolder -> {
                holder.bind(itemData, position)
            }
            is Tab2GroupViewHolder -> {
                holder.bind(itemData, position)
            }
            is ParentBtnGroupViewHolder -> {
                holder.bind(itemData, position)
            }
        }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // An empty payload list means a full bind.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position)
            return
        }
        // The partial update applies only when this payload string is present and the holder is a
        // ParentBtnGroupViewHolder; any other payload or holder gets a full bind.
        val paylod = payloads.contains("quickfilter_parent_btn_update_state")
        if (paylod && holder is ParentBtnGroupViewHolder) {
            val itemData = list.elementAtOrNull(position) ?: return
            holder.updateStates(itemData)
            return
        }
        onBindViewHolder(holder, position)
    }

    /**
     * Returns 0 for every position, and RecyclerView reads this value only when stable ids are
     * turned on.
     */
    override fun getItemId(position: Int): Long {
        return 0L
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val context = parent.context
        val inflater = LayoutInflater.from(context)
        return when (viewType) {
            VIEW_TYPE_TAB1 -> {
                val view = inflater.inflate(
                    com.ralsavex.module.searchfilter.R.layout.searchfilter_item_filter_quick_tab1,
                    parent,
                    false
                )
                Tab1GroupViewHolder(view, this)

            }
            VIEW_TYPE_TAB2 -> {
                val view = inflater.inflate(
                    com.ralsavex.module.searchfilter.R.layout.searchfilter_item_filter_quick_tab2,
                    parent,
                    false
                )
                Tab2GroupViewHolder(view, this)
            }
            VIEW_TYPE_PARENT_BTN -> {
                val view = inflater.inflate(
                    com.ralsavex.module.searchfilter.R.layout.searchfilter_item_filter_quick_parent_btn_group,
                    parent,
                    false
                )
                ParentBtnGroupViewHolder(view, this)
            }
            VIEW_TYPE_EMPTY -> {
                val view = inflater.inflate(R.layout.searchfilter_item_filter_empty, parent, false)
                EmptyViewHolder(view)
            }
            else -> {
                // Covers VIEW_TYPE_DEFAULT and any unknown type.
                val view = inflater.inflate(R.layout.searchfilter_item_filter_quick_group, parent, false)
                BtnGroupViewHolder(view, this)
            }
        }
    }

    /**
     * Passes the four strings unchanged to the manager's data provider, which records the tab the
     * user clicked.
     */
    fun recordUserWantClickTab(
        style: String, text: String, tabStyle: String, tabText: String
    ) {
        searchFilterManager.dataProvider.recordUserClickedTab(
            style,
            text,
            tabStyle,
            tabText
        )
    }

    /**
     * 更新数据
     */
    fun refreshData(child: List<FilterQuickItemGroupVo>) {
        // Clears and refills the same list object instead of replacing it, so the public list
        // property keeps its identity; originList is left as it was.
        list.clear()
        list.addAll(child)
        notifyDataSetChanged()
    }

    fun reset(refreshCallback: (Boolean) -> Unit) {
        var hasChanged = false
        // Each group's selected state is checked before that group is unselected, so the flag ends
        // up true if any group had a selected refresh child when reset began. For example, with
        // three groups where only the second has one, the flag is true and all three are still
        // unselected.
        list.forEach {
            if (!hasChanged && it.hasSelectedRefreshChild()) {
                hasChanged = true
            }
            it.setToUnselected(null)
        }
        notifyDataSetChanged()
        // The callback runs after notifyDataSetChanged, receiving that flag.
        refreshCallback(hasChanged)
    }


    companion object {
        /**
         * Values returned by getItemViewType and switched on in onCreateViewHolder.
         */
        private const val VIEW_TYPE_DEFAULT = 0
        private const val VIEW_TYPE_TAB1 = 1
        private const val VIEW_TYPE_TAB2 = 2
        private const val VIEW_TYPE_EMPTY = 3
        private const val VIEW_TYPE_PARENT_BTN = 4
    }
}
