/*
 * Holds one city's id and name, both nullable and defaulting to null.
 */
package com.lanmetra.module_repair.entity

data class RepairCityListItem(
    val city_id: String? = null,
    val city_name: String? = null,
)
