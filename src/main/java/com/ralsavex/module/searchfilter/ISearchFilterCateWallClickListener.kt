/*
 * Declares a callback that receives the SearchFilterCateWall item that was clicked.
 */
package com.ralsavex.module.searchfilter

import com.ralsavex.module.searchfilter.vo.SearchFilterCateWall

interface ISearchFilterCateWallClickListener {
    fun onSearchFilterCateWallClickListener(searchFilterCateWall: SearchFilterCateWall)
}
