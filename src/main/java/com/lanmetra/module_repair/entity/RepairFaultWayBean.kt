/*
 * Models one row of a multi-type list: the adapter reads getItemType, which returns type, to pick
 * that row's layout.
 */
package com.lanmetra.module_repair.entity

import com.chad.library.adapter.base.entity.MultiItemEntity

data class RepairFaultWayBean(
    var type: Int = TYPE_REPAIR_HITCH,
    var data: RepairModelDetailData? = null,
    var attrItem: RepairModelDetailAttrItem? = null,
    var hitchItem: RepairModelDetailHitchMapItem? = null,
    var hitchValsItem: RepairModelDetailHitchMapValsItem? = null

) : MultiItemEntity {
    companion object {
        const val TYPE_ATTR = 1
        const val TYPE_REPAIR_HITCH = 2
    }

    /**
     * Returns type as stored, so it is TYPE_REPAIR_HITCH (2) unless the constructor or a later
     * assignment sets another value.
     */
    override fun getItemType(): Int {
        return type
    }
}
