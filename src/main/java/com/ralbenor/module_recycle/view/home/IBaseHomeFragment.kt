/*
 * Lets a home fragment report whether its page is currently shown.
 */
package com.ralbenor.module_recycle.view.home

interface IBaseHomeFragment {
    /**
     * 当前页面是否被展示了
     */
    fun isPageActive(): Boolean
}
