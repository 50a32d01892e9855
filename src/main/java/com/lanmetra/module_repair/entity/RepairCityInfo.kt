/*
 * Wraps a non-null list of city items that has no default value.
 */
package com.lanmetra.module_repair.entity

data class RepairCityInfo(
    val data: List<RepairCityListItem>
)
