/*
 * Holds one nullable string, hitch_attr_id, with no default, so callers must pass it even as null.
 */
package com.ralbenor.platformsdk.logic.core.browser.bean

import com.meituan.robust.ChangeQuickRedirect

/**
 *  维修故障分类信息
 */
data class JsRepairClassifyInfo(val hitch_attr_id: String?) {
	companion object {
		@JvmField
		var changeQuickRedirect: ChangeQuickRedirect? = null
	}
}
