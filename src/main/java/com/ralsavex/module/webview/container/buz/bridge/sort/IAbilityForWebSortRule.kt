package com.ralsavex.module.webview.container.buz.bridge.sort

/**
 * 自定义onBack和onClose在JS执行时机
 *
 * 注意：框架生命只会取优先级最高的一个（优先级通过代码的排序位置确认），若要调整规则请手动调整代码顺序
 */
interface IAbilityForWebSortRule {
    /**
     * 自定义onBack在JS执行时机
     *
     * 注意：框架生命只会取优先级最高的一个（优先级通过代码的排序位置确认），若要调整规则请手动调整代码顺序
     */
    fun getOnBackSortRule(): List<Class<*>>? = null

    /**
     * 自定义onClose在JS执行时机
     *
     * 注意：框架生命只会取优先级最高的一个（优先级通过代码的排序位置确认），若要调整规则请手动调整代码顺序
     */
    fun getOnCloseSortRule(): List<Class<*>>? = null
}
