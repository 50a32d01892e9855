package com.ralsavex.module.searchfilter.constant

import com.ralsavex.module.coreutils.impl.UtilExport
import com.ralsavex.module.searchfilter.R

/**
 *@className com.ralsavex.module.searchfilter.constant.Color
 *@description 颜色
 */
object Color {
    /**
     * 文本-首选
     */
    val TEXT_FIRST = UtilExport.APP.getColorById(R.color.searchfilter_color_text_first)

    /**
     * 文本-正常
     */
    val TEXT_NORMAL = UtilExport.APP.getColorById(R.color.searchfilter_item_text_normal)

    /**
     * 文本-选中
     */
    val TEXT_SELECTED = UtilExport.APP.getColorById(R.color.searchfilter_item_text_selected)

    /**
     * 文本-失效
     */
    val TEXT_DISABLED = UtilExport.APP.getColorById(R.color.searchfilter_item_text_disabled)

    /**
     * 图-正常
     */
    val IMG_NORMAL = UtilExport.APP.getColorById(R.color.searchfilter_item_img_normal)

    /**
     * 预约闪动 - 填充
     */
    val BLINK_FILL = UtilExport.APP.getColorById(R.color.searchfilter_blink_fill)

    /**
     * 预约闪动 - 描边
     */
    val BLINK_STROKE = UtilExport.APP.getColorById(R.color.searchfilter_blink_stroke)

    /**
     * 高亮背景
     */
    val HIGHLIGHT_BG = UtilExport.APP.getColorById(R.color.searchfilter_highlight_bg)
}
