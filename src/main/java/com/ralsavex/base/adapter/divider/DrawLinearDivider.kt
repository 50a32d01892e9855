/*
 * Per-item divider sizes and colors that a view holder exposes to LinearLayoutDivider.
 */
package com.ralsavex.base.adapter.divider

interface DrawLinearDivider {
    /** start方向的分割线宽度，px */
    fun getStartSize(): Int

    /** end方向的分割线宽度，px */
    fun getEndSize(): Int

    /** start方向的分割线颜色 */
    fun getStartColor(): Int

    /** end方向的分割线颜色 */
    fun getEndColor(): Int

}
