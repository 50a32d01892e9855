/*
 * Lets the host supply views for the category wall tab and the bottoms of the filter dialogs, each
 * built for the given parent.
 */
package com.ralsavex.module.searchfilter

import android.view.View
import android.view.ViewGroup

interface ISearchFilterOuterViewProvider {
    fun getSystemCateWallTabRightView(parentView: ViewGroup): View?
    fun getCateFilterDialogBottomView(parentView: ViewGroup): View?
    fun getAllFilterDialogBottomView(parentView: ViewGroup): View?
}
