/*
 * Pairs a required model id with an order number; both strings must be non-null.
 */
package com.ralbenor.platformsdk.logic.core.browser.bean

import com.meituan.robust.ChangeQuickRedirect

data class JsRecycleUpdateEvaInfo(val modelId: String, // 型号id
	val reOrderNo: String // 回收订单号
) {
	companion object {
		@JvmField
		var changeQuickRedirect: ChangeQuickRedirect? = null
	}
}
