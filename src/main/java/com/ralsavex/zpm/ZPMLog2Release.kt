/*
 * Logger whose d discards every message; createLogger returns it when debug logging is off.
 */
package com.ralsavex.zpm

internal class ZPMLog2Release(
		private val tag: String
) : IZPMLog2 {
	override fun d(msg: String?) {
	}
}
