/*
 * One home-menu entry; every field, including must_login, is a nullable string defaulting to null.
 */
package com.lanmetra.module_repair.entity

data class RepairHomeMenuItem(
    val color: String? = null,
    val icon: String? = null,
    val menu: String? = null,
    val selected_color: String? = null,
    val selected_icon: String? = null,
    val type: String? = null,
    val url: String? = null,
    val must_login: String? = null,
)
