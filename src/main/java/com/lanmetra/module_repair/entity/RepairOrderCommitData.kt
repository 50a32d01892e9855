/*
 * Holds a nullable order_no string as the payload of RepairOrderCommitResp.
 */
package com.lanmetra.module_repair.entity

data class RepairOrderCommitData (
    var order_no:String? = null
)
