/*
 * Builds a three-pane category picker: a horizontal bar of top-level entries, a left list of
 * groups and a right grid of options, all fed by one SearchFilterManager. setSearchFilterManager
 * and then setData must be called first, because every loading path returns early while the
 * manager is null. prepareShow picks the selected or first bar entry, and refreshCateData loads
 * that entry's group data through ModuleLeftGroupDataProvider. On success, makeLeftData builds the
 * left rows and sets the span count and left visibility; makeRightData then flattens the groups
 * into typed right rows with folding, selection and a scroll target; setRightSelectView then
 * builds the side index. After a touch, scrolling the right grid moves the left selection and the
 * index, tapping a left row scrolls the right grid, and tapping an option reports it through
 * OnCateViewEventListener.
 */
package com.ralsavex.module.searchfilter.module.cateview

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Constraints
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ralsavex.module.coreutils.impl.UtilExport
import com.ralsavex.module.searchfilter.R
import com.ralsavex.module.searchfilter.SearchFilterManager
import com.ralsavex.module.searchfilter.utils.scrollToCenter
import com.ralsavex.module.searchfilter.utils.scrollToStart
import com.ralsavex.module.searchfilter.view.RightSelectView
import com.ralsavex.module.searchfilter.vo.SearchFilterPgCate
import com.ralsavex.module.searchfilter.vo.filter.FilterCoreModelCateItemVo
import com.ralsavex.module.searchfilter.vo.filter.FilterCoreModelGroupVo
import com.ralsavex.module.searchfilter.vo.filter.FilterCoreModelItemRightVo
import com.ralsavex.module.searchfilter.vo.filter.FilterCoreModelItemVo
import com.ralsavex.module.searchfilter.vo.filter.FilterCoreModelLeftGroupVo
import com.ralsavex.uilib.zzplaceholder.ZZPlaceHolderUtil
import com.ralsavex.uilib.zzplaceholder.ZZPlaceholderLayout
import java.util.LinkedList
import kotlin.math.min

/**
 * Fills its parent and inflates its own layout in init. The lazy findViewById properties below
 * only resolve after that inflation, so init must inflate before any init helper touches them.
 */
