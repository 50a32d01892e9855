package com.ralbenor.module_recycle.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ralbenor.module_recycle.R
import com.ralbenor.module_recycle.bean.entity.RecycleOrderSuccessBean

/**
 * 回收模块 - 快速收款弹窗的说明列表：每条的标题（text_a，addTitle 时显示）和内容（text_b）
 */
class RecycleQuickReceiveMoneyAdapter(private val addTitle: Boolean) :
    BaseQuickAdapter<RecycleOrderSuccessBean.DataBean.RecoveryStrategy.AlertInfo.MsgItem, BaseViewHolder>(
        R.layout.recycle_recycle_item_privacy_protection
    ) {

    override fun convert(
        helper: BaseViewHolder,
        item: RecycleOrderSuccessBean.DataBean.RecoveryStrategy.AlertInfo.MsgItem?
    ) {
        helper.setText(R.id.tv_text_a, item?.text_a ?: "")
            .setGone(R.id.tv_text_a, addTitle)
            .setText(R.id.tv_text_b, item?.text_b ?: "")
    }
}
