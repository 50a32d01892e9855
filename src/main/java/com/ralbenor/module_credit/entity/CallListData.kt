/*
 * Value type for one call-log record with five nullable string fields that default to empty.
 * equals, hashCode and toString each first ask PatchProxy through the shared changeQuickRedirect.
 * Otherwise they cover all five fields in declaration order, so any new field must be added to all
 * three.
 */
package com.ralbenor.module_credit.entity

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

data class CallListData(var name: String ?= "", var phone: String ?= "",
                        var call_time: String ?= "", var call_type: String ?= "",
                        var use_time: String ?= ""){
	companion object {
		var changeQuickRedirect: ChangeQuickRedirect? = null
	}

	override fun equals(other: Any?): Boolean {
		val redirectTarget = PatchProxy.proxy(arrayOf(other), this, changeQuickRedirect, false, 27115, arrayOf<Class<*>?>(Any::class.java), Boolean::class.java)
		if (redirectTarget.isSupported) {
			return redirectTarget.result as Boolean
		}

		// Identity short-circuits first; then each field is compared with ==, under which two
		// nulls are equal but null never equals "".
		if (this === other) return true

		if (other !is CallListData) return false

		if (name != other.name) return false
		if (phone != other.phone) return false
		if (call_time != other.call_time) return false
		if (call_type != other.call_type) return false
		if (use_time != other.use_time) return false

		return true
	}

	override fun hashCode(): Int {
		val redirectTarget = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 27114, arrayOf<Class<*>?>(), Int::class.javaPrimitiveType)
		if (redirectTarget.isSupported) {
			return redirectTarget.result as Int
		}
		// The running value is multiplied by 31 before each next field's hash is added, so field
		// order matters; a null field adds 0, and five empty strings give 0.
		var result = name.hashCode()
		result = 31 * result + phone.hashCode()
		result = 31 * result + call_time.hashCode()
		result = 31 * result + call_type.hashCode()
		result = 31 * result + use_time.hashCode()
		return result
	}

	override fun toString(): String {
		val redirectTarget = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 27113, arrayOf<Class<*>?>(), String::class.java)
		return if (redirectTarget.isSupported) {
			redirectTarget.result as String
		} else "CallListData(name=$name, phone=$phone, call_time=$call_time, call_type=$call_type, use_time=$use_time)"
	}
}
