/*
 * Model snapshot with title and name, whose attribute map is kept as one plain string.
 */
package com.lanmetra.module_repair.entity

data class RepairModifyModelInfo(
    val model_title: String? = null,
    val model_name: String? = null,
    val attribute_map: String? = null
)
