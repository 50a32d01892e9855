/*
 * Shows each label string in a row whose background is a light, round-cornered rectangle.
 */
package com.ralbenor.hdphone.mvp.view.product.adapter

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ralbenor.hdphone.R
import com.ralbenor.platformsdk.util.Dimen2Utils

/**
 * @Package : com.ralbenor.hdphone.mvp.view.product.adapter
 */
class ProductDetailEvaluateLabelAdapter :
        BaseQuickAdapter<Any, BaseViewHolder>(R.layout.product_recycler_item_evaluate_label) {

    override fun convert(helper: BaseViewHolder?, item: Any?) {
        // Each item has to be a String and the holder non-null, or this call throws.
        convertLabel(helper!!, item as String)
    }

    fun convertLabel(helper: BaseViewHolder, item: String) {
        // A new drawable is made for each bind, with a 4dp corner radius converted to pixels for
        // the context.
        val gd = GradientDrawable()
        gd.setColor(Color.parseColor("#FFFFF0EF"))
        gd.cornerRadius = Dimen2Utils.dpToPx(mContext, 4f).toFloat()
        helper.itemView.background = gd
        helper.setText(R.id.tv_label, item)
    }
}
