package com.lanmetra.module_repair.entity

//故障项名称
data class RepairHitchItemInfo
    (
    val val_name: String? = null,
    val price: String? = null,
    val original_price: String? = null,
)
