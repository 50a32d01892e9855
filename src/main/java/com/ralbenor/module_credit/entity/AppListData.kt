/*
 * Carries a list of app records as a BaseResponse subclass, and DataBean turns an AppDetailBean
 * into one record with snake_case fields. A caller builds a DataBean, fills it through setData and
 * adds it to data. On DataBean, equals, hashCode and toString each defer to PatchProxy before
 * comparing or printing the three fields.
 */
package com.ralbenor.module_credit.entity

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class AppListData : BaseResponse() {
	companion object {
		var changeQuickRedirect: ChangeQuickRedirect? = null
	}


	/**
	 * Starts as an empty list rather than null, though the declared type still allows null to be
	 * assigned later.
	 */
	var data: ArrayList<DataBean>? = ArrayList()

	data class DataBean(var app_pkg: String ?= "", var app_name: String ?= "", var install_name: String ?= "") {
		companion object {
			var changeQuickRedirect: ChangeQuickRedirect? = null
		}

		// Overwrites this instance in place and returns it, so a default DataBean() can be filled
		// and added in one expression; appInstallTime goes into install_name.
		fun setData(appBean: AppDetailBean):DataBean{
			val redirectTarget = PatchProxy.proxy(arrayOf(appBean), this, changeQuickRedirect, false, 27096, arrayOf<Class<*>?>(AppDetailBean::class.java), DataBean::class.java)
			if (redirectTarget.isSupported) {
				return redirectTarget.result as DataBean
			}
			app_pkg = appBean.packageName
			app_name = appBean.appName
			install_name = appBean.appInstallTime
			return this
		}

		override fun equals(other: Any?): Boolean {
			val redirectTarget = PatchProxy.proxy(arrayOf(other), this, changeQuickRedirect, false, 27101, arrayOf<Class<*>?>(Any::class.java), Boolean::class.java)
			if (redirectTarget.isSupported) {
				return redirectTarget.result as Boolean
			}
			if (this === other) return true
			if (other !is DataBean) return false

			if (app_pkg != other.app_pkg) return false
			if (app_name != other.app_name) return false
			if (install_name != other.install_name) return false

			return true
		}

		override fun hashCode(): Int {
			val redirectTarget = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 27100, arrayOf<Class<*>?>(), Int::class.javaPrimitiveType)
			if (redirectTarget.isSupported) {
				return redirectTarget.result as Int
			}
			// Nullable fields hash through Kotlin's Any?.hashCode, so a null field adds 0 instead
			// of throwing.
			var result = app_pkg.hashCode()
			result = 31 * result + app_name.hashCode()
			result = 31 * result + install_name.hashCode()
			return result
		}

		override fun toString(): String {
			val redirectTarget = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 27099, arrayOf<Class<*>?>(), String::class.java)
			return if (redirectTarget.isSupported) {
				redirectTarget.result as String
			} else "DataBean(app_pkg=$app_pkg, app_name=$app_name, install_name=$install_name)"
		}

	}


}
