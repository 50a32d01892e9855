package com.ralbenor.module_recycle.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ralbenor.module_recycle.R

/**
 * 回收模块 - 说明弹窗的文字条目列表（每条一行）
 */
class RecycleSpecialRemarkAdapter :
    BaseQuickAdapter<String, BaseViewHolder>(R.layout.recycle_item_special_remark) {

    override fun convert(helper: BaseViewHolder, item: String?) {
        helper.setText(R.id.tv_content, item ?: "")
    }
}
