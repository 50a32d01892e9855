/*
 * Holds the home history-transaction block: a more link, header tip texts and a list whose entries
 * may themselves be null.
 */
package com.ralbenor.platformsdk.components.module_recycle

import com.meituan.robust.ChangeQuickRedirect

data class HomeHistoryTranscatInfo(
	// 点击更多跳转地址
	var more_url: String? = null,
	// 顶部标读
	var tip: String? = null,
    // 顶部icon-text
	var tip_text: String? = null,
	// 历史交易列表
	var list: List<HomeHistoryTranscatIitem?>? = null
) {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
