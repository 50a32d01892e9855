package com.lanmetra.module_repair.entity

/**
 * 型号-属性-属性值item.
 */
data class RepairModelDetailAttrValsItem(var val_id: String? = null,
                                         var val_name: String? = null,
                                         var hasSelected: Boolean = false)
