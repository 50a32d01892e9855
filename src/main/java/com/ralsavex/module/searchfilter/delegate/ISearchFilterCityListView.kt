/*
 * Declares the contract for a pluggable city-list view: hosts push location, selection and default
 * state into it, register click and location-refresh callbacks, and take the underlying Android
 * View from asView to place it in their layout.
 */
package com.ralsavex.module.searchfilter.delegate

import android.view.View
import com.ralsavex.module.searchfilter.vo.SearchFilterLocationVo

interface ISearchFilterCityListView {
    fun setLocation(locationVo: SearchFilterLocationVo?, isPermissionGranted: Boolean)

    fun setSelect(areaId: String)

    fun setDefault()

    fun setOnCityClickListener(listener: IOnCityClickListener)

    fun setLocationRefreshCallback(listener: ILocationRefreshCallback)

    fun isPermissionGranted(): Boolean

    fun asView(): View

    fun interface IOnCityClickListener {
        fun onCityClick(cityCode: String?, cityName: String?)
    }

    fun interface ILocationRefreshCallback {
        fun onLocationRefreshed(locationVo: SearchFilterLocationVo?)
    }
}
