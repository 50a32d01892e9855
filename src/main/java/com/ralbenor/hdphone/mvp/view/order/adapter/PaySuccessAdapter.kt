/*
 * Binds a list of strings with a layout chosen by the caller; convert passes each item to
 * bindPayItem, which sets no view.
 */
package com.ralbenor.hdphone.mvp.view.order.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class PaySuccessAdapter(resId: Int, list: MutableList<String>) :
    BaseQuickAdapter<String, BaseViewHolder>(resId, list) {

    override fun convert(helper: BaseViewHolder, item: String?) {
        bindPayItem(helper, item)
    }

    fun bindPayItem(helper: BaseViewHolder?, item: String?) {
    }
}
