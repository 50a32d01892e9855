/*
 * Wraps one row for a multi-type list adapter, where getItemType returns type to pick the row's
 * layout. The four constants name the row kinds, and type defaults to 0, which matches none of
 * them.
 */
package com.ralbenor.module_recycle.bean.data

import com.chad.library.adapter.base.entity.MultiItemEntity

data class OnDoorRenewOrderDetailAdapterItem(
    var type: Int = 0,
    var data: OnDoorRenewOrderDetail.Data? = null,
    var reOrderNo: String? = null
) : MultiItemEntity {
    companion object {
        const val HEADER_TYPE = 1
        const val MODEL_TYPE = 2
        const val ORDER_TYPE = 3
        const val PAY_INFO_TYPE = 4
    }

    override fun getItemType(): Int {
        return type
    }
}
