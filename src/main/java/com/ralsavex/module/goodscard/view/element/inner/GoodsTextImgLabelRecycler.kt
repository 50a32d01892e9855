/*
 * Creates ServiceLabelView items for a BaseViewRecycler from the parent's context, without setting
 * layout params.
 */
package com.ralsavex.module.goodscard.view.element.inner

import android.content.Context
import android.view.ViewGroup
import com.ralsavex.uilib.viewrecycler.BaseViewRecycler

class GoodsTextImgLabelRecycler : BaseViewRecycler() {

    override fun getView(context: Context?, parent: ViewGroup) : ServiceLabelView {
        val context = parent.context
        return ServiceLabelView(context)
    }

}
