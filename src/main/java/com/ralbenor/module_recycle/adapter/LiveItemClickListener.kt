/*
 * Handles a tap on a streamer card. Rapid repeat taps are ignored. Otherwise it opens the card's
 * url and tracks the click with a 1-based position. Instrumentation enter and exit calls wrap the
 * whole handler.
 */
package com.ralbenor.module_recycle.adapter

import android.view.View
import com.chad.library.adapter.base.BaseViewHolder
import com.ralbenor.module_recycle.common.RecycleHelper
import com.ralbenor.module_recycle.controller.RecHomeV3Tracker
import com.ralbenor.platformsdk.components.module_recycle.LiveInfoItemV3
import com.ralbenor.platformsdk.util.WidgetUtils
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

/**
 * 功能描述: 主播点击事件
 */
@NBSInstrumented
internal class LiveItemClickListener(private val liveItem: LiveInfoItemV3,
                                    private val holder: BaseViewHolder,
                                    private val adapter: LiveItemAdapter,
                                    private val item: LiveInfoItemV3
) : android.view.View.OnClickListener {

    @SensorsDataInstrumented
    override fun onClick(v: View?) {
        // The enter call and the exit call at the end bracket every path, including taps filtered
        // as fast clicks.
        NBSActionInstrumentation.onClickEventEnter(v, this)
        if (!WidgetUtils.isViewFastClick(v)) {
            RecycleHelper.jumpToUrl(adapter.adapterContext, liveItem.url)
            // The position is the item's index in the adapter's current data plus one. For
            // example, index 0 reports "1", and an item no longer in the data gives -1, reported
            // as "0".
            RecHomeV3Tracker.trackStreamerVideoClick(
                    liveItem.title,
                    (adapter.data.indexOf(item) + 1).toString(),
                    liveItem.live_id,
                    liveItem.anchor_id,
                    liveItem.title)
        }
        // Sensors view-click tracking runs even when the tap was filtered as a fast click.
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
        NBSActionInstrumentation.onClickEventExit()
    }
}
