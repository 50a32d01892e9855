/*
 * Left-list entry with a selection flag, an untyped payload, and start/end indices that default to
 * zero.
 */
package com.lanmetra.module_repair.entity

data class RepairClassifyLeftItem (
    var hasSelected:Boolean = false,
    var entry:Any? = null,
    var startIndex:Int = 0,
    var endIndex:Int = 0
)
