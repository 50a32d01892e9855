/*
 * Holds an order number and a payment amount, both nullable strings that default to null.
 */
package com.ralbenor.platformsdk.logic.core.browser.bean

import com.meituan.robust.ChangeQuickRedirect

data class JsRecyclePayBalanceInfo(val reOrderNo: String? = null // 回收平台订单编号
	, val payMoney: String? = null // 打款金额
) {
	companion object {
		@JvmField
		var changeQuickRedirect: ChangeQuickRedirect? = null
	}
}
