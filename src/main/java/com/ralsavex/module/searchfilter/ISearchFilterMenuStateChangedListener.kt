/*
 * Optional callbacks run before the drop-down and pull-up filter menus show or hide, and each
 * default does nothing.
 */
package com.ralsavex.module.searchfilter

interface ISearchFilterMenuStateChangedListener {
    fun onSearchFilterDropDownMenuPreShow() {}
    fun onSearchFilterDropDownMenuPreHide() {}
    fun onSearchFilterPullUpMenuPreShow() {}
    fun onSearchFilterPullUpMenuPreHide() {}
}
