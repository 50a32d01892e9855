/*
 * Plain holder for a category's id and name, both nullable strings.
 */
package com.lanmetra.module_repair.entity

data class RepairClassifyTabItem(
    var category_id: String? = null,
    var category_name: String? = null
)
