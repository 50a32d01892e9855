/*
 * Packs six nullable device description strings into a Parcelable for passing between Android
 * components. writeToParcel writes the fields in declaration order and the Parcel constructor
 * reads them back in that same order, so both lists must change together.
 */
package com.ralbenor.module_credit.entity

import android.os.Parcel
import android.os.Parcelable

data class SystemData(
    var device_cate: String? = "",
    var device_status: String? = "",
    var system: String? = "",
    var IDFA: String? = "",
    var IMEI: String? = "",
    var CID: String? = ""
) : Parcelable {

    constructor(source: Parcel) : this(
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString()
    ) {
    }

    /**
     * No file descriptors are written, so no content flags are reported.
     */
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(device_cate)
        dest.writeString(device_status)
        dest.writeString(system)
        dest.writeString(IDFA)
        dest.writeString(IMEI)
        dest.writeString(CID)

    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, as Android's Parcelable lookup requires.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<SystemData> = object : Parcelable.Creator<SystemData> {
            override fun createFromParcel(source: Parcel): SystemData {
                return SystemData(source)
            }

            override fun newArray(size: Int): Array<SystemData?> {
                return arrayOfNulls(size)
            }
        }
    }
}
