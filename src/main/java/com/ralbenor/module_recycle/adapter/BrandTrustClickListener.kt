/*
 * Opens the trust entry's jump URL with the adapter's context when the trust view is tapped.
 */
package com.ralbenor.module_recycle.adapter

import android.view.View
import com.chad.library.adapter.base.BaseViewHolder
import com.ralbenor.module_recycle.common.RecycleHelper
import com.ralbenor.platformsdk.components.module_recycle.HomeTrustInfoV3
import com.ralbenor.platformsdk.components.module_recycle.RecHomeInfoV3
import com.ralbenor.platformsdk.util.WidgetUtils

internal class BrandTrustClickListener(
    private val trustInfo: HomeTrustInfoV3,
    private val holder: BaseViewHolder,
    private val adapter: RecycleHomeAdapterV3,
    private val info: RecHomeInfoV3,
    private val brandHolder: BaseViewHolder,
    private val binder: BrandViewBinder
) : View.OnClickListener {
    override fun onClick(v: View) {
        // The jump happens only when WidgetUtils.isViewFastClick returns false for this view.
        // Otherwise the tap is ignored and nothing opens.
        if (!WidgetUtils.isViewFastClick(v)) {
            RecycleHelper.jumpToUrl(adapter.context, trustInfo.jump_url)
        }
    }
}
