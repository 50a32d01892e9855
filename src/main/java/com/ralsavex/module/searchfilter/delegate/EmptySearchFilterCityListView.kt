/*
 * Supplies a placeholder city-list view that draws nothing and ignores every setter and listener,
 * while asView hands back the view itself so a host can still add it to a layout as a fixed-height
 * spacer.
 */
package com.ralsavex.module.searchfilter.delegate

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.ralsavex.module.searchfilter.constant.DP
import com.ralsavex.module.searchfilter.vo.SearchFilterLocationVo

class EmptySearchFilterCityListView(context: Context) : View(context), ISearchFilterCityListView {
    init {
        // Full parent width and a fixed height of DP.DP12.
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DP.DP12)
    }

    override fun setLocationRefreshCallback(listener: ISearchFilterCityListView.ILocationRefreshCallback) {
    }

    override fun setLocation(locationVo: SearchFilterLocationVo?, isPermissionGranted: Boolean) {
    }

    override fun setSelect(areaId: String) {
    }

    /**
     * Always reports true, so a host checking permission through this placeholder never sees a
     * denied state.
     */
    override fun isPermissionGranted(): Boolean {
        return true
    }

    override fun setDefault() {
    }

    override fun setOnCityClickListener(listener: ISearchFilterCityListView.IOnCityClickListener) {
    }

    override fun asView(): View {
        return this
    }

}
