/*
 * Tags a RepairOrderInfo with a row type, so that a multi-type list adapter can pick a layout for
 * each item.
 */
package com.lanmetra.module_repair.entity

import com.chad.library.adapter.base.entity.MultiItemEntity

data class RepairOrderAdapterInfo(
    /**
     * 1=订单状态
     * 2=机型
     * 3=订单标签等
     * 4=footer
     */
     var type: Int = 0,
     var repairOrderInfo: RepairOrderInfo?= null

) :MultiItemEntity{
    companion object {
        const val TYPE_STATUS = 1
        const val TYPE_MACHINE_INFO = 2
        const val TYPE_ORDER_INFO = 3
        const val TYPE_EMPTY_FOOTER = 4
    }
    /**
     * Returns type unchanged, so a row left at the default 0 matches none of the four constants.
     */
    override fun getItemType(): Int = type
}
