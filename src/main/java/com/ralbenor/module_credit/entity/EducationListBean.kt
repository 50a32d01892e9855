/*
 * Parcelable pair of education id and level, both defaulting to empty text; CREATOR rebuilds it
 * through the parcel constructor.
 */
package com.ralbenor.module_credit.entity

import android.os.Parcel
import android.os.Parcelable

data class EducationListBean(
        var edu_id: String? = "",
        var edu_level: String? = "") : Parcelable {
    /**
     * Reads edu_id then edu_level, matching writeToParcel; a null that was written is read back as
     * null, not as the empty default.
     */
    constructor(source: Parcel) : this(
            source.readString(),
            source.readString()
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(edu_id)
        writeString(edu_level)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EducationListBean> = object : Parcelable.Creator<EducationListBean> {
            override fun createFromParcel(source: Parcel): EducationListBean = EducationListBean(source)

            override fun newArray(size: Int): Array<EducationListBean?> = arrayOfNulls(size)
        }
    }
}
