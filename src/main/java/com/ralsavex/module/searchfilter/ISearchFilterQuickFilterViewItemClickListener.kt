/*
 * Functional interface for quick filter item clicks, so a lambda can implement it.
 */
package com.ralsavex.module.searchfilter

/**
 * item 点击的事件
 */
fun interface ISearchFilterQuickFilterViewItemClickListener {
    fun onClick()
}
