/*
 * Holds the home hot Q&A block: a more link, a customer-service link, a title and a list of
 * nullable question items.
 */
package com.ralbenor.platformsdk.components.module_recycle

import com.meituan.robust.ChangeQuickRedirect

/**
 * <p/>
 * Content:列表Bean
 */

data class HomeHotQaInfoV3(
	// 点击更多跳转地址
	var more_url: String? = null,
	// 客服链接
	var service_url: String? = null,
	// 标读
	var title: String? = null,
	// 热门问答列表
	var qa_list: List<HomeHotQaItemV3?>? = null
) {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
