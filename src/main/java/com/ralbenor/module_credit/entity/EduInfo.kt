/*
 * Parcelable record of a name, phone and filiation that can be written to a Parcel; CREATOR
 * rebuilds it through the parcel constructor, which reads the strings in the order writeToParcel
 * writes them.
 */
package com.ralbenor.module_credit.entity

import android.os.Parcel
import android.os.Parcelable

data class EduInfo(
        var name: String? = null,
        var phone: String? = null,
        var filiation: String? = null
) : Parcelable {

    /**
     * The reads must follow the write order exactly, since reordering either side swaps the fields
     * without any error.
     */
    constructor(source: Parcel) : this(
            source.readString(),
            source.readString(),
            source.readString()
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(name)
        writeString(phone)
        writeString(filiation)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EduInfo> = object : Parcelable.Creator<EduInfo> {
            override fun createFromParcel(source: Parcel): EduInfo = EduInfo(source)

            override fun newArray(size: Int): Array<EduInfo?> = arrayOfNulls(size)
        }
    }
}
