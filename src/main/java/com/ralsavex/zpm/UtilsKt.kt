/*
 * Returns a debug or release logger for a tag, chosen by ZPMManager.debugEnabled.
 */
package com.ralsavex.zpm

fun createLogger(tag: String): IZPMLog2 {
	return if (ZPMManager.debugEnabled) ZPMLog2Debug(tag)
	else ZPMLog2Release(tag)
}
