/*
 * Shows a full-screen filter panel with a left list of categories and a right list of filter
 * groups, keeps the two lists in step, and passes reset, submit and close on to the owning dialog
 * fragment. bindParent must run once before the adapters, lists or loading helper are used, and
 * several public methods return early until it has run. Fresh data comes in through
 * setSearchFilterViewVo, which ends loading and fills both adapters and the address bar.
 * showLoading and hideLoading set isFilterRefreshing, which blocks left selection and reset while
 * data reloads. A click on the address bar either asks for location permission or opens an address
 * list, and on success reloads the data and the stock count.
 */
package com.ralsavex.module.searchfilter.module.allfilter

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.facebook.drawee.view.SimpleDraweeView
import com.ralsavex.module.searchfilter.SearchFilterManager
import com.ralsavex.module.searchfilter.module.cateview.OnItemSelectedListener
import com.ralsavex.module.searchfilter.module.quickfilter.FilterLocationHelper
import com.ralsavex.module.searchfilter.utils.LoadingTimeHelper
import com.ralsavex.module.searchfilter.utils.scrollToCenter
import com.ralsavex.module.searchfilter.utils.setImageUrlFixedHeightAdjustableWidth
import com.ralsavex.module.searchfilter.view.ConfirmButton
import com.ralsavex.module.searchfilter.view.SearchFilterLoadingCover
import com.ralsavex.module.searchfilter.vo.filter.FilterAllAddressBarVo
import com.ralsavex.module.searchfilter.vo.filter.FilterAllGroupVo
import com.ralsavex.module.searchfilter.R
import com.ralsavex.uilib.crouton.Crouton
import com.ralsavex.uilib.crouton.Style

/**
 * Implements View.OnClickListener itself, so the single onClick serves the reset, submit and close
 * views wired up in init.
 */
class SearchFilterView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), View.OnClickListener {

    /**
     * Set only by bindParent; whether it is initialized also serves as the flag that the view has
     * been bound.
     */
    internal lateinit var dialogFragmentAll: AllFilterDialogFragment
 
    internal lateinit var leftAdapter: AllLeftAdapter

    internal lateinit var loadingCover: SearchFilterLoadingCover
    
    private lateinit var searchFilterManager: SearchFilterManager

    private lateinit var rvLeft: RecyclerView
    private lateinit var rvRight: RecyclerView
    private lateinit var rightAdapter: AllFilterAdapter

    // 是否正在刷新筛选数据
    private var isFilterRefreshing: Boolean = false

    /**
     * Lazy, so the lookup runs on first use in init, after the layout has been inflated.
     */
    private val btnSubmit: ConfirmButton by lazy { findViewById<ConfirmButton>(R.id.filter_submit) }

    init {
        super.setLayoutParams(
            ConstraintLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT
            )
        )
        // Inflates the layout as children of this view, so the findViewById calls and lazy views
        // below resolve against it.
        inflate(context, R.layout.searchfilter_view_search_filter_all, this)

        btnSubmit.setOnClickListener(this)
        // The !! throws if the inflated layout has no view with this id.
        findViewById<View>(R.id.filter_reset)!!.setOnClickListener(this)

        findViewById<View>(R.id.iv_close)!!.setOnClickListener(this)

