/*
 * Binds each QuestionBean of the common-problem list to a question text and an answer text, in a
 * layout chosen by the caller.
 */
package com.ralbenor.hdphone.choiceness.product.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ralbenor.hdphone.R
import com.ralbenor.hdphone.choiceness.product.entity.AccessoryDetailBean

/**
 * 常见问题Adapter
 */
class CommonProblemAdapter(layoutResId: Int, data: List<AccessoryDetailBean.QuestionBean>?) : BaseQuickAdapter<AccessoryDetailBean.QuestionBean,BaseViewHolder>(layoutResId,data) {
    override fun convert(helper: BaseViewHolder?, item: AccessoryDetailBean.QuestionBean?) {
        // Missing fields become empty strings, so a recycled row never keeps the previous question
        // or answer.
        helper?.setText(R.id.tvQuestion,item?.question?:"")
        helper?.setText(R.id.tvAnswer,item?.answer?:"")
    }
}
