package com.ralbenor.module_recycle.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ralbenor.module_recycle.R
import com.ralbenor.module_recycle.bean.entity.RecycleMaxPricePhoneBean

/**
 * The max-price page's rows: each memory size with the highest price paid for it.
 */
class RecycleMemoryPriceAdapter(data: MutableList<RecycleMaxPricePhoneBean.DataBean.MemoryPriceBean>?) :
    BaseQuickAdapter<RecycleMaxPricePhoneBean.DataBean.MemoryPriceBean, BaseViewHolder>(R.layout.recycle_item_memory_price2, data) {

    override fun convert(helper: BaseViewHolder, item: RecycleMaxPricePhoneBean.DataBean.MemoryPriceBean) {
        helper.setText(R.id.tv_memory, item.val_name)
        helper.setText(R.id.tv_price, item.price)
    }
}
