/*
 * Handles a tap on the streamer section's "more" link. It tracks the click, then opens
 * liveInfo.more_url with the home adapter's context. There is no fast-click filter, so each tap
 * navigates.
 */
package com.ralbenor.module_recycle.adapter

import android.view.View
import com.chad.library.adapter.base.BaseViewHolder
import com.ralbenor.module_recycle.common.RecycleHelper
import com.ralbenor.module_recycle.controller.RecHomeV3Tracker
import com.ralbenor.platformsdk.components.module_recycle.LiveInfoV3
import com.ralbenor.platformsdk.components.module_recycle.RecHomeInfoV3
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

@NBSInstrumented
internal class LiveMoreClickListener(private val liveInfo: LiveInfoV3,
                                    private val holder: BaseViewHolder,
                                    private val adapter: RecycleHomeAdapterV3,
                                    private val recHomeInfo: RecHomeInfoV3,
                                    private val secondHolder: BaseViewHolder
) : android.view.View.OnClickListener {

    @SensorsDataInstrumented
    override fun onClick(v: View?) {
        // NBS enter and exit calls wrap the body, and Sensors view-click tracking runs just before
        // the exit.
        NBSActionInstrumentation.onClickEventEnter(v, this)
        // The click is tracked before navigation starts.
        RecHomeV3Tracker.trackMoreLinkClick()
        RecycleHelper.jumpToUrl(adapter.context, liveInfo.more_url)
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
        NBSActionInstrumentation.onClickEventExit()
    }
}
