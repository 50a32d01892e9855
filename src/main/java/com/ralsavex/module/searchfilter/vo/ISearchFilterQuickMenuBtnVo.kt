package com.ralsavex.module.searchfilter.vo

/**
 * getState is non-null, unlike the other texts, which may be null.
 */
interface ISearchFilterQuickMenuBtnVo {
    /**
     * 菜单名称
     */
    fun getMenuName(): String?

    /**
     * 菜单状态
     */
    fun getState(): String

    /**
     * 获取首页展示文案
     */
    fun getText(): String?

    /**
     * 是否处于选中状态
     */
    fun isSelected(): Boolean
}
