/*
 * Maps a category selection to a type code string by checking the most specific non-zero id first:
 * model gives "3", then brand "2", then category "1". A null selection, an all-selected one, or
 * one with all ids "0" gives "-1".
 */
package com.ralsavex.module.searchfilter.utils

import com.ralsavex.module.searchfilter.vo.SearchFilterPgCate

/**
 * 列表页筛选使用
 *
 * 搜索类目类型帮助类
 */
object SearchPgCateTypeHelper {
    private const val SEARCH_PG_CATE_TYPE_NONE = "-1"
    private const val SEARCH_PG_CATE_TYPE_MODEL = "3"
    private const val SEARCH_PG_CATE_TYPE_BRAND = "2"
    private const val SEARCH_PG_CATE_TYPE_CATE = "1"

    fun getType(searchFilterPgCate: SearchFilterPgCate?): String {
        if (searchFilterPgCate == null) return SEARCH_PG_CATE_TYPE_NONE
        if (searchFilterPgCate.isAll()) return SEARCH_PG_CATE_TYPE_NONE
        if (searchFilterPgCate.pgModelId != "0") return SEARCH_PG_CATE_TYPE_MODEL
        if (searchFilterPgCate.pgBrandId != "0") return SEARCH_PG_CATE_TYPE_BRAND
        if (searchFilterPgCate.pgCateId != "0") return SEARCH_PG_CATE_TYPE_CATE
        return SEARCH_PG_CATE_TYPE_NONE
    }
}
