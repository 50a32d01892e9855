/*
 * Holds optional copy text and two display lines for a feedback tip.
 */
package com.lanmetra.module_repair.entity

data class RepairFeedbackTipInfo(
    var copy_content: String? = null,       //  点击复制文本
    var first_line_text: String? = null,    //  第一行文本
    var second_line_text: String? = null    //  第二行文本
)
