/*
 * Describes one order tab with status type, label, icon, url and count; the count is a nullable
 * string.
 */
package com.ralbenor.module_recycle.bean.entity

data class RecycleHomeUserOrderTabBean(
    var status_type: String? = null,
    var status_text: String? = null,
    var num: String? = null,
    var icon: String? = null,
    var url: String? = null
)
