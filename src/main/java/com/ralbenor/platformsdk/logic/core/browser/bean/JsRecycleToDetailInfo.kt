/*
 * Wraps one required, non-null order number; the data class supplies equality, hashing and copy.
 */
package com.ralbenor.platformsdk.logic.core.browser.bean

import com.meituan.robust.ChangeQuickRedirect

/**
 * 回收-商品详情页（抹零页）
 */
data class JsRecycleToDetailInfo(
		val reOrderNo: String, // 回收订单号
) {
	companion object {
		@JvmField
		var changeQuickRedirect: ChangeQuickRedirect? = null
	}
}
