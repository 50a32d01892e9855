/*
 * Holds one mutable list of search entries, which stays null until set.
 */
package com.lanmetra.module_repair.entity

data class RepairSearchHistoryInfo(
    var list: MutableList<RepairSearchContract.RepairSearchBean>? = null
)
