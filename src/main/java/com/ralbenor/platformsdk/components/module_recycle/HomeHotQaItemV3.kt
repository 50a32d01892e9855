/*
 * One hot Q&A entry; every field, including the expand flag and view count, is a nullable string,
 * so numeric or boolean use needs parsing.
 */
package com.ralbenor.platformsdk.components.module_recycle

import com.meituan.robust.ChangeQuickRedirect

data class HomeHotQaItemV3 (
    // 问题解答
    var answer: String? = null,
    // 问题背景
    var bg_color: String? = null,
    // 问题
    var question: String? = null,
    // 跳转地址
    var link_url: String? = null,
    // 问题ID
    var question_answer_id: String? = null,
    // 问题浏览量
    var view_num: String? = null,
    // 是否展开
    var isExpand: String? = null
    ) {
    companion object {
        /**
         * Exposed as a plain static Java field for the Robust hot-patch library.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
