/*
 * Acts as a factory function that, on each call, builds a new AllFilterRefreshManager from a
 * QuickFilterView and that view's search filter manager.
 */
package com.ralsavex.module.searchfilter.module.quickfilter

import com.ralsavex.module.searchfilter.manager.AllFilterRefreshManager

internal class QuickFilterRefreshManagerProvider(
    private val quickFilterView: QuickFilterView
) : () -> AllFilterRefreshManager {
    override fun invoke(): AllFilterRefreshManager {
        return AllFilterRefreshManager(quickFilterView.searchFilterManager, quickFilterView)
    }
}
