/*
 * Builds a filter panel with an optional category list on the left, a multi-select list on the
 * right in grid or single-column form, an optional letter index bar, and confirm, close, reset and
 * back buttons. setData is the entry point: it stores the callbacks, picks the right list's layout
 * and its adapter, loads the data, attaches the selection listeners, builds the index bar and
 * scrolls to the first selected row. currentAdapter is the state everything shares, since the
 * buttons, the scroll sync, the index bar and the stock query all read it, so it must be switched
 * before data is loaded and listeners are attached. Scrolling the right list moves the index bar
 * and the left selection, while tapping the left list or the index bar scrolls the right list.
 */
package com.ralsavex.module.searchfilter.module.multiselect

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.ralsavex.lib.smallestwidthbase.intDpToPxInt
import com.ralsavex.module.searchfilter.R
import com.ralsavex.module.searchfilter.SearchFilterManager
import com.ralsavex.module.searchfilter.constant.DP
import com.ralsavex.module.searchfilter.module.cateview.LeftItemDecoration
import com.ralsavex.module.searchfilter.module.cateview.OnItemSelectedListener
import com.ralsavex.module.searchfilter.view.ConfirmButton
import com.ralsavex.module.searchfilter.view.RightSelectView
import com.ralsavex.module.searchfilter.vo.SearchFilterRequestItemVo
import com.ralsavex.module.searchfilter.vo.filter.FilterMenuButtonItemVo
import com.ralsavex.module.searchfilter.vo.filter.FilterQuickBottomMenuLeftVo

/**
 * A self-inflating ConstraintLayout that keeps all its state in fields, so one instance can be
 * reloaded by calling setData again.
 */
