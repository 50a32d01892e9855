/*
 * Pairs a text label with a url, both nullable and defaulting to null.
 */
package com.ralbenor.module_recycle.bean.entity

data class RecycleHomeUserMenuBean(
    var text: String? = null,
    var url: String? = null
)
