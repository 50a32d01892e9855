/*
 * Abstract base returning null for both dialog bottom views and the category wall tab right view;
 * subclasses override only the slots they supply.
 */
package com.ralsavex.module.searchfilter

import android.view.View
import android.view.ViewGroup

abstract class SimpleSearchFilterOuterViewProvider : ISearchFilterOuterViewProvider {
    override fun getAllFilterDialogBottomView(parentView: ViewGroup): View? {
        return null
    }

    override fun getCateFilterDialogBottomView(parentView: ViewGroup): View? {
        return null
    }

    override fun getSystemCateWallTabRightView(parentView: ViewGroup): View? {
        return null
    }
}
