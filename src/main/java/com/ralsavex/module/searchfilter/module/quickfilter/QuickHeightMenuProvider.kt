/*
 * Factory function that creates a new QuickHeightRecommendationsMenu for the given QuickFilterView
 * on each call.
 */
package com.ralsavex.module.searchfilter.module.quickfilter

internal class QuickHeightMenuProvider(
    private val quickFilterView: QuickFilterView
) : () -> QuickHeightRecommendationsMenu {
    override fun invoke(): QuickHeightRecommendationsMenu = QuickHeightRecommendationsMenu(quickFilterView)
}
