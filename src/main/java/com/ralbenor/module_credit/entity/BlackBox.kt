/*
 * Holds one nullable black_box string, empty unless given otherwise.
 */
package com.ralbenor.module_credit.entity

import com.meituan.robust.ChangeQuickRedirect

class BlackBox(var black_box: String ?= "") {
	companion object {
		var changeQuickRedirect: ChangeQuickRedirect? = null
	}
}
