package com.ralsavex.module.searchfilter.module.multiselect

/**
 * 展开状态变化监听器
 */
interface ExpandStateChangedListener {
    /**
     * 展开状态发生变化时调用
     */
    fun onExpandStateChanged()
}
