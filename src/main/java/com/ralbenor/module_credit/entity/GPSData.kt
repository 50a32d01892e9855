/*
 * Holds a place as four nullable strings (gps_pro, gps_city, gps_area, gps_street) and passes it
 * between Android components through a Parcel. writeToParcel and the Parcel constructor use one
 * fixed field order, so changing one means changing the other. Most methods first check the shared
 * static changeQuickRedirect. When it is set and PatchProxy reports the call as supported, the
 * patch result is returned instead of the method body. checkGpsData turns the fields into a
 * validity flag, getLocation joins them into one string, and setData replaces all four at once.
 */
package com.ralbenor.module_credit.entity

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import kotlin.jvm.JvmField

/**
 * Msg :
 *
 *  * "gps_pro": "广东省",
 *  * "gps_city": "广州市",
 *  * "gps_area": "广州市",
 *  * "gps_street": "东风中路"
 *
 */
data class GPSData(var gps_pro: String? = "", var gps_city: String? = "", var gps_area: String? = "", var gps_street: String? = "") : Parcelable {

    /**
     * Reads four strings in the order gps_pro, gps_city, gps_area, gps_street, the same order
     * writeToParcel writes them. Reordering either side silently swaps fields. A null read from
     * the parcel is kept as null.
     */
    constructor(source: Parcel) : this(
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString()
    )

