package com.ralbenor.module_recycle.bean.data

import java.io.Serializable

/**
 * @Des : 微信预期弹窗信息
 */
data class WxScorePopInfo(
        // 预期描述
        val title: String? = null,
        // 预期描述
        val tips: String? = null,
        // 保底价提示信息
        val tips_price: String? = null,
        // 图片标题(图片中，预估检测者言)
        val img_title: String? = null,
        // 图片地址
        val img_url: String? = null
) : Serializable