class CateView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    private val tvTitle by lazy { findViewById<TextView>(R.id.tv_title) }
    private val tvReset by lazy { findViewById<TextView>(R.id.tv_reset) }
    private val ivBack by lazy { findViewById<ImageView>(R.id.iv_back) }
    private val ivClose by lazy { findViewById<ImageView>(R.id.iv_close) }
    private val rvBar by lazy { findViewById<RecyclerView>(R.id.rv_search_filter_core_model_bar) }
    private val clBarBottom by lazy { findViewById<ConstraintLayout>(R.id.cl_search_filter_core_model_bar_bottom) }
    private val rvLeft by lazy { findViewById<RecyclerView>(R.id.rv_search_filter_core_model_left) }
    /**
     * Internal so that the index-bar callback classes can scroll the right grid.
     */
    internal val rvRight by lazy { findViewById<RecyclerView>(R.id.rv_search_filter_core_model_right) }
    private val rvBarLinearLayoutManager by lazy { LinearLayoutManager(context) }
    /**
     * Created with the current rightSpanCount (2 at first use). makeLeftData later overwrites
     * spanCount on each load.
     */
    private val rvRightLayoutManager by lazy {
        newRvRightLayoutManager(context, this)
    }
    private val rightSelectView by lazy { findViewById<RightSelectView>(R.id.right_select_view) }

    /**
     * One entry per left row. When the group shows "all", index 0 is the synthetic row built in
     * makeLeftData, and makeRightData skips it.
     */
    private val leftList = ArrayList<CateViewLeftUiVo>()
    /**
     * The flat row list behind the right grid. Row types are 1 (header), 2 (series header), 3
     * (option), 4 (expand button) and -1 (trailing placeholder). It is always rebuilt as a whole
     * by makeRightData.
     */
    private val rightList = ArrayList<SearchCateInfoModelWrapper>()
    /**
     * Filled from the bar children in setData. At most one entry is meant to be selected, and
     * barSelectedItem takes the first one found.
     */
    private val barList = ArrayList<FilterCoreModelCateItemVo>()
    private var leftGroupVo: FilterCoreModelLeftGroupVo? = null

    /**
     * Set by makeRightData when a preselected option is found and by taps on right rows. Cleared
     * by reset and resetSelected.
     */
    var selectedCate: FilterCoreModelItemRightVo? = null
        private set
    var selectedCateWrapper: SearchCateInfoModelWrapper? = null
        private set
    private var onCateViewEventListener: OnCateViewEventListener? = null
    private val barAdapter by lazy {
        CateBarAdapter(barList)
    }
    private val leftAdapter by lazy { newLeftAdapter() }
    private val rightAdapter by lazy {
        CateRightAdapter(rightList)
    }
    /**
     * Holds 1, 2 or 3 as chosen in makeLeftData. It sets the full-row span in the span lookup and
     * drives the folding limits.
     */
    internal var rightSpanCount = 2
    /**
     * Becomes true on any touch of the right grid and false whenever the right rows are rebuilt.
     * Scroll callbacks only sync the left list and index while it is true, so programmatic scrolls
     * leave the left selection alone.
     */
    private var userTouchedRvRight = false
    /**
     * Stored by showError and run when the placeholder's retry is tapped.
     */
    private var rightRetryRunnable: Runnable? = null
    private var moduleLeftGroupDataProvider: ModuleLeftGroupDataProvider? = null
    private var searchFilterManager: SearchFilterManager? = null
    private val holderLayout by lazy { newHolderLayout(context) }

    // SearchFilterPgCate 对应的数据已展开
    private val expandMap = HashMap<SearchFilterPgCate?, MutableSet<String?>>()
    /**
     * Prefix for group keys made from a category name when a row has only unnamed series. Such
     * keys produce no series header row, and while the left list is hidden they get no expand
     * button.
     */
    private val ignore = "_ignore_"
    /**
     * Used to drop load results that arrive for a bar entry the user has since left.
     */
    private val barSelectedItem: FilterCoreModelCateItemVo?
        get() = barList.find {
            it?.isSelected == true
        }

    /**
     * True after finishLoading and false during showLoading. It stays false after a failed load
     * until a retry succeeds.
     */
    var isDataShowSucceed = false
        private set

    interface OnCateViewEventListener {
        fun onCateItemChanged(searchCateInfo: FilterCoreModelItemRightVo)
        fun onCateViewBackClick()
        fun onCateViewCloseClick()
        fun onCateViewResetClick()
    }

    /**
     * The order matters: inflate first, then the RecyclerView setup, then the click listeners, and
     * the placeholder last, because it attaches over clBarBottom from the inflated layout.
     */
    init {
        layoutParams = Constraints.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        inflate(context, R.layout.searchfilter_view_search_filter_cate, this)
        initBarRv()
        initLeftRecyclerView()
        initRightRecyclerView()
        setListener()
        initRightPlaceHolder()
    }

    private fun initBarRv() {
        rvBar!!.layoutManager = rvBarLinearLayoutManager
        rvBar!!.adapter = barAdapter
        rvBar!!.addItemDecoration(BarItemDecoration())
        // Tapping a bar entry moves the selection, centers the entry with animation and reloads
        // the left and right data for it.
        barAdapter.setOnItemChangedListener(object : CateBarAdapter.OnItemChangedListener {
            override fun onItemSelected(adapterPosition: Int) {
                barAdapter.refreshSelected(adapterPosition)
                val barSelectedItem = barAdapter.getDataItem(adapterPosition)
                centerBarItem(barSelectedItem, true)
                refreshCateData(barSelectedItem)
            }
        })
    }

    private fun centerBarItem(
        barSelectedItem: FilterCoreModelCateItemVo?,
        isSmooth: Boolean
    ) {
        // A null entry does nothing. An entry not found in barList gives index -1 to
        // scrollToCenter.
        if (barSelectedItem != null) {
            val barSelectedIndex = barList.indexOf(barSelectedItem)
            rvBar!!.scrollToCenter(barSelectedIndex, isSmooth)
        }
    }

    private fun finishLoading() {
        isDataShowSucceed = true
        holderLayout.showContent()
    }

    private fun showError(runnable: Runnable) {
        // The runnable is kept so the placeholder retry can repeat the same request.
        holderLayout.showError("网速不给力，点击重试")
        rightRetryRunnable = runnable
    }

    private fun showLoading() {
        isDataShowSucceed = false
        holderLayout.showLoading("加载中")
    }

    /**
     * 刷新 rv select 状态 及 跳转对应数据
     */
    private fun refreshCateData(
        barSelectedItem: FilterCoreModelCateItemVo?,
        successCallback: Runnable? = null
    ) {
        // Without a manager neither the loading state nor the request happens.
        searchFilterManager ?: return
        showLoading()
        // The provider is created in setData. Before that the request is skipped, but the loading
        // state has already been shown.
        moduleLeftGroupDataProvider?.getData(
            barSelectedItem?.pgCate,
            barSelectedItem?.style,
            barSelectedItem?.key,
            barSelectedItem?.value,
            barSelectedItem?.cmd,
            barSelectedItem?.pt,
            searchFilterManager!!.managers.lifecycleOwner,
            object : ModuleLeftGroupDataProvider.OnSearchFilterCoreModelLeftGroupDataLoadListener {
                override fun onSearchFilterCoreModelLeftGroupDataLoadSucceed(
                    pgCate: SearchFilterPgCate?,
                    vo: FilterCoreModelLeftGroupVo
                ) {
                    // When the bar is empty there is nothing to compare, so every result is
                    // accepted.
                    if (barList.isNotEmpty()) {
                        // 仅处理当前选中 bar 对应的数据
                        val currentBarItem = this@CateView.barSelectedItem ?: return
                        // Example: bar A is tapped, then bar B before A's data returns. A's result
                        // carries A's pgCate, which no longer matches the selected bar B, so it is
                        // ignored.
                        if (currentBarItem.pgCate != pgCate) return
                    }
                    leftGroupVo = vo
                    tvTitle!!.text = "选择" + vo.title
                    // A new group invalidates the expanded groups and the touch flag, and both
                    // lists jump to the top before being rebuilt.
                    expandMap.clear()
                    userTouchedRvRight = false
                    if (leftAdapter.itemCount > 0) {
                        rvLeft!!.scrollToPosition(0)
                    }
                    if (rightAdapter.itemCount > 0) {
                        rvRight!!.scrollToPosition(0)
                    }
                    // The left data must be built first, because makeRightData reads leftList and
                    // the rvLeft visibility that makeLeftData sets.
                    makeLeftData(vo)
                    makeRightData(vo, false, isSupportAnimation = false, isOnceLoadSucceed = true)
                    // Aligns the right grid with the header of the left row that is selected after
                    // the build. rightPosition is filled in by makeRightData.
                    if (rvLeft!!.visibility == VISIBLE) {
                        leftSelectedItem?.rightPosition?.run {
                            scrollRightTopPosition(this)
                        }
                    }
                    setRightSelectView()
                    finishLoading()
                    // Runs only on success. For reset this is what notifies the listener.
                    successCallback?.run()
                }

                override fun onSearchFilterCoreModelLeftGroupDataLoadFailed() {
                    // Both lists are emptied so that no rows from the previous group stay behind
                    // the error placeholder.
                    leftList.clear()
                    leftAdapter.notifyDataSetChanged()
                    userTouchedRvRight = false
                    rightList.clear()
                    rightAdapter.notifyDataSetChanged()
                    showError {
                        refreshCateData(barSelectedItem)
                    }
                }
            })
    }

    /**
     * [vo] 分组信息
     * 行类型: 1 一级分组 2 系列分组 3 选项 4 展开按钮 -1 底部占位
     */
    private fun makeRightData(
        vo: FilterCoreModelLeftGroupVo,
        isFromAutoScrollEvaluation: Boolean,
        targetPosition: Int? = null,
        isSupportAnimation: Boolean = true,
        isOnceLoadSucceed: Boolean
    ) {
        // Each call rebuilds rightList from scratch and also updates the left selection,
        // selectedCate and the reset button as a side effect. targetOffset tracks the row to
        // scroll to, usually the selected option.
        searchFilterManager ?: return
        rightList.clear()
        val allFilterViewData = searchFilterManager!!.dataProvider.filterData
        val selectedPgCate = allFilterViewData.getSelectedPgCate()
        val rightVoList = allFilterViewData.allFilterInfo
        val cmdVo209 = rightVoList?.get209SelectedRightVo()
        val tmpRightWrapperList = LinkedList<SearchCateInfoModelWrapper>()
        var targetOffset = -1
        // When the left list is shown and the group supports "all", the top gets a header plus an
        // "unlimited" option. That option is preselected when the filter's selected pgCate is the
        // group's own.
        if (rvLeft!!.visibility == VISIBLE
            && vo.showAll()
        ) {
            tmpRightWrapperList.add(
                SearchCateInfoModelWrapper(
                    FilterCoreModelItemRightVo(vo, vo.style),
                    1,
                    "全部"
                )
            )
            val unlimited = FilterCoreModelItemRightVo(vo, vo.style)
            val unlimitedWrapper: SearchCateInfoModelWrapper = SearchCateInfoModelWrapper(
                unlimited, 3, "不限" + vo.title
            )
            tmpRightWrapperList.add(unlimitedWrapper)
            if (selectedPgCate != null && selectedPgCate == vo.pgCate) {
                setLeftSelectAndScrollCenterPosition(0)
                unlimited.setSelected(true)
                selectedCate = unlimited
                selectedCateWrapper = unlimitedWrapper
                showReset()
                targetOffset = tmpRightWrapperList.lastIndex
            }
        }
        // Index 0 is skipped when showAll is true, because that left row is the synthetic "all"
        // row already handled above.
        for (i in leftList.indices) {
            if (i == 0 && vo.showAll()) {
                continue
            }
            val leftUiVo: CateViewLeftUiVo = leftList[i]
            val leftVo = leftUiVo.dataVo
            val allJoinVo =
                FilterCoreModelItemRightVo(leftVo, leftVo.style)
            val pgCate = leftVo.pgCate
            // Each real category gets a header row. leftPosition (right row to left row) and
            // rightPosition (left row to right row) link the two lists for scroll syncing and left
            // taps.
            if (pgCate != null && !pgCate.isAll()) {
                if (leftVo.cateName.isNotEmpty()) {
                    val currentWrapper = SearchCateInfoModelWrapper(
                        FilterCoreModelItemRightVo(leftVo, leftVo.style),
                        1,
                        leftVo.cateName
                    )
                    currentWrapper.leftPosition = i
                    leftUiVo.rightPosition = tmpRightWrapperList.size
                    tmpRightWrapperList.add(currentWrapper)
                }
                // 若有 不限 也处理
                if (leftVo.showAll()) {
                    val allRightWrapper: SearchCateInfoModelWrapper = SearchCateInfoModelWrapper(
                        allJoinVo,
                        3,
                        "不限" + vo.title
                    )
                    tmpRightWrapperList.add(allRightWrapper)
                    // If the selected pgCate is this category's own, the category-wide "unlimited"
                    // option is the selection, and the left list moves to row i.
                    if (selectedPgCate != null
                        && selectedPgCate == leftVo.pgCate
                    ) {
                        setLeftSelectAndScrollCenterPosition(i)
                        allJoinVo.setSelected(true)
                        selectedCate = allJoinVo
                        selectedCateWrapper = allRightWrapper
                        showReset()
                        targetOffset = tmpRightWrapperList.lastIndex
                    }
                }
            }
            // Selection is recomputed from selectedPgCate on every build, so each child is first
            // cleared. Children are grouped by seriesName in first-seen order, because
            // LinkedHashMap keeps insertion order.
            val availableChild = leftVo.getReadOnlyAvailableChild()
            val groupMap = LinkedHashMap<String?, MutableList<FilterCoreModelItemRightVo>>()
            var bean209List: MutableList<FilterCoreModelItemRightVo>? = null
            for (item in availableChild) {
                item.setSelected(false)
                if (selectedPgCate != null && selectedPgCate == item.pgCate) {
                    setLeftSelectAndScrollCenterPosition(i)
                    // When cmdVo209 exists, the matching children are only collected here, and
                    // just one of them is chosen after the loop.
                    if (cmdVo209 != null) {
                        if (bean209List == null) {
                            bean209List = ArrayList()
                        }
                        bean209List.add(item)
                    } else {
                        item.setSelected(true)
                    }
                }
                val series = item.seriesName
                groupMap.getOrPut(series) { LinkedList() }.add(item)
            }
            if (groupMap.keys.size == 1 && // 仅有 key 为无名称分组存在
                groupMap.containsKey(null)
                // 若有 品类名且 品类名非空
                && leftVo.cateName.isNotEmpty()
            ) {
                // 这里要把品类名作为 series 填入
                groupMap[ignore + leftVo.cateName] = groupMap[null]!!
                // Example: every child has a null seriesName and cateName is "X". The single group
                // then moves to key ignore + "X", so it gets no series header but still has its
                // own key for folding.
                groupMap.remove(null)
            }
            // Picks the collected child whose seriesName matches cmdVo209's. Without such a match
            // it picks the first collected child, so at most one of them is selected for this left
            // row.
            if (cmdVo209 != null) {
                if (bean209List != null) {
                    val match209 = bean209List.find {
                        it.seriesName == cmdVo209.seriesName
                    }
                    if (match209 != null) {
                        match209.setSelected(true)
                    } else {
                        bean209List.getOrNull(0)?.setSelected(true)
                    }
                }
            }
            // Keys iterate in insertion order. Only named keys without the ignore prefix add a
            // series header row. For other keys groupWrapper is null, and initGroupSubText returns
            // at once.
            for (key in groupMap.keys) {
                val groupWrapper: SearchCateInfoModelWrapper? =
                    if (key != null && key.isNotEmpty()) {
                        if (!key.startsWith(ignore)) {
                            val tmpGroupWrapper = SearchCateInfoModelWrapper(
                                null,
                                2,
                                key
                            )
                            tmpRightWrapperList.add(tmpGroupWrapper)
                            tmpGroupWrapper
                        } else null
                    } else null
                val groupList = groupMap[key]
                groupList ?: continue
                // 从组里面取第一个非空 sub 设置到分组行
                initGroupSubText(groupWrapper, groupList)
                // The first selected item in the group, if any, becomes selectedCate and shows the
                // reset button.
                val select = getSelected(groupList)
                if (select != null) {
                    selectedCate = select
                    showReset()
                }
                val show = select != null
                // True when the row just before this group is an "unlimited" option. That option
                // takes one grid cell, so the group gets one cell less before folding.
                val isOrigin = tmpRightWrapperList
                    .lastOrNull()
                    ?.run { type == 3 && text.startsWith("不限") }
                    ?: false
                // A group is listed in full when folding does not apply to its key or when it fits
                // within three grid rows.
                if (!isExpandButtonShowing(key)
                    || notReachedFoldingQuantity(groupList, isOrigin)
                ) {
                    for (item in groupList) {
                        tmpRightWrapperList.add(
                            SearchCateInfoModelWrapper(
                                item,
                                3,
                                null
                            )
                        )
                        if (select === item) {
                            targetOffset = tmpRightWrapperList.lastIndex
                        }
                    }
                    continue
                }
                // 首次加载时选中项在折叠范围之外则展开
                val selectedBeyondLimit = show && groupList
                    .take(getExpandLimitCount(isOrigin))
                    .none { groupItem -> groupItem.isSelected }
                // An open group lists every option, then an expand button marked expanded. The key
                // is recorded so that later rebuilds keep the group open.
                if (isExpand(leftVo, key)
                    || (isOnceLoadSucceed && selectedBeyondLimit)
                ) {
                    // 该分组展开
                    for (item in groupList) {
                        tmpRightWrapperList.add(
                            SearchCateInfoModelWrapper(
                                item, 3, null
                            )
                        )
                        if (select === item) {
                            targetOffset = tmpRightWrapperList.lastIndex
                        }
                    }
                    tmpRightWrapperList.add(
                        SearchCateInfoModelWrapper(
                            allJoinVo, 4, key,
                            true
                        )
                    )
                    expandMap.getOrPut(leftVo.pgCate ?: SearchFilterPgCate.makeAll()) { HashSet() }.add(key)
                    continue
                } else {
                    // 显示指定数量
                    for (r in 0 until getExpandLimitCount(isOrigin)) {
                        val rFCM = groupList[r]
                        tmpRightWrapperList.add(
                            SearchCateInfoModelWrapper(
                                rFCM, 3, null
                            )
                        )
                        if (select === rFCM) {
                            targetOffset = tmpRightWrapperList.lastIndex
                        }
                    }
                    // The folded button carries allJoinVo, whose pgCate is the expandMap key when
                    // the button is tapped.
                    tmpRightWrapperList.add(
                        SearchCateInfoModelWrapper(
                            allJoinVo, 4, key, false
                        )
                    )
                    continue
                }
            }
        }
        userTouchedRvRight = false
        rightList.addAll(tmpRightWrapperList)
        // A trailing placeholder row, type -1, takes a full row in the span lookup.
        rightList.add(
            SearchCateInfoModelWrapper(
                null,
                -1, null
            )
        )
        rightAdapter.notifyDataSetChanged()
        // 如果是用户手动触发 使用跳转的 position
        if (isFromAutoScrollEvaluation
            && targetPosition != null && targetPosition >= 0
        ) {
            targetOffset = targetPosition
        } else if (isFromAutoScrollEvaluation || targetOffset <= 0) {
            targetOffset = -1
        }
        if (targetOffset >= 0) {
            postRightTopPosition(targetOffset, isSupportAnimation)
        }
    }

    /**
     * Example: 1 column gives 5 options, or 4 after an "unlimited" cell. 2 columns gives 2*3-1 =
     * 5, or 4. 3 columns gives 8, or 7. With the expand button, a folded group fills three rows,
     * or six rows with one column.
     */
    private fun getExpandLimitCount(isOrigin: Boolean): Int {
        return if (rightSpanCount == 1) {
            5 - (if (isOrigin) 1 else 0)
        } else {
            rightSpanCount * 3 - 1 - (if (isOrigin) 1 else 0)
        }
    }

    /**
     * With the left list shown, folding can apply to every group. With it hidden, only named
     * groups without the ignore prefix fold.
     */
    private fun isExpandButtonShowing(key: String?): Boolean {
        return rvLeft!!.visibility == VISIBLE
                || key != null && key.isNotEmpty() && !key.startsWith(ignore)
    }

    /**
     * 判断是否在数量内
     */
    private fun notReachedFoldingQuantity(
        groupList: List<FilterCoreModelItemRightVo>,
        isOrigin: Boolean
    ): Boolean {
        // The "unlimited" cell counts as one item. Example with 2 columns: 6 items give 6/2 = 3
        // rows and stay unfolded, while 7 items give 3.5 rows and fold. With 1 column the cutoff
        // is 6 rows.
        val size = groupList.size + if (isOrigin) 1 else 0
        return if (rightSpanCount == 1) {
            size <= 6
        } else {
            size * 1f / rightSpanCount <= 3f
        }
    }

    /**
     * RV 滚动至顶级 平滑
     */
    private fun postRightTopPosition(offset: Int, isSupportAnimation: Boolean) {
        // Posted so it runs after the grid has laid out the new rows. An offset beyond the current
        // item count is ignored.
        rvRight!!.post {
            if (offset >= rvRight!!.adapter!!.itemCount) return@post
            rvRight!!.scrollToStart(offset, isSupportAnimation)
        }
    }

    private fun initRightPlaceHolder() {
        holderLayout.setPlaceHolderBackgroundColor(0)
        // The loading, error and content states are shown over clBarBottom. A retry tap replays
        // whatever showError stored last.
        ZZPlaceHolderUtil.attach(clBarBottom, holderLayout) {
            rightRetryRunnable?.run()
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun initRightRecyclerView() {
        rvRight!!.layoutManager = rvRightLayoutManager
        rvRight!!.addItemDecoration(RightItemDecoration(rvLeft))
        rvRight!!.adapter = rightAdapter
        rvRightLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            // Types 3 and 4 (options and expand buttons) take one cell each. Headers, series
            // headers and the trailing placeholder span the whole row.
            override fun getSpanSize(position: Int): Int {
                /**
                 * 选项与展开按钮各占一格 其余整行
                 */
                return when (rightAdapter.getItemViewType(position)) {
                    3, 4 ->
                        1

                    else ->
                        rightSpanCount
                }
            }
        }
        rightAdapter.setOnItemSelectedListener(object : OnItemSelectedListener {
            override fun onItemSelected(adapterPosition: Int) {
                val wrapper = rightList[adapterPosition]
                // An expand button toggles its key. Collapsing scrolls to the nearest header row
                // (type 1 or 2) above the button, so the shrunken group stays in view. Expanding
                // leaves the position unchanged.
                if (wrapper.type == 4) {
                    val key = wrapper.text
                    val vo = wrapper.searchCateInfo ?: return
                    val expand = expandMap.getOrPut(vo.pgCate ?: SearchFilterPgCate.makeAll()) {
                        HashSet()
                    }
                    var offsetPos: Int? = null
                    if (expand.contains(key)) {
                        expand.remove(key)
                        offsetPos = upwardSearchTypeInRight(
                            setOf<Int>(1, 2),
                            adapterPosition
                        )
                    } else {
                        expand.add(key)
                    }
                    leftGroupVo?.let {
                        makeRightData(
                            it, true, offsetPos, true, false
                        )
                    }
                } else {
                    // Any other row becomes the selection. The listener is told only when the row
                    // carries an option; series header rows carry none.
                    selectedCate = wrapper.searchCateInfo
                    selectedCateWrapper = wrapper
                    selectedCate?.apply {
                        onCateViewEventListener?.onCateItemChanged(this)
                    }
                }
            }
        })
        rvRight!!.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                when (newState) {
                    // When scrolling stops, the left list and index are synced from the first
                    // visible row. The call with false does nothing once the user has touched the
                    // grid.
                    RecyclerView.SCROLL_STATE_IDLE -> {
                        rvRightLayoutManager.findFirstVisibleItemPosition().run {
                            doOnScrolledLeft(this)
                            doOnScrolledRight(this)
                        }
                        setRightSelectViewSelected(false)
                    }
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                /**
                 * 上下才会联动
                 */
                if (dy == 0)
                    return;
                // Syncing runs on every vertical scroll step, but both helpers return early until
                // the user has touched the grid.
                rvRightLayoutManager.findFirstVisibleItemPosition().run {
                    doOnScrolledLeft(this)
                    doOnScrolledRight(this)
                }
            }
        })
        // Returns false so the RecyclerView still handles the touch normally. The listener only
        // records that a touch happened.
        rvRight!!.setOnTouchListener { v, event ->
            userTouchedRvRight = true
            false
        }
    }

    /**
     * 智能适配左侧选中项
     */
    private fun doOnScrolledLeft(position: Int) {
        if (!userTouchedRvRight) {
            return
        }
        if (rvLeft!!.visibility != VISIBLE) {
            return
        }
        // The nearest header row (type 1) at or above the first visible row names the left row
        // that the right grid is showing. The left list moves only when that differs from the
        // current selection.
        val leftPosition = upwardSearchTypeInRight(
            1,
            position
        )
        if (leftPosition < 0) return
        rightList.getOrNull(leftPosition)?.let { wrapper ->
            if (1 == wrapper.type) {
                val wantLeftPosition = wrapper.leftPosition
                val selectPosition = leftSelectedPosition
                if (selectPosition != wantLeftPosition) {
                    setLeftSelectAndScrollCenterPosition(wantLeftPosition)
                }
            }
        }
    }

    /**
     * row 选中
     */
    private fun doOnScrolledRight(position: Int) {
        if (!userTouchedRvRight) {
            return
        }
        if (rightSelectView.visibility != VISIBLE) {
            return
        }

        // In index mode the label comes from the left row of the nearest header. Otherwise it
        // comes from the nearest series header (type 2), and labels that normalizeLabel rejects
        // are skipped.
        if (rvLeft!!.visibility == VISIBLE
            && leftGroupVo?.showIndexBar() == true
        ) {
            val leftPosition = upwardSearchTypeInRight(
                1
                , position
            )
            if (leftPosition < 0) return
            rightList.getOrNull(leftPosition)?.let { wrapper ->
                selectRightSelectViewByLeftPosition(wrapper.leftPosition)
            }
        } else {
            val secondPosition = upwardSearchTypeInRight(
                2
                , position
            )
            if (secondPosition < 0) return
            rightList.getOrNull(secondPosition)?.let { wrapper ->
                if (2 == wrapper.type) {
                    val selectText: String = CateRightSelectHelper.normalizeLabel(wrapper.text) ?: return
                    rightSelectView.select(selectText)
                }
            }
        }
    }

    private fun upwardSearchTypeInRight(type: Int, position: Int): Int {
        return upwardSearchTypeInRight(setOf(type), position)
    }

    /**
     * 向上检索 指定 type 的 row index
     */
    private fun upwardSearchTypeInRight(types: Set<Int>, position: Int): Int {
        if (position < 0) return -1
        if (position >= rightList.size) return -1
        var offset = position
        while (offset > -1) {
            if (types.contains(rightList.get(offset).type)) {
                return offset
            }
            offset--
        }
        return -1
    }

    private fun initLeftRecyclerView() {
        val manager1 = LinearLayoutManager(context)
        rvLeft!!.layoutManager = manager1
        leftAdapter.setOnItemChangedListener(object : OnItemSelectedListener {
            // A left tap shows the content state, moves the left selection, syncs the index (the
            // click flag bypasses the touch check) and puts the category's header row at the top
            // of the grid.
            override fun onItemSelected(adapterPosition: Int) {
                finishLoading()
                setLeftSelectAndScrollCenterPosition(adapterPosition)
                setRightSelectViewSelected(true)
                val vo = leftList[adapterPosition]
                scrollRightTopPosition(vo.rightPosition)
            }
        })
        rvLeft!!.adapter = leftAdapter
        rvLeft!!.addItemDecoration(LeftItemDecoration())
    }

    private fun scrollLeftTopPosition(offset: Int) {
        val layoutManager1: LinearLayoutManager? = rvLeft!!.layoutManager as? LinearLayoutManager
        layoutManager1?.scrollToPositionWithOffset(offset, 0)
    }

    /**
     * Internal so that the index-bar callbacks can jump the grid. The row is aligned to the top
     * edge with no animation.
     */
    internal fun scrollRightTopPosition(offset: Int) {
        val layoutManager: GridLayoutManager? = rvRight!!.layoutManager as? GridLayoutManager
        layoutManager?.scrollToPositionWithOffset(offset, 0)
    }

    private fun setListener() {
        ivBack!!.setOnClickListener { view ->
            onCateViewEventListener?.onCateViewBackClick()
        }
        tvReset!!.setOnClickListener { view ->
            reset()
        }
        ivClose!!.setOnClickListener { view ->
            onCateViewEventListener?.onCateViewCloseClick()
        }
    }

    /**
     * 重置数据
     * 从新获取左右边数据
     */
    private fun reset() {
        searchFilterManager ?: return
        val rightVoList = searchFilterManager!!.dataProvider.filterData.allFilterInfo
        rightVoList?.setCate(searchFilterManager!!, null, null)
        unselectAllBar()
        if (barAdapter.itemCount > 0) {
            rvBar!!.scrollToPosition(0)
        }
        barAdapter.notifyDataSetChanged()
        unselectedAllLeftUI()
        unselectedAllRight()
        selectedCate = null
        selectedCateWrapper = null
        hideReset()
        prepareShow {
            onCateViewEventListener?.onCateViewResetClick()
        }
    }

    private fun unselectAllBar() {
        for (item in barList)
            // Passes null into each item's own unselect logic.
            item.setToUnselected(null)
    }

    private fun unselectedAllRight() {
        for (item in rightList)
            item.setSelect(false)
    }

    private fun unselectedAllLeftUI() {
        for (item in leftList)
            item.setUiDataSelected(false)
    }

    /**
     * 取组内第一个非空的系列描述作为分组副标题
     */
    private fun initGroupSubText(
        groupWrapper: SearchCateInfoModelWrapper?,
        groupList: MutableList<FilterCoreModelItemRightVo>
    ) {
        // The sub-text comes from the first item in group order with a non-empty seriesDesc.
        // Groups without a header row get none.
        if (groupWrapper == null) return
        groupList.firstOrNull {
            !it.seriesDesc.isNullOrEmpty()
        }?.seriesDesc?.let {
            groupWrapper.subText = it
        }
    }

    /**
     * Returns the first selected item in list order, so a group with several selected items
     * reports only the first.
     */
    private fun getSelected(list: List<FilterCoreModelItemRightVo>): FilterCoreModelItemRightVo? {
        for (item in list)
            if (item.isSelected)
                return item
        return null
    }

    private fun isExpand(leftVo: FilterCoreModelItemVo, groupName: String?): Boolean {
        return expandMap[leftVo.pgCate ?: SearchFilterPgCate.makeAll()]?.contains(groupName) ?: false
    }

    /**
     * Every left row is built fresh from vo. When showAll is true, row 0 is a synthetic "all" row
     * wrapping vo itself.
     */
    private fun makeLeftData(vo: FilterCoreModelLeftGroupVo) {
        leftList.clear()
        val child = vo.child
        val tempLeftList = ArrayList<CateViewLeftUiVo>(child.size + 1)
        if (vo.showAll()) {
            tempLeftList.add(
                CateViewLeftUiVo(
                    FilterCoreModelItemVo(
                        vo
                    ), "全部"
                )
            )
        }
        for (item in child) {
            tempLeftList.add(CateViewLeftUiVo(item))
        }
        leftList.addAll(tempLeftList)
        leftAdapter.setData(leftList)
        // Counts only the real children, not the synthetic row. Fewer than 2 children hide the
        // left list, and the grid gets one extra column: 3 instead of 2, or 2 instead of 1 for
        // wide groups.
        val size = UtilExport.ARRAY.getSize(child)
        if (size < 2) {
            rightSpanCount = if (vo.isWide) 2 else 3
            rvRightLayoutManager.spanCount = rightSpanCount
            rvLeft!!.visibility = GONE
        } else {
            rightSpanCount = if (vo.isWide) 1 else 2
            rvRightLayoutManager.spanCount = rightSpanCount
            rvLeft!!.visibility = VISIBLE
        }
        // Falls back to row 0 when no left row is selected. makeRightData may move the selection
        // again while marking preselected options.
        var selectedPosition = leftSelectedPosition
        if (selectedPosition < 0) {
            selectedPosition = 0
        }
        setLeftSelectAndScrollCenterPosition(selectedPosition)
        leftAdapter.refreshSelected()
    }

    internal fun setLeftSelectAndScrollCenterPosition(position: Int) {
        // Every left row is cleared first. A position outside leftList therefore leaves nothing
        // selected, and the list is still refreshed.
        unselectedAllLeftUI()
        val vo: CateViewLeftUiVo? = UtilExport.ARRAY.getItem(leftList, position)
        if (vo != null) {
            vo.setUISelected(true)
            leftAdapter.refreshSelected()
            rvLeft!!.scrollToCenter(position, false)
        }
        leftAdapter.notifyDataSetChanged()
    }

    fun prepareShow(successCallback: Runnable? = null) {
        // Marks the chosen bar entry as selected if it was not. An empty bar gives null, and the
        // load then runs with all bar parameters null.
        val selectedItemInfoVo = getSelectedBarOrFirst(barList)
        // 更新选中
        if (selectedItemInfoVo != null
            && !selectedItemInfoVo.isSelected
        ) {
            selectedItemInfoVo.reverseState()
            barAdapter.notifyDataSetChanged()
        }
        refreshCateData(selectedItemInfoVo, successCallback)
    }

    private val leftSelectedItem: CateViewLeftUiVo?
        get() {
            return leftList.find { it.isSelected() }
        }

    private val leftSelectedPosition: Int
        get() {
            return leftList.indexOfFirst { it.isSelected() }
        }

    private fun hideReset() {
        tvReset!!.visibility = GONE
    }

    private fun showReset() {
        tvReset!!.visibility = VISIBLE;
    }

    /**
     * Clears only the stored selection and the reset button. Option items keep their own selected
     * state.
     */
    fun resetSelected() {
        selectedCate = null
        selectedCateWrapper = null
        hideReset()
    }

    fun setData(
        searchFilterViewVo: FilterCoreModelGroupVo,
        onCateItemChangedListener: OnCateViewEventListener?
    ) {
        // Returns without effect until setSearchFilterManager has been called, because the data
        // provider needs the manager.
        searchFilterManager ?: return
        onCateViewEventListener = onCateItemChangedListener
        moduleLeftGroupDataProvider = ModuleLeftGroupDataProvider(searchFilterManager!!)
        searchFilterViewVo.bar?.let { bar ->
            val child = bar.clone().child
            barList.clear()
            barList.addAll(child)
            barAdapter.refresh()
            // The bar row is hidden when there is no bar or when it has no children.
            rvBar!!.visibility = if (barList.isEmpty()) GONE else VISIBLE
        } ?: run {
            rvBar!!.visibility = GONE
        }
        // Scrolls without animation to the bar entry that arrived already selected, if any.
        centerBarItem(barSelectedItem, false)
    }

    fun setSearchFilterManager(searchFilterManager: SearchFilterManager) {
        this.searchFilterManager = searchFilterManager
        // The right adapter receives the same manager, so setting it here keeps both in step.
        rightAdapter.searchFilterManager = searchFilterManager
    }

    fun showBackIcon() {
        ivBack!!.visibility = VISIBLE
    }

    /**
     *  选中收集可选中项
     */
    private fun selectRightSelectViewByLeftPosition(leftPosition: Int): Boolean {
        // Returns false when no left row has a usable index label, so callers can fall back to the
        // first label.
        val text: String = findRightSelectTextByLeftPosition(leftPosition) ?: return false
        rightSelectView.select(text)
        return true
    }

    private fun findRightSelectTextByLeftPosition(leftPosition: Int): String? {
        if (leftList.isEmpty() || leftPosition < 0) return null
        // Searches forward from the clamped position, then backward, for the first label
        // normalizeLabel accepts. Example: with leftPosition 3 and only row 1 labeled, rows 3
        // onward fail and row 1's label is returned.
        val startedPos = min(leftPosition, leftList.lastIndex)
        for (item in startedPos until leftList.size) {
            CateRightSelectHelper.normalizeLabel(leftList[item].dataVo.indexLabel)?.let { return it }
        }
        for (item in startedPos - 1 downTo 0) {
            CateRightSelectHelper.normalizeLabel(leftList[item].dataVo.indexLabel)?.let { return it }
        }
        return null
    }

    /**
     * 联动右边滚动时 筛选展示条
     */
    private fun setRightSelectViewSelected(isClickTraversal: Boolean = false): Boolean {
        // Once the user has touched the right grid, only a click (isClickTraversal) may drive
        // this, because touch-driven syncing happens in doOnScrolledRight.
        if (userTouchedRvRight && !isClickTraversal) {
            return false
        }
        if (rightSelectView.visibility != VISIBLE) {
            return false
        }
        if (rvLeft!!.visibility == VISIBLE
            && leftGroupVo?.showIndexBar() == true
        ) {
            return selectRightSelectViewByLeftPosition(leftSelectedPosition)
        } else {
            // With the left list hidden or without an index bar, the label comes from the selected
            // option's seriesName.
            val text: String = selectedCate?.seriesName ?: return false
            val normalizedText: String = CateRightSelectHelper.normalizeLabel(text) ?: return false
            rightSelectView.select(normalizedText)
            return true
        }
    }

    private fun setRightSelectView() {
        // Three cases: left shown with an index bar uses left labels, left shown without one hides
        // the index, and left hidden uses series labels built from the right rows.
        if (rvLeft!!.visibility == VISIBLE) {
            if (leftGroupVo?.showIndexBar() == true) {
                setRightSelectViewWhenLeftVisible()
            } else {
                rightSelectView.visibility = GONE
            }
        } else {
            setRightSelectViewWhenLeftHidden()
        }
    }

    /**
     * 左侧分组隐藏分组 右侧联动拼装
     */
    private fun setRightSelectViewWhenLeftHidden() {
        // A null config, when the helper finds no usable group labels, hides the index.
        val config = CateRightSelectHelper.buildGroupConfig(rightList)
        if (config == null) {
            rightSelectView.visibility = GONE
            return
        }
        rightSelectView.visibility = VISIBLE
        rightSelectView.initData(
            config.labelList,
            SetRightSelectViewWhenLeftHiddenCallback(config, this)
        )
        // When no label can be derived from the current selection, the first label is highlighted.
        if (!setRightSelectViewSelected()) {
            rightSelectView.select(0)
        }
    }

    private fun setRightSelectViewWhenLeftVisible() {
        val selectText = CateRightSelectHelper.buildLeftConfig(leftList)
        if (selectText == null) {
            rightSelectView.visibility = GONE
        } else {
            rightSelectView.visibility = VISIBLE
            rightSelectView.initData(
                selectText.labelList,
                SetRightSelectViewWhenLeftVisibleCallback(selectText, this)
            )
            if (!setRightSelectViewSelected()) {
                rightSelectView.select(0)
            }
        }
    }

    private fun newLeftAdapter(): CateLeftAdapter {
        return CateLeftAdapter()
    }

    private fun newRvRightLayoutManager(context: Context, view: CateView): GridLayoutManager {
        return GridLayoutManager(context, view.rightSpanCount)
    }

    private fun newHolderLayout(context: Context): ZZPlaceholderLayout {
        return ZZPlaceholderLayout(context)
    }

    /**
     * Adds a 12dp gap before the first bar item and after the last one. The indexed set calls
     * Rect.set(left, top, right, bottom). A single item gets only the leading gap, because the
     * first branch wins.
     */
    private class BarItemDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            val itemCount = state.itemCount
            val itemPosition = parent.getChildLayoutPosition(view)
            if (itemPosition < 0 || itemPosition >= itemCount) {
                return
            }
            val padding = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                12f,
                parent.resources.displayMetrics
            ).toInt()
            if (0 == itemPosition) {
                outRect[padding, 0, 0] = 0
            } else if (itemPosition == itemCount - 1) {
                outRect[0, 0, padding] = 0
            } else {
                outRect[0, 0, 0] = 0
            }
        }
    }

    companion object {
        private const val SCROLL_SNAP_START = 1
        private const val SCROLL_SNAP_CENTER = 2
        /**
         * Returns the first selected entry, or else the first entry. Returns null for a null or
         * empty list.
         */
        fun getSelectedBarOrFirst(barList: List<FilterCoreModelCateItemVo>?): FilterCoreModelCateItemVo? {
            if (barList == null || barList.isEmpty()) return null
            val selectedBar = getSelectedBar(barList)
            return selectedBar ?: barList.get(0)
        }

        private fun getSelectedBar(barList: List<FilterCoreModelCateItemVo>?): FilterCoreModelCateItemVo? {
            return barList?.find { it.isSelected }
        }
    }
}
