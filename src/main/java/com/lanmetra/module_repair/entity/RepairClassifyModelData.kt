/*
 * Pairs a nullable list of model items with an optional last-model record.
 */
package com.lanmetra.module_repair.entity

data class RepairClassifyModelData (
    var data:List<RepairClassifyModelItem>? = null,
    var last_my_model:RepairClassifyLastMyModel? = null
)
