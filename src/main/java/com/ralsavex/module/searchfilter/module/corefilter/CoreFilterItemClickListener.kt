/*
 * Base click listener that forwards each click to the manager's optional
 * coreFilterViewItemClickListener. Subclasses must call super, as @CallSuper requires, or that
 * callback never fires.
 */
package com.ralsavex.module.searchfilter.module.corefilter

import android.view.View

import androidx.annotation.CallSuper

import com.ralsavex.module.searchfilter.SearchFilterManager

/**
 * 通用点击监听
 *
 */
abstract class CoreFilterItemClickListener(private val searchFilterManager: SearchFilterManager) : View.OnClickListener {

    @CallSuper
    override fun onClick(v: View) {
        searchFilterManager.listeners
                .coreFilterViewItemClickListener?.onClick()
    }
}
