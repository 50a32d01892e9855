/*
 * Gives holders a flexbox layout that receives filter button views.
 */
package com.ralsavex.module.searchfilter.module.allfilter.holder

import com.ralsavex.module.searchfilter.view.FixColumnsFlexboxLayout

interface IFlexboxLayoutHolder {
    val flFilter: FixColumnsFlexboxLayout
}
