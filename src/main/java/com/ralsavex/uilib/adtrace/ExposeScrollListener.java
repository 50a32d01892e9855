/*
 * Drives an ExposeReportHelper from RecyclerView scroll callbacks. Each scroll refreshes the
 * visible range and the exposed maximum, and reports go out when scrolling settles.
 */
package com.ralsavex.uilib.adtrace;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class ExposeScrollListener extends RecyclerView.OnScrollListener
{
    ExposeReportHelper helper;

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        // The report is sent when scrolling stops.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            helper.reportExposure();
        }
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        helper.updateVisibleRange();
        // The first scroll event reports at once, so items visible on entry are sent without
        // waiting for idle.
        if (helper.firstScroll) {
            helper.firstScroll = false;
            helper.reportExposure();
        }
    }
}
