/*
 * Holds an image URL with an optional list of description strings, and writes both to a Parcel and
 * rebuilds them from one through CREATOR, in the same field order.
 */
package com.ralsavex.base.imagepreviewer.common

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
class LabelsInfo() : Parcelable {

    var imageUrl: String? = null

    var descList: List<String>? = null

    constructor(parcel: Parcel) : this() {
        imageUrl = parcel.readString()
        val list = ArrayList<String>()
        parcel.readStringList(list)
        // An empty list read back leaves descList null, so an empty list sent through a Parcel
        // comes back as null.
        if (list.isNotEmpty()) {
            descList = list
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(imageUrl)
        parcel.writeStringList(descList?.toList())
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LabelsInfo> {
        override fun createFromParcel(parcel: Parcel): LabelsInfo {
            return LabelsInfo(parcel)
        }

        override fun newArray(size: Int): Array<LabelsInfo?> {
            return arrayOfNulls(size)
        }
    }
}
