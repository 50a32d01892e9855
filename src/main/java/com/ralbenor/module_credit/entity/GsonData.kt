/*
 * Carries five string payloads (all_phone_book_json, applist, calllist, device_info_json,
 * shujumohe_json) as a Parcelable. All five are parceled in declaration order, and the Parcel
 * constructor reads them back in the same order. checkData replaces each field with the result of
 * its checkString() call. Every method except describeContents and newArray is first offered to
 * PatchProxy whenever the shared static changeQuickRedirect is set.
 */
package com.ralbenor.module_credit.entity

import android.os.Parcel
import android.os.Parcelable
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import kotlin.jvm.JvmField

/**
 * Each property defaults to "" when omitted from the constructor call.
 */
data class GsonData(var all_phone_book_json: String? = "",
                    var applist: String? = "",
                    var calllist: String? = "",
                    var device_info_json: String? = "",
                    var shujumohe_json: String? = ""): Parcelable {
    /**
     * Reassigns the five fields in place, one after another, each to its own checkString() result.
     * A supported patch returns before any field changes.
     */
    fun checkData() {
        if (changeQuickRedirect != null) {
            val patchProxyResult = PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 27161, arrayOfNulls<Class<*>?>(0), Void.TYPE)
            if (patchProxyResult.isSupported) {
                return
            }
        }
        all_phone_book_json = all_phone_book_json.checkString()
        applist = applist.checkString()
        calllist = calllist.checkString()
        device_info_json = device_info_json.checkString()
        shujumohe_json = shujumohe_json.checkString()
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (changeQuickRedirect != null) {
            // A supported patch skips all five writes below.
            val patchProxyResult = PatchProxy.proxy(arrayOf(dest, flags), this, changeQuickRedirect, false, 27160, arrayOf(Parcel::class.java, Int::class.javaPrimitiveType), Void.TYPE)
            if (patchProxyResult.isSupported) {
                return
            }
        }
        // This write order must match the five reads in the Parcel constructor, or the fields come
        // back swapped.
        dest.writeString(all_phone_book_json)
        dest.writeString(applist)
        dest.writeString(calllist)
        dest.writeString(device_info_json)
        dest.writeString(shujumohe_json)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        @JvmField
        val CREATOR: Parcelable.Creator<GsonData> = object : Parcelable.Creator<GsonData> {
            override fun createFromParcel(source: Parcel): GsonData {
                return if (changeQuickRedirect != null) {
                    val patchProxyResult = PatchProxy.proxy(arrayOf(source), this, changeQuickRedirect, false, 27167, arrayOf(Parcel::class.java), GsonData::class.java)
                    if (patchProxyResult.isSupported) {
                        return patchProxyResult.result as GsonData
                    }
                    GsonData(source)
                } else GsonData(source)
            }

            override fun newArray(size: Int): Array<GsonData?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Reads five strings in declaration order. Its position after the companion object does not
     * affect this.
     */
    constructor(source: Parcel) : this(
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString()
    )

    /**
     * Two objects are equal only when all five payload strings match. Null equals only null.
     */
    override fun equals(other: Any?): Boolean {
        return if (changeQuickRedirect != null) {
            val patchProxyResult = PatchProxy.proxy(arrayOf(other), this, changeQuickRedirect, false, 27166, arrayOf<Class<*>?>(Any::class.java), Boolean::class.javaPrimitiveType)
            if (patchProxyResult.isSupported) {
                return patchProxyResult.result as Boolean
            }
            if (this === other) return true
            if (other !is GsonData) return false
            if (all_phone_book_json != other.all_phone_book_json) return false
            if (applist != other.applist) return false
            if (calllist != other.calllist) return false
            if (device_info_json != other.device_info_json) return false
            if (shujumohe_json != other.shujumohe_json) return false
            true
        } else {
            if (this === other) return true
            if (other !is GsonData) return false
            if (all_phone_book_json != other.all_phone_book_json) return false
            if (applist != other.applist) return false
            if (calllist != other.calllist) return false
            if (device_info_json != other.device_info_json) return false
            if (shujumohe_json != other.shujumohe_json) return false
            true
        }
    }

    /**
     * Uses the same 31-multiplier fold as equals' fields, with null counting as 0. With every
     * field at its default "", the result is 0.
     */
    override fun hashCode(): Int {
        return if (changeQuickRedirect != null) {
            val patchProxyResult = PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 27165, arrayOfNulls<Class<*>?>(0), Int::class.javaPrimitiveType)
            if (patchProxyResult.isSupported) {
                return patchProxyResult.result as Int
            }
            var result = all_phone_book_json?.hashCode() ?: 0
            result = 31 * result + (applist?.hashCode() ?: 0)
            result = 31 * result + (calllist?.hashCode() ?: 0)
            result = 31 * result + (device_info_json?.hashCode() ?: 0)
            result = 31 * result + (shujumohe_json?.hashCode() ?: 0)
            result
        } else {
            var result = if (all_phone_book_json != null) all_phone_book_json.hashCode() else 0
            result = 31 * result + (if (applist != null) applist.hashCode() else 0)
            result = 31 * result + (if (calllist != null) calllist.hashCode() else 0)
            result = 31 * result + (if (device_info_json != null) device_info_json.hashCode() else 0)
            result = 31 * result + (if (shujumohe_json != null) shujumohe_json.hashCode() else 0)
            result
        }
    }

    /**
     * The whole payload text is included, so the result can be as long as all five strings
     * combined.
     */
    override fun toString(): String {
        return if (changeQuickRedirect != null) {
            val patchProxyResult = PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 27164, arrayOfNulls<Class<*>?>(0), String::class.java)
            if (patchProxyResult.isSupported) {
                return patchProxyResult.result as String
            }
            "GsonData(all_phone_book_json=$all_phone_book_json, applist=$applist, calllist=$calllist, device_info_json=$device_info_json, shujumohe_json=$shujumohe_json)"
        } else "GsonData(all_phone_book_json=$all_phone_book_json, applist=$applist, calllist=$calllist, device_info_json=$device_info_json, shujumohe_json=$shujumohe_json)"
    }
}
