/*
 * Declares a callback that receives the selected SearchFilterCate when the category changes.
 */
package com.ralsavex.module.searchfilter

import com.ralsavex.module.searchfilter.vo.SearchFilterCate

interface ISearchFilterCateChangedListener {
    fun onSearchFilterCateChange(searchFilterCate: SearchFilterCate)
}
