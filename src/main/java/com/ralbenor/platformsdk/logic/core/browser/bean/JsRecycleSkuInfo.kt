/*
 * Carries an evaluation object and the previous answer as nullable fields; since every parameter
 * has a default, Kotlin also emits a no-arg constructor.
 */
package com.ralbenor.platformsdk.logic.core.browser.bean

import com.ralbenor.platformsdk.components.module_recycle.RecycleCommonData
import com.meituan.robust.ChangeQuickRedirect

data class JsRecycleSkuInfo(val evaluationObject: RecycleCommonData.RecycleLastEvaInfo? = null, // 界质评价信息描述对象
	val global: String? = null // 上一个问题的答案 对应answer里面的值
) {
	companion object {
		@JvmField
		var changeQuickRedirect: ChangeQuickRedirect? = null
	}
}
