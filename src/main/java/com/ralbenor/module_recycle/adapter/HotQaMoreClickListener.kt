/*
 * Handles the hot-questions "more" tap by recording trackMoreQuestionClick, then opening
 * hotQa.more_url through RecycleHelper.goServerPage with the adapter's context.
 */
package com.ralbenor.module_recycle.adapter

import android.view.View
import com.chad.library.adapter.base.BaseViewHolder
import com.ralbenor.module_recycle.common.RecycleHelper
import com.ralbenor.module_recycle.controller.RecHomeV3Tracker
import com.ralbenor.platformsdk.components.module_recycle.HomeHotQaInfoV3
import com.ralbenor.platformsdk.components.module_recycle.RecHomeAdapterInfoV3
import com.ralbenor.platformsdk.util.WidgetUtils

internal class HotQaMoreClickListener(
    private val hotQa: HomeHotQaInfoV3,
    private val holder: BaseViewHolder,
    private val adapter: RecycleHomeAdapterV3,
    private val adapterInfo: RecHomeAdapterInfoV3
) : View.OnClickListener {
    override fun onClick(v: View) {
        // Taps for which WidgetUtils.isViewFastClick returns true neither track nor navigate. When
        // it returns false, the click is logged before the page opens.
        if (!WidgetUtils.isViewFastClick(v)) {
            RecHomeV3Tracker.trackMoreQuestionClick()
            RecycleHelper.goServerPage(adapter.context, hotQa.more_url)
        }
    }

}
