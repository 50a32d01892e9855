/*
 * One attribute value with its original price, current price and warranty, all kept as nullable
 * strings.
 */
package com.lanmetra.module_repair.entity

data class RepairModifyHitchItemInfo(
    // 属性val_id
    val val_id : String?,
    // 属性名称
    val val_name: String? = null,
    // 原价
    val original_price: String? = null,
    // 现价
    val price: String? = null,
    // 保修
    val warranty: String? = null
)
