/*
 * Inflates the normal quick filter menu on each call and wires it to the QuickFilterView and that
 * view's manager.
 */
package com.ralsavex.module.searchfilter.module.quickfilter

import android.view.LayoutInflater
import com.ralsavex.module.searchfilter.R

internal class QuickNormalMenuProvider(
    private val quickFilterView: QuickFilterView
) : () -> QuickNormalMenu {
    override fun invoke(): QuickNormalMenu {
        // Passing the container with attachToRoot false supplies layout parameters without adding
        // the view, and the layout root must be a QuickNormalMenu.
        return LayoutInflater
            .from(quickFilterView.context)
            .inflate(R.layout.searchfilter_search_quick_filter_menu_normal, quickFilterView.flChildMenuContainer, false)
            .let {
                it as QuickNormalMenu
            }
            .apply {
                setQuickFilterView(quickFilterView)
                setQuickFilterManager(quickFilterView.searchFilterManager)
            }
    }
}
