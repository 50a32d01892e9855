/*
 * Holds a category name paired with its pg category, and both fields are always non-null. If
 * either input is null, both fall back together to "全部" and SearchFilterPgCate.makeAll(). Each
 * missing input is then logged on its own through WarningDialog.
 */
package com.ralsavex.module.searchfilter.vo

import com.ralsavex.module.warningdialog.WarningDialog

/**
 * 品类信息
 */
class SearchFilterCate(
    /**
     * 品类名称
     */
    cateName: String?,
    /**
     * pg的品类信息
     */
    pgCate: SearchFilterPgCate?
) {
    // 品类名称
    val cateName: String

    // pg的品类信息
    val pgCate: SearchFilterPgCate

    // 任一参数为空时回退为"全部"并上报
    init {
        // Both fields are replaced even when only one input is null. For example, the name "手机"
        // with a null pgCate still yields "全部".
        if (cateName == null || pgCate == null) {
            this.cateName = "全部"
            this.pgCate = SearchFilterPgCate.makeAll()
            if (cateName == null) {
                WarningDialog.warning()
                    .throwable(NullPointerException("cateName为空"))
                    .log()
            }
            if (pgCate == null) {
                WarningDialog.warning()
                    .throwable(NullPointerException("pgCate为空"))
                    .log()
            }
        } else {
            this.cateName = cateName
            this.pgCate = pgCate
        }
    }
}
