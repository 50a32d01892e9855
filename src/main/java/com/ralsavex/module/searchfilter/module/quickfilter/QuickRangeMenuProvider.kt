/*
 * Creates a new QuickRangeMenu from a QuickFilterView and its search filter manager on each call.
 */
package com.ralsavex.module.searchfilter.module.quickfilter

internal class QuickRangeMenuProvider(
    private val quickFilterView: QuickFilterView
) : () -> QuickRangeMenu {
    override fun invoke(): QuickRangeMenu = QuickRangeMenu(quickFilterView, quickFilterView.searchFilterManager)
}
