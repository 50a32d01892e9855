/*
 * Handles a tap on one brand tile by logging the brand text, its section and its one-based
 * position, then opening the brand URL with the adapter's context.
 */
package com.ralbenor.module_recycle.adapter

import android.view.View
import com.ralbenor.module_recycle.common.RecycleHelper
import com.ralbenor.module_recycle.controller.RecHomeV3Tracker
import com.ralbenor.platformsdk.components.module_recycle.BrandInfoV3

internal class BrandItemClickListener(
    private val binder: BrandViewBinder,
    private val brand: BrandInfoV3,
    private val section: String?,
    private val position: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        // position is zero-based, so the tile at position 0 is reported as "1".
        RecHomeV3Tracker.trackModuleIndexClick(
            brand.text,
            section,
            (position + 1).toString()
        )
        RecycleHelper.jumpToUrl(binder.adapter.context, brand.url)
    }

}
