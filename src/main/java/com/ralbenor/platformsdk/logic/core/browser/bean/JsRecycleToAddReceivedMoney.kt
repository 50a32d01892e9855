/*
 * Holds a required order number and submission type; neither field is nullable or has a default.
 */
package com.ralbenor.platformsdk.logic.core.browser.bean

import com.meituan.robust.ChangeQuickRedirect

/**
 * 回收-打款页-填写回款账户信息
 */
data class JsRecycleToAddReceivedMoney(
		val reOrderNo: String, // 回收订单号
        val type: String, // 03-提交第一页 04-提交第二页
) {
	companion object {
		@JvmField
		var changeQuickRedirect: ChangeQuickRedirect? = null
	}
}
