/*
 * Shows filter buttons in a three-column grid with a capped height, plus an optional location row
 * above the grid. setList takes out the first FilterQuickMenuAddressItemVo for the location row
 * and hands the rest to QuickFilterMenuAdapter. Tapping a grid item changes its selection (in
 * single-select mode all items are cleared first), then refreshes the grid, notifies
 * QuickFilterView and reports the click. setQuickFilterView and setQuickFilterManager must be
 * called before any tap and before a list with an address item arrives, because both lateinit
 * fields are read on those paths. Change detection and restore both work against the adapter's
 * originList.
 */
package com.ralsavex.module.searchfilter.module.quickfilter

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

import androidx.core.content.ContextCompat

import com.ralsavex.autotrack.sdk.AutoTrackClick
import com.ralsavex.module.coreutils.impl.UtilExport
import com.ralsavex.module.searchfilter.R
import com.ralsavex.module.searchfilter.SearchFilterManager
import com.ralsavex.module.searchfilter.view.MaxHeightGridView
import com.ralsavex.module.searchfilter.vo.filter.FilterMenuButtonItemVo
import com.ralsavex.module.searchfilter.vo.filter.FilterQuickMenuAddressItemVo
import com.ralsavex.module.searchfilter.vo.filter.FilterViewGroupVo

import kotlin.math.min

/**
 * 通用底部 panel
 */
internal class QuickNormalMenu @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs), IQuickFilterMenu {

    private val gridView: MaxHeightGridView
    private val adapter: QuickFilterMenuAdapter

