/*
 * Shows each recommend-reason string as one list row, with its text and a small gray dot drawn in
 * code; a null string leaves the row unbound.
 */
package com.ralbenor.hdphone.choiceness.product.adapter

import android.graphics.Color
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ralbenor.hdphone.R
import com.ralbenor.platformsdk.util.DrawableTools

class AccessoryProductRecommendReasonAdapter : BaseQuickAdapter<String, BaseViewHolder>(
    R.layout.accessory_recycle_item_recommend_reason
) {
    override fun convert(helper: BaseViewHolder?, item: String?) {
        if(item == null){
            return
        }
        helper?.setText(R.id.tv_content,item)
        // The dot's background is rebuilt on every bind as a solid #CECECE drawable, with 2.5
        // passed as the corner argument.
        helper?.getView<View>(R.id.view_dot)?.background = DrawableTools.createSolidCornerDrawable(mContext, Color.parseColor("#CECECE"),2.5f)
    }
}
