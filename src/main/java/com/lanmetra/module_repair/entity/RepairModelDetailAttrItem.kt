package com.lanmetra.module_repair.entity

/**
 * 型号-属性item.
 */
data class RepairModelDetailAttrItem(var attr_id: String? = null,
                                     var attr_name: String? = null,
                                     var default_val_id: String? = null,
                                     var vals: MutableList<RepairModelDetailAttrValsItem>? = null)
