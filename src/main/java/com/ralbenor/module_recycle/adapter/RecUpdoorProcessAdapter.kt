/*
 * Binds each process step item to a list row, showing its sub_title in tv_content and its
 * sub_content in tv_desc. The row layout is fixed in the constructor and the data is supplied
 * through the BaseQuickAdapter base class.
 */
package com.ralbenor.module_recycle.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ralbenor.module_recycle.R
import com.ralbenor.module_recycle.bean.entity.RecycleConfirmOrderDetailBean
import com.ralbenor.platformsdk.util.BeanUtils

/**
 * @Function 上门流程adapter
 */
class RecUpdoorProcessAdapter :
    BaseQuickAdapter<RecycleConfirmOrderDetailBean.DataBean.RecUpdoorProcessItem, BaseViewHolder>(R.layout.recycle_rv_item_updoor_process_dialog) {

    override fun convert(
        helper: BaseViewHolder,
        item: RecycleConfirmOrderDetailBean.DataBean.RecUpdoorProcessItem
    ) {
        // When BeanUtils.isEmpty reports the item as empty, neither text view is set.
        if (BeanUtils.isEmpty(item))
            return
        helper.setText(R.id.tv_content, item.sub_title)
        helper.setText(R.id.tv_desc, item.sub_content)
    }
}
