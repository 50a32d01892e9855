/*
 * Receives visibility changes of quick filter item views and passes the item name stored in each
 * view's tag to the exposure handler, then schedules a report after a 2000 ms delay.
 */
package com.ralsavex.module.searchfilter.module.quickfilter

import android.view.View
import com.ralsavex.module.searchfilter.R

internal class QuickFilterViewTrackListener(
    private val quickFilterView: QuickFilterView
) : (View, Boolean) -> Unit {
    override fun invoke(view: View, isShow: Boolean) {
        val searchFilterManager = quickFilterView.searchFilterManager
        if (searchFilterManager == null) {
            return
        }
        // Only String tags are treated as item names; views with any other tag, or none, are
        // ignored.
        val trackData = view.getTag(R.id.searchfilter_param_0)
        if (trackData is String) {
            quickFilterView.zpmTrackHandler.refreshData(trackData, isShow)
            quickFilterView.zpmTrackHandler.sendEmptyMessageDelayed(
                QuickFilterZPMTrackHandler.QUICK_FILTER_ZPM_TRACK_MSG,
                QuickFilterZPMTrackHandler.QUICK_FILTER_ZPM_FREEZE_DURATION.toLong()
            )

        }
    }
}
