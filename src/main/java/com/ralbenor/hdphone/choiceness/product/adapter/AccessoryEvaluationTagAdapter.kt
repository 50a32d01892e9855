/*
 * Binds each EvaluationType row of a list to the item_accessory_evaluation_tag layout as one tag
 * label.
 */
package com.ralbenor.hdphone.choiceness.product.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ralbenor.hdphone.R
import com.ralbenor.hdphone.choiceness.product.entity.EvaluationType

class AccessoryEvaluationTagAdapter : BaseQuickAdapter<EvaluationType,BaseViewHolder>(R.layout.item_accessory_evaluation_tag){
    override fun convert(helper: BaseViewHolder?, item: EvaluationType?) {
        if (helper == null) return
        // A title "Good" with count 5 shows as "Good(5)"; a null item shows "null(null)", since %s
        // prints null arguments as the text null.
        val str = String.format("%s(%s)",item?.title,item?.count)
        helper.setText(R.id.tvTag,str)
    }

}
