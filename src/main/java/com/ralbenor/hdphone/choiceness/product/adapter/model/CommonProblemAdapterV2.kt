/*
 * Binds each common-question row by writing the bean's question and answer into two text views. A
 * null item or a null field is shown as an empty string.
 */
package com.ralbenor.hdphone.choiceness.product.adapter.model

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ralbenor.hdphone.R
import com.ralbenor.hdphone.choiceness.product.entity.AccessoryDetailBean.QuestionBean

class CommonProblemAdapterV2 ( layoutRes: Int, data: List<QuestionBean?>?) :
    BaseQuickAdapter<QuestionBean, BaseViewHolder>(layoutRes, data) {

    override fun convert(helper: BaseViewHolder?, item: QuestionBean?) {
        helper?.apply {
            setText(R.id.tvQuestion, item?.question ?: "")
            setText(R.id.tvAnswer, item?.answer ?: "")
        }
    }

}
