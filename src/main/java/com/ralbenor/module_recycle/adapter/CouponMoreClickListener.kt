/*
 * Handles the coupon list's "more" tap by opening info.more_url, then reporting info.more_text to
 * RecHomeV3Tracker.trackModuleTap.
 */
package com.ralbenor.module_recycle.adapter

import android.view.View
import com.chad.library.adapter.base.BaseViewHolder
import com.ralbenor.module_recycle.common.RecycleHelper
import com.ralbenor.module_recycle.controller.RecHomeV3Tracker
import com.ralbenor.platformsdk.components.module_recycle.CouponListInfo

internal class CouponMoreClickListener(
    private val info: CouponListInfo,
    private val adapter: RecycleHomeAdapterV3,
    private val holder: BaseViewHolder,
    private val detailInfo: CouponListInfo
) : View.OnClickListener {
    override fun onClick(v: View) {
        // Both the URL and the tracked label come from info, not detailInfo.
        RecycleHelper.jumpToUrl(adapter.context, info.more_url)
        RecHomeV3Tracker.trackModuleTap(info.more_text)
    }

}
