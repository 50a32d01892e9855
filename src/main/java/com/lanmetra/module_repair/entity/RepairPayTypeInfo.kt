/*
 * One selectable payment type entry with value, name, image and alisa_name, all optional.
 */
package com.lanmetra.module_repair.entity

data class RepairPayTypeInfo(
    val value: String? = null,
    val name: String? = null,
    val image: String? = null,
    val alisa_name: String? = null
)
