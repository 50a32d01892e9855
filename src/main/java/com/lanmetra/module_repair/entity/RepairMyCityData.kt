/*
 * Holds one nullable city_id string, null until a value is assigned.
 */
package com.lanmetra.module_repair.entity

data class RepairMyCityData (
    var city_id:String? = null
)
