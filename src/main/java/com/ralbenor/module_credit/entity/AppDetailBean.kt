/*
 * Value type describing one app by package name, display name and install time, all kept as
 * strings. Each overridden method first asks PatchProxy whether the shared changeQuickRedirect
 * takes over the call. Only when the returned target is not supported does the method run its own
 * field-by-field logic.
 */
package com.ralbenor.module_credit.entity

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

data class AppDetailBean(var packageName: String = "", var appName: String = "", var appInstallTime: String = ""){

	override fun hashCode(): Int {
		val redirectTarget = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 27094, arrayOf<Class<*>?>(), Int::class.javaPrimitiveType)
		if (redirectTarget.isSupported) {
			return redirectTarget.result as Int
		}
		// This folds the same three fields that equals compares, multiplying by 31 at each step,
		// so equal beans hash equally; three empty strings give 31*(31*0+0)+0 = 0.
		var result = packageName.hashCode()
		result = 31 * result + appName.hashCode()
		result = 31 * result + appInstallTime.hashCode()
		return result
	}


	override fun toString(): String {
		val redirectTarget = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 27093, arrayOf<Class<*>?>(), String::class.java)
		return if (redirectTarget.isSupported) {
			redirectTarget.result as String
		} else "AppDetailBean(packageName=$packageName, appName=$appName, appInstallTime=$appInstallTime)"
	}

	companion object {
		var changeQuickRedirect: ChangeQuickRedirect? = null
	}


	override fun equals(other: Any?): Boolean {
		val redirectTarget = PatchProxy.proxy(arrayOf(other), this, changeQuickRedirect, false, 27095, arrayOf<Class<*>?>(Any::class.java), Boolean::class.java)
		if (redirectTarget.isSupported) {
			return redirectTarget.result as Boolean
		}

		if (this === other) return true

		if (other !is AppDetailBean) return false

		if (packageName != other.packageName) return false
		if (appName != other.appName) return false
		if (appInstallTime != other.appInstallTime) return false

		return true
	}


}
