package com.ralsavex.module.searchfilter.vo

/**
 * 筛选里的各种 type
 */
object FilterSectionType {

    /** 筛选类型 单选--组内单选组间多选 */
    const val SELECTION_TYPE_SINGLE_IN_GROUP_MULTIPLE_BETWEEN_GROUP = "1"

    /** 筛选类型 多选--组内多选组间多选 */
    const val SELECTION_TYPE_MULTIPLE_IN_GROUP_MULTIPLE_BETWEEN_GROUP = "2"

}
