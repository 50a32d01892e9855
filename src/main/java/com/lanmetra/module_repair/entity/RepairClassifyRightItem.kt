/*
 * Right-list entry with a selection flag, an untyped payload and an optional reference to a
 * left-list item.
 */
package com.lanmetra.module_repair.entity

data class RepairClassifyRightItem (
    var hasSelected:Boolean = false,
    var entry:Any? = null,
    var leftItem:RepairClassifyLeftItem ? =null
)
