/*
 * Single-field value, backToType, that Android can pass through a Parcel. writeToParcel writes the
 * field, and the Parcel constructor, reached from CREATOR.createFromParcel, reads it back, so
 * reads and writes must stay in the same order if fields are added. Like the other methods here,
 * both first go through PatchProxy.
 */
package com.ralbenor.module_credit.entity

import android.os.Parcel
import android.os.Parcelable
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

data class CacheBean(var backToType: String ?= "") : Parcelable {

	companion object {
		var changeQuickRedirect: ChangeQuickRedirect? = null

		@JvmField
		val CREATOR: Parcelable.Creator<CacheBean> = object : Parcelable.Creator<CacheBean> {
			override fun createFromParcel(source: Parcel): CacheBean {
				val redirectTarget = PatchProxy.proxy(arrayOf<Any>(source), this, changeQuickRedirect, false, 27108, arrayOf<Class<*>?>(Parcel::class.java), CacheBean::class.java)
				return if (redirectTarget.isSupported) {
					redirectTarget.result as CacheBean
				} else CacheBean(source)
			}

			override fun newArray(size: Int): Array<CacheBean?> {
				return arrayOfNulls(size)
			}
		}
	}

	/**
	 * readString may return null, and the nullable backToType accepts that as is.
	 */
	constructor(source: Parcel) : this(source.readString())

	override fun writeToParcel(dest: Parcel, flags: Int) {
		val redirectTarget = PatchProxy.proxy(arrayOf<Any>(dest, flags), this, changeQuickRedirect, false, 27102, arrayOf<Class<*>?>(Parcel::class.java, Int::class.javaPrimitiveType), Void.TYPE)
		// A supported redirect ends the call before backToType is written.
		if (redirectTarget.isSupported) {
			return
		}
		dest.writeString(backToType)
	}


	override fun equals(other: Any?): Boolean {
		val redirectTarget = PatchProxy.proxy(arrayOf(other), this, changeQuickRedirect, false, 27107, arrayOf<Class<*>?>(Any::class.java), Boolean::class.java)
		if (redirectTarget.isSupported) {
			return redirectTarget.result as Boolean
		}

		if (this === other) return true

		if (other !is CacheBean) return false

		if (backToType != other.backToType) return false

		return true
	}

	override fun hashCode(): Int {
		val redirectTarget = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 27106, arrayOf<Class<*>?>(), Int::class.javaPrimitiveType)
		return if (redirectTarget.isSupported) {
			redirectTarget.result as Int
		} else backToType?.hashCode() ?: 0
	}

	override fun toString(): String {
		val redirectTarget = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 27105, arrayOf<Class<*>?>(), String::class.java)
		return if (redirectTarget.isSupported) {
			redirectTarget.result as String
		} else "CacheBean(backToType=$backToType)"
	}

	override fun describeContents(): Int {
		// 0 declares that the parcel holds no special objects such as file descriptors.
		return 0
	}
}
