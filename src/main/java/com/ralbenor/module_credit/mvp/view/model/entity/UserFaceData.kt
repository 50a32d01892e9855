/*
 * Wraps a single image URL as a Parcelable so it can be nested in CreditUpIdentificationData's
 * parcel.
 */
package com.ralbenor.module_credit.mvp.view.model.entity

import android.os.Parcel
import android.os.Parcelable
import kotlin.jvm.JvmField

/**
 * Description: 活体信息
 */
data class UserFaceData(var img_url: String? = "") : Parcelable {
    /**
     * Reads the one string that writeToParcel writes; a null URL round-trips as null.
     */
    constructor(source: Parcel) : this(
            source.readString()
    )

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(img_url)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserFaceData> = object : Parcelable.Creator<UserFaceData> {
            override fun createFromParcel(source: Parcel): UserFaceData = UserFaceData(source)
            override fun newArray(size: Int): Array<UserFaceData?> = arrayOfNulls(size)
        }
    }
}
