/*
 * Holds a brand's ids and name plus a mutable hasSelected flag that starts false.
 */
package com.lanmetra.module_repair.entity

data class RepairClassifyBrandItem(
    var brand_id: String? = null,
    var category_id: String? = null,
    var brand_name: String? = null,
    var hasSelected: Boolean = false
)
