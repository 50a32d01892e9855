/*
 * Holds the string section ids for the tracked areas of the search filter, nested under
 * SearchFilter and Section.
 */
package com.ralsavex.module.searchfilter.module.zpm

object ZPMGlobal {

    //region 通用模块

    object SearchFilter {

        /**
         * The ids are Strings so they fit the sectionId parameters of ISearchFilterZPM.
         */
        object Section {
            //最上面的导航栏部分
            const val CATE_WALL_TAB = "2000"
            //筛选器部分
            const val CORE_FILTER = "2001"
            //快捷范围
            const val QUICK_FILTER = "2002"
            //综合排序与全部
            const val ALL_MENU = "2004"
            //全部菜单按钮section
            const val QUICK_MENU_ITEM = "2005"
        }

    }

    //endregion

}
