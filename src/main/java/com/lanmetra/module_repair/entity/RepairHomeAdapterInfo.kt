/*
 * Pairs a home-page row's view type with its shared payload, so a multi-item list adapter can
 * choose each row's layout.
 */
package com.lanmetra.module_repair.entity

import com.chad.library.adapter.base.entity.MultiItemEntity

data class RepairHomeAdapterInfo(var type: Int = 0,var repairHomeInfo: RepairHomeInfo? = null
) :MultiItemEntity{

    override fun getItemType(): Int {
        // The default of 0 matches none of the constants below.
        return type
    }
    companion object{
        const val TYPE_BANNER = 1
        const val TYPE_ORDER = 2
        const val TYPE_TILES = 3
        const val TYPE_SERVICES = 4
        const val TYPE_COMMENT = 5
        const val TYPE_BOTTOM_TIP = 6
    }
}
