/*
 * Tags a RepairGetOrderCommitData with a row type, which getItemType reports to a multi-type list
 * adapter.
 */
package com.lanmetra.module_repair.entity

import com.chad.library.adapter.base.entity.MultiItemEntity

data class RepairOrderCommitBean(
     var type: Int = 0,
     var data:RepairGetOrderCommitData? = null

) :MultiItemEntity{
    companion object{
        const val TYPE_USER_INFO = 4
        const val TYPE_REAPIR_PLAN = 3
        const val TYPE_REPAIR_PAY_WAY = 2
        /**
         * Unlike the Int row types 2 to 4 above, these two constants are String codes for the
         * repair type.
         */
        const val ONDOOR_REPAIR_TYPE = "1"

        const val SEND_REPAIR_TYPE = "2"
    }
    override fun getItemType(): Int = type
}
