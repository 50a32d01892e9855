/*
 * Supplies the nullable text shown on a range button.
 */
package com.ralsavex.module.searchfilter.vo.filter

/**
 * 用于刷新按钮的显示文案
 */
internal interface RangeButtonDisplayTextProvider {
    val displayText: String?
}
