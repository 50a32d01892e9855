/*
 * Shows the area item of the core filter bar and builds its drop-down city list menu. Picking a
 * city writes the area id and name into the item's value object and into the shared data provider,
 * refreshes the label and fires a filter change. The city list comes lazily from a delegate, and a
 * flag records whether initMenuView has built it, so refreshData only touches the list after the
 * menu exists. Location is handed to the list when the menu is built and again before showing if
 * permission has since been granted, and refreshed locations are saved back to the provider.
 */
package com.ralsavex.module.searchfilter.module.corefilter.view

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ralsavex.module.privacy.ZZPrivacy
import com.ralsavex.module.privacy.permission.conf.ZZPermissions
import com.ralsavex.module.searchfilter.delegate.EmptySearchFilterCityListView
import com.ralsavex.module.searchfilter.delegate.ISearchFilterCityListView
import com.ralsavex.module.searchfilter.module.corefilter.CoreFilterView
import com.ralsavex.module.searchfilter.vo.SearchFilterLocationVo
import com.ralsavex.module.searchfilter.vo.filter.FilterCoreAreaVo
import com.ralsavex.module.warningdialog.WarningDialog

/**
 * 核心筛选项，区域选择ItemView
 *
 */
@SuppressLint("ViewConstructor")
internal class CoreFilterItemViewArea(
    coreFilterView: CoreFilterView,
    searchFilterViewVo: FilterCoreAreaVo,
) : CoreFilterArrowMenuItemView<FilterCoreAreaVo>(
    coreFilterView, searchFilterViewVo,
) {
    /**
     * Supplies no deep copy for this item, returning null.
     */
    override fun getDeepCloneVo(): FilterCoreAreaVo? = null

    /**
     * Resolved on first access only; if the delegate is absent or returns null, the
     * NullPointerException is logged and an empty list view is used so later calls still have a
     * target.
     */
    private val cityListView: ISearchFilterCityListView by lazy {
        searchFilterManager.delegates?.cityListViewDelegate?.get(coreFilterView.context)
            ?: run {
                WarningDialog.warning().throwable(NullPointerException("cityListView为空")).log()
                EmptySearchFilterCityListView(coreFilterView.context)
            }
    }

    init {
        setText(searchFilterViewVo.showText)
        setTextAndArrowSelect(searchFilterViewVo.isSelected)
    }

    /**
     * Re-applies label and selection from the current value object; used after a city pick and
     * after refreshData.
     */
    private fun refreshUi() {
        setText(searchFilterViewVo.showText)
        setTextAndArrowSelect(searchFilterViewVo.isSelected)
    }

    /**
     * 设置菜单默认
     */
    private fun setMenuDefault() {
        // Reading cityListView here would create it through the lazy delegate before any menu
        // exists, so this waits until initMenuView has run, which applies the selection itself.
        if (!this.cityListViewInitialized) {
            return
        }

        // A null area id resets the list to its default; otherwise that id is marked as selected.
        val areaId = searchFilterViewVo.areaId
        if (areaId == null) {
            cityListView.setDefault()
        } else {
            cityListView.setSelect(areaId)
        }
    }

    override fun getMenuName(): String {
        return searchFilterViewVo.menuName
    }

    private var cityListViewInitialized = false
    override fun initMenuView(inflater: LayoutInflater, parent: ViewGroup): View {
        // Set before the list is touched so later refreshData calls can sync its selection.
        cityListViewInitialized = true
        //选择城市回调
        cityListView.setOnCityClickListener(object : ISearchFilterCityListView.IOnCityClickListener {
            override fun onCityClick(cityCode: String?, cityName: String?) {
                // A null code or a tap on the current area changes nothing: the menu stays open
                // and no filter change fires.
                if (cityCode == null) {
                    return
                }
                if (cityCode == searchFilterViewVo.areaId) {
                    return
                }

                // Closes the menu, then updates the value object and the provider so both hold the
                // same area; the label falls back to a fixed text when the name is null.
                hideMenu(false)
                searchFilterViewVo.areaId = cityCode
                searchFilterViewVo.showText = cityName ?: "区域"
                searchFilterViewVo.setSelected(true)
                searchFilterManager.dataProvider.areaId = cityCode
                searchFilterManager.dataProvider.areaName = cityName
                refreshUi()
                // Notifies the filter change with a fixed code only after the label is refreshed.
                searchFilterManager.managers.filterChange.doChange("2001")
            }
        })
        // 设置定位信息
        cityListView.setLocation(
            searchFilterManager.dataProvider.getCurrentLocationWithCache(),
            if (ZZPrivacy.isInitialized()) {
                // Location permission is only queried once ZZPrivacy is initialized; before that
                // the list is told it is not granted.
                ZZPrivacy.permission().checkPermission(context, ZZPermissions.Scenes.searchFilter.id, "android.permission.ACCESS_COARSE_LOCATION")
            } else {
                false
            }
        )

        // 设置定位更新回调
        cityListView.setLocationRefreshCallback(object : ISearchFilterCityListView.ILocationRefreshCallback {
            override fun onLocationRefreshed(locationVo: SearchFilterLocationVo?) {
                // 保存新的定位信息供后续使用
                searchFilterManager.dataProvider.currentLocationVo = locationVo
            }
        })

        // Applies the value object's current area to the freshly built list.
        val areaId = searchFilterViewVo.areaId
        if (areaId == null) {
            cityListView.setDefault()
        } else {
            cityListView.setSelect(areaId)
        }
        return cityListView.asView()
    }

    /**
     * 菜单显示之前的回调
     */
    override fun onMenuPreShow() {
        // Only when the list has no permission yet and a cached location exists: if coarse
        // location is now granted, the location and permission state are sent again before the
        // menu shows.
        if (!cityListView.isPermissionGranted()) {
            if (searchFilterManager.dataProvider.currentLocationVo != null) {
                if (ZZPrivacy.permission().checkPermission(context, ZZPermissions.Scenes.searchFilter.id, "android.permission.ACCESS_COARSE_LOCATION")) {
                    // 设置定位信息
                    cityListView.setLocation(
                        searchFilterManager.dataProvider.currentLocationVo,
                        ZZPrivacy.permission().checkPermission(context, ZZPermissions.Scenes.searchFilter.id, "android.permission.ACCESS_COARSE_LOCATION")
                    )
                }
            }
        }
    }

    /**
     * 已有菜单View，在数据有更新时，刷新数据
     */
    override fun refreshMenuViewData() {

    }

    /**
     * 区域选择不开放回退.
     */
    override fun isRollbackEnabled(): Boolean {
        // Area choices cannot be rolled back.
        return false
    }

    override fun refreshData(searchFilterViewVo: FilterCoreAreaVo) {
        // The superclass runs first, then the label and, once built, the list selection are
        // refreshed.
        super.refreshData(searchFilterViewVo)
        refreshUi()
        setMenuDefault()
    }
}