        // Assigned in init rather than in bindParent, so the loading helper's callbacks can use
        // it.
        loadingCover = findViewById(R.id.loading_cover)
    }

    /**
     * Finds the group title at or above the right position, then sets the red dot on the left item
     * with that title. Returns silently when no title is found, and needs bindParent first because
     * rightAdapter is lateinit.
     */
    fun setLeftRedDotByPosition(rightPosition: Int, show: Boolean) {
        val upwardSearchTitleInRight = rightAdapter.upwardSearchTitleInRight(rightPosition) ?: return
        leftAdapter.setRedDotByTitle(upwardSearchTitleInRight, show)
    }

    /**
     * 根据右侧列表滚动，修改左侧列表选中状态
     */
    internal fun doOnScrolledLeft(position: Int) {
        // The left list stays hidden until setSearchFilterViewVo makes it visible, and until then
        // scrolling leaves the left selection alone.
        if (rvLeft.visibility != View.VISIBLE) {
            return
        }

        val upwardSearchTitle = rightAdapter.upwardSearchTitleInRight(position) ?: return
        // A title with no left item gives a negative position, which
        // setLeftSelectAndScrollCenterPosition ignores.
        setLeftSelectAndScrollCenterPosition(leftAdapter.getPositionFromTitle(upwardSearchTitle))
    }

    fun bindParent(parent: AllFilterDialogFragment, searchFilterManager: SearchFilterManager) {
        // A second call is ignored, so adapters and scroll listeners are attached once, and a
        // later parent or manager is dropped.
        if (::dialogFragmentAll.isInitialized) {
            return
        }
        this.dialogFragmentAll = parent
        this.searchFilterManager = searchFilterManager

        leftAdapter = AllLeftAdapter(object : OnItemSelectedListener {
            override fun onItemSelected(adapterPosition: Int) {
                // 修改左右联动
                if (isFilterRefreshing()) {
                    return
                }
                // 滚动设置选中位置
                setLeftSelectAndScrollCenterPosition(adapterPosition)

                // rightPosition caches where the item's group sits in the right list, and a
                // negative value means it is not resolved yet.
                val leftVo = leftAdapter.getItem(adapterPosition) ?: return
                // For example, on the first tap a left item has rightPosition -1, the title lookup
                // returns 5, and 5 is stored. Later taps scroll straight to 5 without searching.
                if (leftVo.rightPosition >= 0) {
                    // 滚动到右边
                    scrollRightTopPosition(leftVo.rightPosition)
                    return
                }
                // 匹配右侧ItemTitle,找到对应位置
                val matchRightPosition = rightAdapter.findPositionFromTitle(leftVo.text)
                if (matchRightPosition >= 0) {
                    // 存上 右侧位置
                    leftVo.rightPosition = matchRightPosition
                    // 滚动到右边
                    scrollRightTopPosition(matchRightPosition)


                    return
                }
            }

        })

        rvLeft = findViewById(R.id.rv_all_filter_left)
        // With no item animator, adapter updates redraw without change animations.
        rvLeft.itemAnimator = null
        rvLeft.adapter = leftAdapter
        rvLeft.setHasFixedSize(true)
        // 设置分割线
        rvLeft.addItemDecoration(AllFilterItemDecoration())

        val llManager = LinearLayoutManager(
            rvLeft.context,
            LinearLayoutManager.VERTICAL,
            false
        )
        // Auto-measure is turned off along with setHasFixedSize(true), so the list size does not
        // follow its content.
        llManager.isAutoMeasureEnabled = false
        rvLeft.layoutManager = llManager


        // The right adapter is given this view, the manager and the parent fragment.
        rightAdapter = AllFilterAdapter(context, this, searchFilterManager, dialogFragmentAll)

        rvRight = findViewById(R.id.rv_all_filter)
        rvRight.itemAnimator = null
        rvRight.adapter = rightAdapter
        rvRight.setHasFixedSize(true)
        rvRight.addItemDecoration(AllFilterItemDecoration())

        val linearLayoutManager = LinearLayoutManager(
            rvRight.context,
            LinearLayoutManager.VERTICAL,
            false
        )
        linearLayoutManager.isAutoMeasureEnabled = false
        rvRight.layoutManager = linearLayoutManager

        // 滚动位置变换回调
        rvRight.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Calls with no vertical movement, such as layout passes, do not change the left
                // selection.
                if (dy == 0) {
                    return
                }
                // 刷新左侧选中项
                val position = linearLayoutManager.findFirstVisibleItemPosition()
                // The first visible right item decides the left highlight, so the left list
                // follows whichever group is at the top.
                doOnScrolledLeft(position)
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Syncing again once scrolling stops makes the left selection match the final
                // resting position.
                if (newState != RecyclerView.SCROLL_STATE_IDLE) {
                    return
                }
                val firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition()
                // 刷新左侧选中项
                doOnScrolledLeft(firstVisibleItemPosition)
                return
            }

        })
    }

    /**
     * An offset of 0 puts the target item at the very top of the list, not just somewhere on
     * screen.
     */
    private fun scrollRightTopPosition(position: Int) {
        val layoutManager = rvRight.layoutManager
        if (layoutManager is LinearLayoutManager) {
            layoutManager.scrollToPositionWithOffset(position, 0)
        }
    }

    private fun setLeftSelectAndScrollCenterPosition(adapterPosition: Int) {
        // 延迟刷新中，不更新
        if (isFilterRefreshing) {
            return
        }
        // Negative positions from failed title lookups are dropped here.
        if (adapterPosition < 0) {
            return
        }
        // 修改左侧选中
        val res = leftAdapter.setLeftSelectAndScrollCenterPosition(adapterPosition)
        // The left list scrolls only when the adapter reports that the selection actually changed.
        if (res) {
            // 滚动到中间
            rvLeft.scrollToCenter(adapterPosition, false)
        }
    }

    fun setSearchFilterViewVo(allFilterInfo: FilterAllGroupVo?) {
        // Data that arrives before bindParent is dropped.
        if (!::dialogFragmentAll.isInitialized) {
            return
        }
        // Clears isFilterRefreshing first, so later left selection is no longer blocked.
        hideLoading()
        rvLeft.visibility = VISIBLE
        leftAdapter.setData(allFilterInfo)
        rightAdapter.setDrawerFilterInfo(allFilterInfo)

        setAddressBarData(allFilterInfo?.addressBarVo)
    }

    /**
     * A failed refresh only ends loading and leaves the data already shown in place.
     */
    fun setSearchFilterViewRefreshFailure() {
        hideLoading()
    }

    fun hideLoading() {
        isFilterRefreshing = false
        // loadingTimeHelper is built on first use from dialogFragmentAll.lifecycleScope, so
        // calling this or showLoading before bindParent throws.
        loadingTimeHelper.finishLoading()
    }

    fun showLoading() {
        isFilterRefreshing = true
        loadingTimeHelper.showLoading()
    }

    // 用于记录筛选框曝光埋点
    fun getExposureTitles() = if (::dialogFragmentAll.isInitialized) {
        // Returns null until the view is bound.
        rightAdapter.exposureTitles
    } else null

    fun isFilterRefreshing(): Boolean {
        return isFilterRefreshing
    }

    override fun onClick(v: View) {
        if (!::dialogFragmentAll.isInitialized) {
            return
        }
        when (v.id) {
            R.id.filter_reset -> {
                // Reset is ignored while data is reloading.
                if (isFilterRefreshing) {
                    return
                }
                // 清空标签
                dialogFragmentAll.resetFilter()
                // Redraws the whole right list after the parent fragment clears the selections.
                rightAdapter.notifyDataSetChanged()
                onItemSelectChanged()
            }
            R.id.filter_submit, R.id.iv_close -> {
                // Submit and close take the same path: the user-clicked tab is cleared first, then
                // the parent submits.
                searchFilterManager.dataProvider.clearUserClickedTab()
                dialogFragmentAll.submit()
            }
        }
    }

    /**
     * 选择数目更新联动
     */
    fun onItemSelectChanged() {
        // Called after reset and whenever the selection count changes, so the stock text and the
        // left counts stay current.
        refreshStockCount()
        leftAdapter.refreshSelectedCount()
    }

    /**
     * The first callback shows or hides the whole cover, and the second toggles the loading view
     * inside it.
     */
    private val loadingTimeHelper: LoadingTimeHelper by lazy {
        val lifecycleScope = dialogFragmentAll.lifecycleScope
        LoadingTimeHelper(
            lifecycleScope,
            { visibility -> loadingCover.visibility = if (visibility) VISIBLE else GONE },
            { visibility -> loadingCover.setLoadingViewVisibility(visibility) }
        )
    }

    internal fun refreshStockCount() {
        // Does nothing when stock counting is turned off in the dynamic config.
        if (!searchFilterManager.dynamicConfig.enableFilterStock) {
            return
        }
        if (!isAttachedToWindow) {
            return
        }
        // Shows "..." on the submit button while the count request is pending.
        btnSubmit.setSecondaryText("...")
        searchFilterManager.managers.stockCountRefreshManager.getStockCount(dialogFragmentAll) {
            // The result can arrive after the view has been detached, so attachment is checked
            // again before the button is updated.
            if (!isAttachedToWindow) {
                return@getStockCount
            }
            btnSubmit.setSecondaryText(it)
        }
    }

    /**
     * Enters the loading state before asking the fragment to reload, and the state lasts until
     * hideLoading runs.
     */
    fun refreshDialogFragmentALlData() {
        if (!::dialogFragmentAll.isInitialized) {
            return
        }
        showLoading()
        dialogFragmentAll.refreshAllDialogData()
    }

    private val layoutAddress: ConstraintLayout by lazy { findViewById(R.id.layout_address) }
    private val ivAddress: SimpleDraweeView by lazy { findViewById(R.id.iv_address) }
    private val tvAddress: TextView by lazy { findViewById(R.id.tv_address) }
    private val tvOpen: TextView by lazy { findViewById(R.id.tv_open) }

    private var addressBarVo: FilterAllAddressBarVo? = null

    /**
     * Makes the exposure report go out once per opening, and resetAddressBarExposure clears it.
     */
    private var addressBarExposureReported: Boolean = false

    private fun setAddressBarData(vo: FilterAllAddressBarVo?) {
        addressBarVo = vo
        val bar = vo
        // Null means there is no address bar, so the whole row is hidden.
        if (bar == null) {
            layoutAddress.visibility = View.GONE
            return
        }
        layoutAddress.visibility = View.VISIBLE

        // 曝光上报
        if (!addressBarExposureReported) {
            addressBarExposureReported = true
            searchFilterManager.zpm.trackAreaExposure(
                "2004",
                "filterOption",
                "位置",
                "locationType",
                bar.locationType
            )
        }

        // Falls back to the bundled address icon when no leftImage URL is given.
        bar.leftImage?.let {
            ivAddress.setImageUrlFixedHeightAdjustableWidth(it)
        } ?: run {
            ivAddress.setImageResource(R.drawable.searchfilter_ic_address)
        }
        tvAddress.text = bar.addressText
        tvOpen.text = bar.getOpenText()

        // Picks the tracking label, "去开启" when permission is needed and "修改" otherwise.
        // onAddressBarClick checks the condition again when the row is clicked.
        val isOpenClick = bar.needRequestLocationPermission()

        // 埋点
        val sortName = if (isOpenClick) "去开启" else "修改"
        // Each call replaces the listener, so clicks always use the latest bar data.
        layoutAddress.setOnClickListener {
            // 点击上报
            searchFilterManager.zpm.trackSingleClick(
                "2004",
                sortName,
                0,
                "filterOption",
                "位置",
                "locationType",
                bar.locationType
            )

            onAddressBarClick(bar)
        }
    }

    private fun onAddressBarClick(vo: FilterAllAddressBarVo) {
        val locationHelper = searchFilterManager.locationHelper
        // Permission takes priority over the address list. If neither applies, a click only sends
        // the tracking event.
        when {
            vo.needRequestLocationPermission() -> {
                locationHelper.requestLocationPermission(object :
                    FilterLocationHelper.OnLocationPermissionResultListener {
                    override fun onPermissionGrantedAndLocationSuccess(lat: Double?, lon: Double?) {
                        // isRequestingLocation is cleared in both the success and the failure
                        // callback.
                        locationHelper.isRequestingLocation = false
                        // 定位成功后，更新本地定位，并请求新数据
                        dialogFragmentAll.markAddressOrLocationChanged()
                        refreshDialogFragmentALlData()
                        // 刷新商品数量
                        refreshStockCount()
                        // 重新渲染数据
                        leftAdapter.refreshSelectedCount()
                    }

                    override fun onPermissionDeniedOrLocationFail(errorCode: Int?, errorMsg: String?) {
                        locationHelper.isRequestingLocation = false
                        // 提示未获取到定位信息
                        Crouton.makeText("未获取到定位信息", Style.ALERT).show(300L)
                    }
                })
            }
            vo.needShowAddressList() -> {
                val tabId = searchFilterManager.dataProvider.tabId
                locationHelper.showAddressListPage(
                    vo.addressId,
                    tabId, vo.longitude, vo.latitude, "1", object : FilterLocationHelper.OnAddressModifyResultListener {
                        override fun onAddressModifySuccess() {
                            dialogFragmentAll.markAddressOrLocationChanged()
                            // 当地址改变时，刷新数据
                            refreshDialogFragmentALlData()
                            // 刷新商品数量
                            refreshStockCount()
                            // 重新渲染数据
                            leftAdapter.refreshSelectedCount()
                        }

                        // A failed address change leaves the panel as it is.
                        override fun onAddressModifyFailed() {
                        }
                    })
            }
        }
    }

    /**
     * 重置曝光状态，再次打开筛选窗需要重新曝光
     */
    fun resetAddressBarExposure() {
        // After this, the next setAddressBarData with a non-null bar reports exposure again.
        addressBarExposureReported = false
    }
}
