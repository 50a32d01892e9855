/*
 * Creates LabelSwitchView items for a BaseViewRecycler, each wrapping its width and taking the
 * fixed itemHeightPx height.
 */
package com.ralsavex.module.goodscard.view.element.inner

import android.content.Context
import android.content.res.Resources
import android.view.ViewGroup
import com.ralsavex.module.goodscard.view.utils.dp
import com.ralsavex.uilib.viewrecycler.BaseViewRecycler

class GoodsLabelSwitchRecycler(resources: Resources) : BaseViewRecycler() {

    /**
     * item 高度
     */
    var itemHeightPx: Int = 14.dp(resources)

    override fun getView(context: Context?, parent: ViewGroup): LabelSwitchView {
        // The nullable context argument is ignored in favor of the parent's.
        val context = parent.context
        return LabelSwitchView(context).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                this@GoodsLabelSwitchRecycler.itemHeightPx
            )
        }
    }

}