    init {
        orientation = VERTICAL
        val mathUtil = UtilExport.MATH
        // The grid height is capped at the smaller of 250dp and 45% of the display height; for
        // example, a 2000px display at density 3 gives min(750, 900) = 750px.
        val maxHeight = min(mathUtil.dp2px(250f), (UtilExport.DEVICE.displayHeight * 0.45).toInt())
        val itemSpace = mathUtil.dp2px(8f)
        val horizontalPadding = mathUtil.dp2px(12f)
        val verticalPadding = mathUtil.dp2px(16f)
        gridView = MaxHeightGridView(context).apply {
            this.maxHeight = maxHeight
            layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
            numColumns = 3
            horizontalSpacing = itemSpace
            verticalSpacing = itemSpace
            setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding)
            isVerticalScrollBarEnabled = false
            // A transparent selector means taps leave no default highlight on grid cells.
            selector = ContextCompat.getDrawable(context, R.color.transparent)
        }
        adapter = QuickFilterMenuAdapter()
        gridView.adapter = adapter
        gridView.setOnItemClickListener { parent, view, position, id ->
            AutoTrackClick.autoTrackAdapterViewOnItemClick(parent,view,position,id)
            // Disabled items ignore taps completely, with no state change and no report.
            val item = adapter.getItem(position)
            if (item.isEnabled) {
                if (selectSingle) {
                    // In single mode the tapped item's state is read before all items are cleared,
                    // so tapping a selected item leaves nothing selected and tapping an unselected
                    // one selects only that item; a null adapter list ends the handler with no
                    // refresh or report.
                    val state = item.isSelected
                    adapter.getList()?.forEach {
                        it.setToUnselected(null)
                    } ?: return@setOnItemClickListener
                    if (!state) {
                        item.reverseState()
                    }
                } else {
                    item.reverseState()
                }
                // The grid is refreshed before QuickFilterView is notified, so the grid already
                // shows the new state.
                refreshView()
                quickFilterView.onMenuItemStateChanged()
                // zpm 点击埋点上报
                quickFilterView.menuItemClickZpmReport(item, null, position)
            }
        }
        addView(gridView)
    }

    override fun setToOrigin() {
        val originList = adapter.originList ?: return
        // Copies the origin entries into the live list in place; it does nothing if either list is
        // null or the live list is not mutable, and it does not refresh the grid.
        val list = adapter.getList() as? MutableList<FilterMenuButtonItemVo> ?: return
        list.clear()
        list.addAll(originList)
    }

    override fun shouldUpdateStockCountOnReset(): Boolean {
        return super.shouldUpdateStockCountOnReset()
    }

    /**
     * A null vo hides the row and restores the grid's top padding. Otherwise it reports exposure,
     * creates the row once at index 0, binds the vo and drops the grid's top padding.
     */
    private fun setAddressItem(vo: FilterQuickMenuAddressItemVo?) {
        addressItemVo = vo
        val mathUtil = UtilExport.MATH
        val itemSpace = mathUtil.dp2px(8f)
        val horizontalPadding = mathUtil.dp2px(12f)
        val verticalPadding = mathUtil.dp2px(16f)
        if (vo == null) {
            addressItemView?.visibility = GONE
            gridView.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding)
            return
        }

        // 位置控件曝光 zpm 上报
        searchFilterManager.zpm
            .trackAreaExposure("2005", "filterOption", "位置", "locationType", vo.locationType)

        // The row view is built only once and then reused, and its click handler reads the
        // addressItemVo field, while des and locationType in the click report come from the vo
        // present when the row was built.
        if (addressItemView == null) {
            val itemView = QuickFilterMenuAddressItem(context)
            itemView.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT).apply {
                leftMargin = horizontalPadding
                rightMargin = horizontalPadding
                topMargin = itemSpace
                bottomMargin = itemSpace
            }
            // Sets the click report label from whether the vo needs location permission at
            // creation time.
            val des = if (vo.needRequestLocationPermission()) "去开启" else "修改"

            itemView.setOnClickListener {
                addressItemVo?.let {
                    quickFilterView.onMenuAddressItemClick(it)
                }
                // 权限按钮点击 zpm 上报
                searchFilterManager.zpm
                    .trackSingleClick(
                        "2005", des, 0,
                        "filterOption","位置", "locationType",  vo.locationType )
            }
            addressItemView = itemView
            addView(itemView, 0)
        }
        addressItemView?.also {
            it.setData(vo)
            it.visibility = VISIBLE
        }
        // The grid's top padding is zero here because the location row above it supplies the
        // spacing through its bottom margin.
        gridView.setPadding(horizontalPadding, 0, horizontalPadding, verticalPadding)
    }

    /**
     * Holds the current address item; the row's click handler reads it, and isEmpty checks it.
     */
    private var addressItemVo: FilterQuickMenuAddressItemVo? = null
    private var addressItemView: QuickFilterMenuAddressItem? = null
    private lateinit var quickFilterView: QuickFilterView
    private lateinit var searchFilterManager: SearchFilterManager

    fun setQuickFilterView(quickFilterView: QuickFilterView) {
        this.quickFilterView = quickFilterView
    }

    fun setQuickFilterManager(searchFilterManager: SearchFilterManager) {
        this.searchFilterManager = searchFilterManager
    }

    fun getItem(position: Int) = adapter.getItem(position)

    override fun isCurrentDataEqualOrigin(): Boolean {
        val originList = adapter.originList
        val list = adapter.getList()
        // The same reference or both null counts as equal; otherwise the lists must have the same
        // size and the same isSelected value at every index, and no other fields are compared.
        return if (originList == list) {
            true
        } else {
            if (originList != null && list != null) {
                if (originList.size != list.size) {
                    return false
                }
                val size = originList.size
                for (i in 0 until size) {
                    if (originList[i].isSelected != list[i].isSelected) {
                        return false
                    }
                }
                true
            } else false
        }
    }

    /**
     * The panel is empty only when the grid has no items and there is no location row.
     */
    fun isEmpty() = adapter.isEmpty && addressItemVo == null

    override fun refreshView() {
        adapter.notifyDataSetChanged()
    }

    override fun refreshData(groupVo: FilterViewGroupVo<*>) {
        // nothing
    }

    override fun reset() {
        adapter.reset()
    }

    fun setList(list: List<FilterMenuButtonItemVo>) {
        // Only the first address item is used and any others are dropped; the remaining items keep
        // their order.
        val addressItem = list.filterIsInstance<FilterQuickMenuAddressItemVo>().firstOrNull()
        val left = list.filterNot { it is FilterQuickMenuAddressItemVo }.toMutableList()
        // The address row is set up before the adapter receives the grid items.
        setAddressItem(addressItem)
        adapter.setList(left)
    }

    // 是否单选
    private var selectSingle = false

    fun setSelectSingle(single: Boolean) {
        selectSingle = single
    }
}
