/*
 * Opens a choose-us item's jump URL with the adapter's context when its view is tapped, but only
 * when WidgetUtils.isViewFastClick returns false for that view.
 */
package com.ralbenor.module_recycle.adapter

import android.view.View
import com.google.android.flexbox.FlexboxLayout
import com.ralbenor.module_recycle.common.RecycleHelper
import com.ralbenor.platformsdk.components.module_recycle.HomeChooseUSItem
import com.ralbenor.platformsdk.util.WidgetUtils

internal class ChooseUsItemClickListener(
    private val item: HomeChooseUSItem,
    private val adapter: RecycleHomeAdapterV3,
    private val layout: FlexboxLayout
) : View.OnClickListener {
    override fun onClick(v: View) {
        if (!WidgetUtils.isViewFastClick(v)) {
            RecycleHelper.jumpToUrl(adapter.context, item.jump_url)
        }
    }

}
