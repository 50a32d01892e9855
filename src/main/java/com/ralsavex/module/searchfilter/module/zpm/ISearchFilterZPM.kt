/*
 * Defines search-filter tracking: a switch that turns reporting on or off, plus area-exposure,
 * filter-goods and click events. Each event takes a nullable section id and extra params given as
 * flat key/value varargs.
 */
package com.ralsavex.module.searchfilter.module.zpm

import android.view.View

interface ISearchFilterZPM {

    companion object {
        /**
         * ZpmReporter skips filter-goods events that carry this section id, and uses it as its
         * page id when the page has none.
         */
        const val SECTION_ID_IGNORE = "0"
    }

    /**
     * 是否启用埋点上报
     */
    fun setEnable(enabled: Boolean)

    //region 普通

    /**
     * 模块曝光
     */
    fun trackAreaExposure(sectionId: String?, vararg params: String)

    /**
     * 提交筛选曝光，使用SearchFilterTextHashSet.toRequestJsonString()
     */
    fun trackFilterGoods(sectionId: String?)

    /**
     * 从view中自动提取sortId
     */
    fun trackSingleClick(sectionId: String?, view: View?, sortName: String?)

    /**
     * 手动传入sortId（数字id）和sortName
     */
    fun trackSingleClick(sectionId: String?, sortName: String?, sortId: Int?, vararg params: String)

    //endregion

}
