/*
 * Pairs a map search result with a mutable selection flag, false by default.
 */
package com.ralbenor.module_user.entity

import com.tencent.lbssearch.`object`.result.SearchResultObject

data class UserZljSearchResultData constructor(
    val resultData: SearchResultObject.SearchResultData,
    var isSelected: Boolean = false,
) {

}
