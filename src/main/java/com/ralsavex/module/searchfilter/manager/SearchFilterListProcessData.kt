/*
 * Result holder whose constructor runs the response-processing helper only when the holder is
 * still unprocessed. Otherwise pgCate starts as null.
 */
package com.ralsavex.module.searchfilter.manager

import com.ralsavex.module.searchfilter.vo.SearchFilterPgCate

/**
 * 筛选列表处理后的数据
 *
 * @property pgCate 处理后的品牌品类数据
 */
class SearchFilterListProcessData(searchFilterListHolder: SearchFilterListHolder) {

    /** 品牌品类数据 */
    var pgCate: SearchFilterPgCate? = null
        /**
         * The setter is internal, so only code in this module can assign the result.
         */
        internal set

    init {
        if (searchFilterListHolder.dataProcessState == SearchFilterListHolder.DATA_STATE_NOT_PROCESS) {
            // 数据未处理，进行处理
            SearchFilterResponseProcessDataHelper(
                searchFilterListHolder.searchFilterManager,
                searchFilterListHolder
            ).processData()
        }
    }
}
