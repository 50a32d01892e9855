/*
 * Functional interface for core filter item clicks, so a lambda can implement it.
 */
package com.ralsavex.module.searchfilter

/**
 * item 点击的事件
 */
fun interface ISearchFilterCoreFilterViewItemClickListener {
    fun onClick()
}
