/*
 * Writes d messages at info level under _ZPM_ plus the tag, checking debugEnabled on every call.
 */
package com.ralsavex.zpm

import android.util.Log

internal class ZPMLog2Debug(
		private val tag: String
) : IZPMLog2 {
	override fun d(msg: String?) {
		if (ZPMManager.debugEnabled) {
			Log.i("_ZPM_$tag", msg ?: "")
		}
	}
}