    /**
     * Returns true only when province, city and area are all non-null and non-empty. Street is
     * never checked, so ("a", "b", "c", null) passes and ("a", "", "c", "d") fails.
     */
    fun checkGpsData(): Boolean {
        return if (changeQuickRedirect != null) {
            // This call takes no arguments and returns a primitive boolean. The patch result is
            // used only when isSupported is true.
            val patchProxyResult = PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 27150, arrayOfNulls<Class<*>?>(0), Boolean::class.javaPrimitiveType)
            if (patchProxyResult.isSupported) {
                return patchProxyResult.result as Boolean
            }
            // If the patch does not support the call, execution falls through to the same check as
            // the unpatched branch.
            !TextUtils.isEmpty(gps_pro) && !TextUtils.isEmpty(gps_city) && !TextUtils.isEmpty(gps_area)
        } else !TextUtils.isEmpty(gps_pro) && !TextUtils.isEmpty(gps_city) && !TextUtils.isEmpty(gps_area)
    }

    /**
     * Joins the four parts with no separator. Kotlin renders a null part as the text "null", so
     * gps_pro = null with the others "A", "B", "C" gives "nullABC".
     */
    fun getLocation(): String {
        return if (changeQuickRedirect != null) {
            val patchProxyResult = PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 27149, arrayOfNulls<Class<*>?>(0), String::class.java)
            if (patchProxyResult.isSupported) {
                return patchProxyResult.result as String
            }
            gps_pro + gps_city + gps_area + gps_street
        } else gps_pro + gps_city + gps_area + gps_street
    }

    /**
     * Replaces all four fields and stores "" for each null argument, so getLocation never prints
     * "null" for values set here. Unlike the other methods, this one is never routed through
     * PatchProxy.
     */
    fun setData(gps_pro: String?, gps_city: String?, gps_area: String?, gps_street: String?) {
        this.gps_pro = if (gps_pro == null) "" else gps_pro
        this.gps_city = if (gps_city == null) "" else gps_city
        this.gps_area = if (gps_area == null) "" else gps_area
        this.gps_street = if (gps_street == null) "" else gps_street
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (changeQuickRedirect != null) {
            // A supported patch returns before any field is written. In that case this method
            // itself adds nothing to dest.
            val patchProxyResult = PatchProxy.proxy(arrayOf(dest, flags), this, changeQuickRedirect, false, 27151, arrayOf(Parcel::class.java, Int::class.javaPrimitiveType), Void.TYPE)
            if (patchProxyResult.isSupported) {
                return
            }
        }
        // The write order must match the read order in the Parcel constructor.
        dest.writeString(gps_pro)
        dest.writeString(gps_city)
        dest.writeString(gps_area)
        dest.writeString(gps_street)
    }

    override fun describeContents() = 0

    companion object {
        /**
         * One static slot shared by every GPSData. While it is null, every method runs its own
         * body.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        @JvmField
        val CREATOR: Parcelable.Creator<GPSData> = object : Parcelable.Creator<GPSData> {
            override fun createFromParcel(source: Parcel): GPSData {
                return if (changeQuickRedirect != null) {
                    // Here this refers to the creator object, not to a GPSData instance.
                    val patchProxyResult = PatchProxy.proxy(arrayOf(source), this, changeQuickRedirect, false, 27157, arrayOf(Parcel::class.java), GPSData::class.java)
                    if (patchProxyResult.isSupported) {
                        return patchProxyResult.result as GPSData
                    }
                    GPSData(source)
                } else GPSData(source)
            }

            override fun newArray(size: Int): Array<GPSData?> {
                // Returns an array of the requested size with every slot null.
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Compares all four fields, street included. Two objects can therefore both pass checkGpsData
     * and still be unequal.
     */
    override fun equals(other: Any?): Boolean {
        return if (changeQuickRedirect != null) {
            val patchProxyResult = PatchProxy.proxy(arrayOf(other), this, changeQuickRedirect, false, 27156, arrayOf<Class<*>?>(Any::class.java), Boolean::class.javaPrimitiveType)
            if (patchProxyResult.isSupported) {
                return patchProxyResult.result as Boolean
            }
            if (this === other) return true
            if (other !is GPSData) return false
            if (gps_pro != other.gps_pro) return false
            if (gps_city != other.gps_city) return false
            if (gps_area != other.gps_area) return false
            if (gps_street != other.gps_street) return false
            true
        } else {
            if (this === other) return true
            if (other !is GPSData) return false
            if (gps_pro != other.gps_pro) return false
            if (gps_city != other.gps_city) return false
            if (gps_area != other.gps_area) return false
            if (gps_street != other.gps_street) return false
            true
        }
    }

    /**
     * Folds the fields as result = 31 * result + fieldHash, with a null field counting as 0. If
     * all four fields are "", or all four are null, the result is 0. This matches equals, which
     * compares the same four fields.
     */
    override fun hashCode(): Int {
        return if (changeQuickRedirect != null) {
            val patchProxyResult = PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 27155, arrayOfNulls<Class<*>?>(0), Int::class.javaPrimitiveType)
            if (patchProxyResult.isSupported) {
                return patchProxyResult.result as Int
            }
            var result = gps_pro?.hashCode() ?: 0
            result = 31 * result + (gps_city?.hashCode() ?: 0)
            result = 31 * result + (gps_area?.hashCode() ?: 0)
            result = 31 * result + (gps_street?.hashCode() ?: 0)
            result
        } else {
            var result = if (gps_pro != null) gps_pro.hashCode() else 0
            result = 31 * result + (if (gps_city != null) gps_city.hashCode() else 0)
            result = 31 * result + (if (gps_area != null) gps_area.hashCode() else 0)
            result = 31 * result + (if (gps_street != null) gps_street.hashCode() else 0)
            result
        }
    }

    /**
     * Null fields print as "null" in this text.
     */
    override fun toString(): String {
        return if (changeQuickRedirect != null) {
            val patchProxyResult = PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 27154, arrayOfNulls<Class<*>?>(0), String::class.java)
            if (patchProxyResult.isSupported) {
                return patchProxyResult.result as String
            }
            "GPSData(gps_pro=$gps_pro, gps_city=$gps_city, gps_area=$gps_area, gps_street=$gps_street)"
        } else "GPSData(gps_pro=$gps_pro, gps_city=$gps_city, gps_area=$gps_area, gps_street=$gps_street)"
    }
}
