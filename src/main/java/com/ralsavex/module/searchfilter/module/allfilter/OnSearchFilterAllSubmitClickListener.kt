/*
 * Submit callback given to AllFilterDialogFragment; the manager's implementation triggers a filter
 * change.
 */
package com.ralsavex.module.searchfilter.module.allfilter

/**
 * 全部弹框提交点击监听
 */
interface OnSearchFilterAllSubmitClickListener {
    fun onSubmitClick()
}
