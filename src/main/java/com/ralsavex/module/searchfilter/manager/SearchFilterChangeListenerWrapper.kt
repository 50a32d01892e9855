/*
 * Forwards filter-change notifications, including a null type set, to the wrapped
 * ISearchFilterChangeListener without altering them.
 */
package com.ralsavex.module.searchfilter.manager

import com.ralsavex.module.searchfilter.ISearchFilterChangeListener

internal class SearchFilterChangeListenerWrapper(private val listener: ISearchFilterChangeListener) {
    fun onSearchFilterChanged(searchFilterTypeSet: Set<String>?) {
        listener.onSearchFilterChanged(searchFilterTypeSet)
    }
}
