/*
 * One entry of the home page's other-common-faults list; every field is a nullable string.
 */
package com.lanmetra.module_repair.entity

data class RepairHomeHitchItemInfo(
        val attr_id:String?=null,
        val val_id:String?=null,
        val val_name:String?=null,
        val description:String?=null,
        val price:String?=null,
        val jump_url:String?=null
)