@NBSInstrumented
class MultiSelectView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    // 适配器
    private val gridAdapter by lazy { MultiSelectGridAdapter() } // 网格模式适配器
    /**
     * The grid and single-column adapters are created lazily, only when a mode first needs them,
     * while the left adapter is created at once because init wires it up.
     */
    private val linearAdapter by lazy { MultiSelectLinearAdapter() } // 单列模式适配器
    private val leftAdapter = MultiSelectLeftAdapter() // 左侧列表适配器

    // 数据列表
    private val leftDataList = mutableListOf<MultiSelectLeftUiVo>() // 左侧数据列表

    // 支持滚动联动的适配器类型
    private var currentAdapter: AbsMultiSelectAdapter = EmptyMultiSelectAdapter()

    // UI组件
    private val rvLeft: RecyclerView // 左侧一级分类列表
    /**
     * Each setData call swaps this list's layout manager, adapter, decorations and scroll
     * listener.
     */
    private val rvRight: RecyclerView // 右侧多选列表
    private val tvTitle: TextView // 弹窗标题
    private val ivClose: ImageView // 关闭按钮
    private val ivBack: ImageView // 返回按钮
    private val btnConfirm: ConfirmButton // 确定按钮
    private val btnReset: TextView // 重置按钮
    /**
     * Visible only when there is a single left group whose shouldShowIndexBar is true.
     */
    private val rightSelectView: RightSelectView // 右侧索引选择视图

    // 标题
    private var dialogTitle = "选择"

    // 滚动联动控制标志
    private var userTouchedRvMultiSelect = false

    // 右侧列表当前的滚动监听
    private var rightScrollListener: RecyclerView.OnScrollListener? = null

    /**
     * 右侧列表滚动时同步右侧索引的选中状态
     * @param firstVisibleItemPosition 右侧列表第一个可见项位置
     */
    private fun doOnScrolledMultiSelect(firstVisibleItemPosition: Int) {
        // 右侧索引不可见时不处理
        if (rightSelectView.visibility != VISIBLE) return

        // 向上查找最近的标题位置，或当前项本身
        val titlePosition = findTitlePositionUpward(firstVisibleItemPosition)

        // The range check drops NO_POSITION (-1), which is returned when no header lies above the
        // first visible row. The key is the title's first character, for example "Apple" gives
        // "A", the same way setRightSelectView builds its keys, so select finds a matching entry.
        if (titlePosition in 0 until currentAdapter.getItems().size) {
            val item = getCurrentAdapterItem(titlePosition)
            item?.title?.takeIf { it.isNotEmpty() }?.let { title ->
                val firstChar = title.takeIf { it.length > 1 }?.substring(0, 1) ?: title
                rightSelectView.select(firstChar)
            }
        }
    }

    /**
     * The views must be found before the two setup calls, because both use them. The fields
     * declared further down (callbacks, manager, voAttachRoot) are initialised after this block,
     * which is fine because only click lambdas read them, and they run later.
     */
    init {
        // 加载布局
        val view = inflate(context, R.layout.searchfilter_view_multi_select, this)

        // 初始化UI组件
        rvLeft = view.findViewById(R.id.rv_left)
        rvRight = view.findViewById(R.id.rv_right)
        tvTitle = view.findViewById(R.id.tv_title)
        ivClose = view.findViewById(R.id.iv_close)
        ivBack = view.findViewById(R.id.iv_back)
        btnConfirm = view.findViewById(R.id.filter_submit)
        btnReset = view.findViewById(R.id.filter_reset)
        rightSelectView = view.findViewById(R.id.right_select_view)

        // 初始化左侧列表适配器
        setupLeftRecyclerView()

        // 设置点击事件
        setupClickListeners()
    }

    /**
     * 初始化左侧一级类目列表
     */
    private fun setupLeftRecyclerView() {
        val layoutManager = LinearLayoutManager(context)
        rvLeft.layoutManager = layoutManager
        rvLeft.adapter = leftAdapter
        rvLeft.addItemDecoration(LeftItemDecoration())

        // 左侧项选中监听
        leftAdapter.setOnItemSelectedListener(object : OnItemSelectedListener {
            // A tap on a left row goes through onLeftItemSelected, which updates the highlight and
            // scrolls the right list to that group's header.
            override fun onItemSelected(adapterPosition: Int) {
                onLeftItemSelected(adapterPosition)
            }
        })
    }

    /**
     * 设置适配器监听器
     */
    private fun setupAdapterListeners(onItemSelectedListener: ((Int, Int, Boolean, String, FilterMenuButtonItemVo?) -> Unit)?) {
        // Both listeners go only to the adapter that is current at call time, so this has to run
        // after setupRightRecyclerView has switched adapters.
        val adapterListener = object : MultiSelectAdapterListener {
            override fun onItemSelected(
                positionInGroup: Int,
                itemType: Int,
                isSelected: Boolean,
                text: String,
                itemVo: FilterMenuButtonItemVo?
            ) {
                // 通知外部监听器
                onItemSelectedListener?.invoke(positionInGroup, itemType, isSelected, text, itemVo)
                // Every selection asks for a stock refresh, but refreshStock only acts when the
                // row type is 0.
                refreshStock(itemType, voAttachRoot)
            }
        }

        // 设置展开状态变化监听器 - 用于右侧索引数据同步
        val expandStateChangedListener = object : ExpandStateChangedListener {
            override fun onExpandStateChanged() {
                // 当分组展开状态变化时，重新生成右侧索引数据
                // 只有在右侧索引可见时才需要更新
                if (rightSelectView.visibility == VISIBLE) {
                    // Expanding or collapsing a group moves the header positions, so the
                    // index-to-position map is rebuilt from the new rows.
                    setRightSelectView(currentAdapter.getItems())
                }
            }
        }

        // 设置监听器到当前适配器
        currentAdapter.setOnItemSelectedListener(adapterListener)
        currentAdapter.setOnExpandStateChangedListener(expandStateChangedListener)
    }

    /**
     * 设置底部按钮点击事件
     */
    private fun setupClickListeners() {
        // 确定按钮
        btnConfirm.setOnClickListener {
            // The difference is read before the snapshot is cleared, because clearing it removes
            // the baseline the comparison needs.
            val childHasChanged = currentAdapter.hasChildStateDifference()
            currentAdapter.clearStateSnapshot() // 清空状态快照
            onConfirmListener?.invoke(childHasChanged)
        }

        // 关闭按钮
        ivClose.setOnClickListener {
            // Same order as confirm: compare with the snapshot first, then drop it.
            val childHasChanged = currentAdapter.hasChildStateDifference()
            currentAdapter.clearStateSnapshot() // 清空状态快照
            onCloseListener?.invoke(childHasChanged)
        }

        // 重置按钮
        btnReset.setOnClickListener {
            // The selection is captured before it is cleared so that the reset callback receives
            // the items that were removed.
            val selectList = currentAdapter.getSelectedItems()
            currentAdapter.clearSelections()
            onResetListener?.invoke(selectList)
            // Passing type 0 makes refreshStock actually query, so the count reflects the empty
            // selection.
            refreshStock(0,voAttachRoot)
        }

        ivBack.setOnClickListener {
            // Back discards this page's edits by restoring the snapshot taken on entry, then drops
            // the snapshot.
            currentAdapter.restoreStateSnapshot() // 恢复到进入时的状态
            currentAdapter.clearStateSnapshot() // 清空状态快照
            onBackListener?.invoke()
        }
    }

    // 存储选择状态变化回调
    private var onConfirmListener: ((Boolean) -> Unit)? = null
    private var onCloseListener: ((Boolean) -> Unit)? = null
    private var onBackListener: (() -> Unit)? = null
    private var onResetListener: ((List<FilterMenuButtonItemVo>) -> Unit)? = null

    // searchFilterManager成员变量
    private var searchFilterManager: SearchFilterManager? = null

    /**
     * 设置SearchFilterManager，用于库存刷新
     */
    fun setSearchFilterManager(searchFilterManager: SearchFilterManager) {
        // Without a manager, refreshStock does nothing, because every access to it goes through
        // safe calls.
        this.searchFilterManager = searchFilterManager
    }

    // 库存计算方式标记
    // true：查询库存时不传入当前选中项
    // false：根据当前选中项构建SearchFilterRequestItemVo查询库存
    internal var voAttachRoot = false

    /**
     * Runs only when the manager's dynamic config enables filter stock and viewType is 0. It shows
     * "..." on the confirm button until the stock callback writes its result there. With
     * attachRoot true it queries with no items, and otherwise it sends one request item for each
     * current selection.
     */
    internal fun refreshStock(viewType: Int, attachRoot: Boolean){
        if(searchFilterManager?.dynamicConfig?.enableFilterStock == true && viewType == 0){
            btnConfirm.setSecondaryText("...")
            searchFilterManager?.managers?.let {
                val click: (String?) -> Unit = { result -> btnConfirm.setSecondaryText(result) }
                if(attachRoot){
                    it.stockCountRefreshManager.getStockCount(it.lifecycleOwner) { result -> click(result) }
                }else{
                    // 根据当前选中项构建请求参数
                    val requestItems = currentAdapter.getSelectedItems().map {
                        // Each selected item is turned into a request item that carries its own
                        // type.
                        SearchFilterRequestItemVo.Builder(it).setType(it.type)
                    }.map { it.build() }
                    
                    it.stockCountRefreshManager.getStockCount(it.lifecycleOwner, requestItems, click)
                }
            }
        }
    }
    /**
     * 网格模式RecyclerView配置
     * @param hasLeftList 是否有左侧列表
     */
    private fun setupGridRecyclerView(hasLeftList: Boolean) {
        // 设置布局参数
        val params = rvRight.getLayoutParams() as ViewGroup.MarginLayoutParams
        // The grid sits 6dp below the header, and linear mode resets this margin to 0 because
        // rvRight is shared between modes.
        params.topMargin = intDpToPxInt(6)
        rvRight.setLayoutParams(params)

        // Two columns when the left list takes up width, three when the grid has the full width.
        val spanCount = if (hasLeftList) 2 else 3
        val gridLayoutManager = GridLayoutManager(context, spanCount)
        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // Header types 1, 2 and 4 fill a whole row, and a type-0 item does too when its
                // group is marked full; otherwise it takes one cell. With spanCount 3, three
                // ordinary items share a row.
                return when (gridAdapter.getItemViewType(position)) {
                    1, 2, 4 -> spanCount
                    0 -> if (gridAdapter.getItem(position).groupIsFull) spanCount else 1
                    else -> 1
                }
            }
        }

        rvRight.setLayoutManager(gridLayoutManager)
        rvRight.setAdapter(gridAdapter)
        switchCurrentAdapter(gridAdapter)

        rvRight.setItemAnimator(null) // 禁用动画
        // 移除之前可能存在的ItemDecoration
        while (rvRight.itemDecorationCount > 0) {
            rvRight.removeItemDecorationAt(0)
        }
        // DP.DP12 spacing is used for the three-column grid and DP.DP8 for two columns.
        val spacingDp = if (spanCount == 3) DP.DP12 else DP.DP8
        rvRight.addItemDecoration(
            MultiSelectGridSpacingItemDecoration(spacingDp, spacingDp)
        )

        setupRightScrollListener()
    }

    /**
     * 单列模式RecyclerView配置
     */
    private fun setupLinearRecyclerView() {
        // 设置布局参数
        val params = rvRight.getLayoutParams() as ViewGroup.MarginLayoutParams
        params.topMargin = 0
        rvRight.setLayoutParams(params)

        rvRight.setLayoutManager(LinearLayoutManager(context))
        rvRight.setAdapter(linearAdapter)
        switchCurrentAdapter(linearAdapter)
        rvRight.setItemAnimator(null) // 禁用动画
        // 移除之前可能存在的ItemDecoration
        while (rvRight.itemDecorationCount > 0) {
            rvRight.removeItemDecorationAt(0)
        }

        setupRightScrollListener()
    }

    /**
     * 设置右侧滚动监听
     */
    private fun setupRightScrollListener() {
        // The earlier listener is removed so that repeated setData calls don't leave several
        // listeners syncing at once.
        rightScrollListener?.let { rvRight.removeOnScrollListener(it) }
        rvRight.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // The flag is set only by a finger drag and is reset only by setData. Until the
                // user first drags, scrolls caused by left taps or the index bar therefore don't
                // feed back into the left selection.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    userTouchedRvMultiSelect = true
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // GridLayoutManager extends LinearLayoutManager, so this cast works in both modes.
                val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return

                val firstVisiblePosition = layoutManager.findFirstVisibleItemPosition()
                if (firstVisiblePosition == RecyclerView.NO_POSITION) return

                doOnScrolledMultiSelect(firstVisiblePosition)

                // 如果有左侧列表，同步选中状态
                if (rvLeft.visibility == VISIBLE && userTouchedRvMultiSelect) {
                    syncLeftSelectionFromRight(firstVisiblePosition)
                }
            }
        }.also { rightScrollListener = it })
    }

    /**
     * 处理左侧项选中事件
     */
    private fun onLeftItemSelected(position: Int) {
        // Guards against stale positions that fall outside the current left rows.
        if (position < 0 || position >= leftDataList.size) return

        // 更新左侧选中状态
        leftAdapter.updateSelection(position)

        // 滚动右侧到对应位置
        val rightPosition = findRightPositionByTitle(leftDataList[position].leftVo)
        // -1 means no type-4 header carries this group's text, so the right list stays where it
        // is.
        if (rightPosition >= 0) {
            scrollRightToPosition(rightPosition)
        }
    }

    /**
     * 滚动右侧列表到指定位置
     */
    private fun scrollRightToPosition(position: Int) {
        val layoutManager = rvRight.layoutManager as? LinearLayoutManager ?: return
        // Offset 0 pins the target row to the very top of the list.
        layoutManager.scrollToPositionWithOffset(position, 0)
    }

    /**
     * Does the same as scrollRightToPosition; this is the form used by the index bar and the
     * initial scroll.
     */
    internal fun scrollRightTopPosition(position: Int) {
        val layoutManager = rvRight.layoutManager as? LinearLayoutManager ?: return
        layoutManager.scrollToPositionWithOffset(position, 0)
    }

    /**
     * 设置右侧选择视图
     */
    private fun setRightSelectView(allData: List<MultiSelectItemWrapper>) {
        // LinkedHashMap keeps the keys in list order, and getOrPut keeps only the first index for
        // each letter: headers "Apple"@0, "Avocado"@5 and "Banana"@9 give A→0 and B→9.
        val selectViewMap = LinkedHashMap<String, Int>()

        allData.forEachIndexed { index, wrapper ->
            // 只处理分组标题类型
            if (wrapper.itemType == 2 || wrapper.itemType == 1) {
                wrapper.title?.takeIf { it.isNotEmpty() }?.let { title ->
                    // 记录首字母 -> 位置
                    selectViewMap.getOrPut(title.takeIf { it.length > 1 }?.substring(0, 1) ?: title) { index }
                }
            }
        }

        val keys = selectViewMap.keys.toList()
        rightSelectView.initData(keys) { key, _ ->
            // 精确匹配，找不到再用前缀匹配
            val pos = selectViewMap[key] ?: selectViewMap.entries.find { it.key.startsWith(key) }?.value
            pos?.let { idx ->
                rvRight.stopScroll()
                scrollRightTopPosition(idx)
            }
        }

        // Highlights the first key, matching the initial scroll position.
        if (keys.isNotEmpty()) rightSelectView.select(0)
    }

    private fun processDataForLeftRight(
        leftItems: List<FilterQuickBottomMenuLeftVo>, preSelectedItems: List<String>?, hasLeftList: Boolean
    ) {
        // With a left list, the left rows are built before the adapter is filled. Without one, the
        // left list is hidden and the adapter is filled only when there are groups.
        if (hasLeftList) {
            processLeftData(leftItems)
            // 使用支持左侧列表的setData方法并设置预选中条目
            currentAdapter.setData(leftItems, preSelectedItems, hasLeftList)
        } else {
            processLeftDataHidden()
            if (leftItems.isNotEmpty()) {
                // 处理左侧条目不用显示，右侧多选条目的场景
                // 使用支持左侧列表的setData方法并设置预选中条目
                currentAdapter.setData(leftItems, preSelectedItems, hasLeftList)
            }
        }
    }

    /**
     * Rebuilds the left rows from scratch and marks the first one selected. leftDataList is the
     * same list instance that is given to leftAdapter.
     */
    private fun processLeftData(leftItems: List<FilterQuickBottomMenuLeftVo>) {
        rvLeft.visibility = VISIBLE
        leftDataList.clear()
        leftItems.forEachIndexed { index, leftVo ->
            val leftUiVo = MultiSelectLeftUiVo(leftVo).apply {
                if (index == 0) isSelected = true // 默认选中第一个
            }
            leftDataList.add(leftUiVo)
        }
        leftAdapter.setData(leftDataList)
    }

    private fun processLeftDataHidden() {
        leftDataList.clear()
        rvLeft.visibility = GONE
    }

    private fun setupLeftAndRightSelectView(leftVoItems: List<FilterQuickBottomMenuLeftVo>) {
        // Called after the adapter has its data, because the index is built from the adapter's
        // current rows.
        if (leftVoItems.size == 1 && leftVoItems[0].shouldShowIndexBar()) {
            setRightSelectView(currentAdapter.getItems())
            rightSelectView.visibility = VISIBLE
        } else {
            rightSelectView.visibility = GONE
        }
    }

    // ========== 工具方法 ==========

    /**
     * 统一管理当前生效的Adapter
     */
    private fun switchCurrentAdapter(newAdapter: AbsMultiSelectAdapter) {
        // The outgoing adapter is cleared before it is replaced. When the same mode is reused, the
        // old and new adapter are the same object, so its earlier data is dropped before the new
        // setData.
        currentAdapter.clear() // 清空旧的Adapter数据
        currentAdapter = newAdapter
    }

    private fun getCurrentAdapterItem(position: Int): MultiSelectItemWrapper? {
        // Only the upper bound is checked, so callers must not pass a negative position.
        return if (position < currentAdapter.getItems().size) currentAdapter.getItem(position) else null
    }

    /**
     * 同步右侧滚动位置到左侧选中状态
     */
    private fun syncLeftSelectionFromRight(rightFirstVisiblePos: Int) {
        if (leftDataList.isEmpty()) return

        val leftIndex = findLeftIndexByRightPosition(rightFirstVisiblePos)
        if (leftIndex in 0 until leftDataList.size) {
            // 只有当左侧选中项变化时才更新
            val currentSelected = leftDataList.indexOfFirst { it.isSelected }
            // Skips the update when the group is already highlighted, so scrolling inside one
            // group doesn't reselect it on every scroll event.
            if (currentSelected != leftIndex) {
                leftAdapter.updateSelection(leftIndex)
            }
        }
    }

    /**
     * 向上查找标题位置
     */
    private fun findTitlePositionUpward(fromPos: Int): Int {
        // Walks back from fromPos to the nearest header of type 1, 2 or 4: with headers at 0 and
        // 7, fromPos 10 returns 7.
        for (i in fromPos downTo 0) {
            when (currentAdapter.getItemViewType(i)) {
                1, 2, 4 -> return i
            }
        }
        return RecyclerView.NO_POSITION
    }

    /**
     * 根据右侧位置查找对应的左侧索引
     */
    private fun findLeftIndexByRightPosition(rightPos: Int): Int {
        // Falls back to the first left row (0) when there is no header above, the title is empty,
        // or no group has a child whose text equals the title.
        val titlePos = findTitlePositionUpward(rightPos)
        if (titlePos < 0) return 0

        val title = getCurrentAdapterItem(titlePos)?.title
        if (title.isNullOrEmpty()) return 0

        leftDataList.forEachIndexed { index, leftUiVo ->
            if (leftUiVo.leftVo.child.any { it.text == title }) {
                return index
            }
        }

        return 0
    }

    /**
     * 根据标题查找右侧位置
     */
    private fun findRightPositionByTitle(leftVo: FilterQuickBottomMenuLeftVo): Int {
        // Only type-4 headers are matched, and a header matches when its title equals the left
        // group's text.
        val targetTitle = leftVo.text
        val items = currentAdapter.getItems()
        return items.indexOfFirst { it.itemType == 4 && it.title == targetTitle }
    }

    /**
     * 查找右侧第一个已选中条目的位置
     */
    private fun findFirstSelectedItemPosition(): Int {
        val items = currentAdapter.getItems()
        // Only type-0 rows count as selectable items here.
        return items.indexOfFirst { wrapper -> wrapper.itemType == 0 && wrapper.isSelected }
    }

    private fun scrollToFirstSelectedItem() {
        // Posting defers the scroll until after the pending layout, so the rows just loaded can be
        // positioned. With no selection, the list goes back to the top.
        post {
            val position = findFirstSelectedItemPosition()
            if (position >= 0) {
                scrollRightTopPosition(position)
            } else {
                rvRight.scrollToPosition(0)
            }
        }
    }

    // ========= 对外API =========
    fun getSelectedItems(): List<FilterMenuButtonItemVo> = currentAdapter.getSelectedItems()

    /**
     * 设置数据
     * @param title 标题
     * @param leftVoList 左侧一级分类列表
     * @param uiMode 多选类型（grid/linear）
     * @param voAttachRoot 库存计算方式标记
     *   - true：查询库存时不传入当前选中项
     *   - false：根据当前选中项构建SearchFilterRequestItemVo查询库存
     * @param selectedItemsOrder 【可选】预选中的筛选项
     * @param onConfirmListener 确认监听器
     * @param onCloseListener 关闭监听器
     * @param onResetListener 重置监听器
     * @param onBackListener 返回上一页监听器
     * @param onItemSelectedListener 项选中监听器
     */
    fun setData(
        title: String,
        leftVoList: List<FilterQuickBottomMenuLeftVo>,
        uiMode: MultiSelectUiMode,
        voAttachRoot: Boolean = true, // 库存计算方式标记
        selectedItemsOrder: List<String>? = null,
        onConfirmListener: ((Boolean) -> Unit)? = null,
        onCloseListener: ((Boolean) -> Unit)? = null,
        onResetListener: ((List<FilterMenuButtonItemVo>) -> Unit)? = null,
        onBackListener: (() -> Unit)? = null,
        onItemSelectedListener: ((Int, Int, Boolean, String, FilterMenuButtonItemVo?) -> Unit)? = null
    ) {
        // 设置库存计算方式标记
        this.voAttachRoot = voAttachRoot

        // Every call replaces all four callbacks, so passing null removes a callback set by an
        // earlier call.
        dialogTitle = title
        this.onConfirmListener = onConfirmListener
        this.onCloseListener = onCloseListener
        this.onResetListener = onResetListener
        this.onBackListener = onBackListener

        tvTitle.text = dialogTitle

        // 重置标志位
        this.userTouchedRvMultiSelect = false

        // 是否有左侧列表（一级分类）
        val hasLeftList = leftVoList.size >= 2 && uiMode == MultiSelectUiMode.GRID

        // The left list appears only in GRID mode with at least two groups. LINEAR mode with five
        // groups shows no left list and passes the groups on with hasLeftList false. The calls
        // below depend on their order: the layout step picks currentAdapter, the data step fills
        // it, and the listeners and index then use it.
        val finalViewType = uiMode

        // 根据uiMode设置对应的RecyclerView
        setupRightRecyclerView(finalViewType, hasLeftList)

        // 处理数据，传入预选中条目（如果提供）
        processDataForLeftRight(leftVoList, selectedItemsOrder, hasLeftList)

        // 设置选中监听者
        setupAdapterListeners(onItemSelectedListener)

        // 初始化右侧选择索引（如果需要）
        setupLeftAndRightSelectView(leftVoList)

        // Scrolling is the last step so that it sees the rows loaded above.
        scrollToFirstSelectedItem()
    }

    /**
     * 设置右侧RecyclerView类型
     */
    private fun setupRightRecyclerView(viewType: MultiSelectUiMode, hasLeftList: Boolean) {
        // Any other mode leaves the right list's layout and currentAdapter as they were.
        when (viewType) {
            MultiSelectUiMode.GRID -> setupGridRecyclerView(hasLeftList)
            MultiSelectUiMode.LINEAR -> setupLinearRecyclerView()
            else -> {}
        }
    }

    fun showBackIcon() {
        // setData never hides the back icon again once it has been shown.
        ivBack.visibility = VISIBLE
    }
}
