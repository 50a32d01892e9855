/*
 * Handles a tap on a banner advertisement by opening the item's jump URL through RecycleHelper,
 * then reporting the banner's image, link and one-based position to RecHomeV3Tracker.
 */
package com.ralbenor.module_recycle.adapter

import android.view.View
import android.widget.LinearLayout
import com.ralbenor.module_recycle.common.RecycleHelper
import com.ralbenor.module_recycle.controller.RecHomeV3Tracker
import com.ralbenor.platformsdk.components.module_recycle.AdvItemInfo
import com.ralbenor.platformsdk.components.module_recycle.TopAdvInfo
import com.ralbenor.platformsdk.util.OnFiveMultiClickListener

class BannerItemClickListener(
    private val info: AdvItemInfo,
    private val adapter: RecycleHomeAdapterV3,
    private val ratio: Float,
    private val topInfo: TopAdvInfo,
    private val layout: LinearLayout
) : OnFiveMultiClickListener() {
    override fun onThrottledClick(v: View?) {
        RecycleHelper.jumpToUrl(adapter.context, info.jump_url)
        // The position is the item's index in topInfo.adv_list plus one, so the third entry
        // reports 3. An item not in the list reports 0, and a null adv_list throws.
        RecHomeV3Tracker.trackActivityClick(
            info.img_url,
            info.jump_url,
            topInfo.adv_list!!.indexOf(info) + 1
        )
    }

}
