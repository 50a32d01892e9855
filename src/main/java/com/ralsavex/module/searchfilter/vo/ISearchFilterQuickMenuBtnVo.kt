package com.ralsavex.module.searchfilter.vo

/**
 * state is non-null, unlike the other texts, which may be null.
 */
interface ISearchFilterQuickMenuBtnVo {
    /**
     * 菜单名称
     */
    val menuName: String?

    /**
     * 菜单状态
     */
    val state: String

    /**
     * 获取首页展示文案
     */
    val text: String?

    /**
     * 是否处于选中状态
     */
    val isSelected: Boolean
}
