/*
 * Groups six nullable strings describing one model, including its image and jump_url. Every field
 * defaults to null.
 */
package com.lanmetra.module_repair.entity

data class RepairMyModelInfo(
    val model_id: String? = null,
    val model_name: String? = null,
    val image: String? = null,
    val model_type: String? = null,
    val model_type_text: String? = null,
    val jump_url: String? = null
)
