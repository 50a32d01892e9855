package com.lanmetra.module_repair.entity

//维修类型
data class RepairGetOrderCommitType(
    var value: String? = null,
    var name: String? = null,
    var alisa_name: String? = null
) {

}
