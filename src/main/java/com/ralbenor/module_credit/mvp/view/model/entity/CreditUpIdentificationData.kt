/*
 * Gathers the state of an identification flow into one Parcelable: order, name, image paths and
 * URLs, face parameters, and nested ID-card, face and card-binding records. Nine strings are
 * written first, then the three nested objects. The Parcel constructor reads them back in that
 * same sequence, and CREATOR passes that constructor to Android.
 */
package com.ralbenor.module_credit.mvp.view.model.entity

import android.os.Parcel
import android.os.Parcelable
import kotlin.jvm.JvmField

class CreditUpIdentificationData(
        var orderNo: String? = "",
        var name: String? = "",
        var mFrontResultImage: String? = "",
        var mBackResultImage: String? = "",
        var frontUrl: String? = "",
        var backUrl: String? = "",
        var ticket: String? = "",
        var face_sign: String? = "",
        var face_nonce: String? = "",
        var idCardData: UserIdCardData? = UserIdCardData(),
        var userFaceData: UserFaceData? = UserFaceData(),
        var bindCardData: BindCardData? = null) : Parcelable {

    // not written to the parcel
    var is_bind_card: String = ""

    /**
     * Each nested object is read with its own class's loader so that its CREATOR can be resolved.
     * A null written by writeParcelable reads back as null, so bindCardData stays null if it was
     * never set.
     */
    constructor(source: Parcel) : this(
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readParcelable<UserIdCardData>(UserIdCardData::class.java.classLoader),
            source.readParcelable<UserFaceData>(UserFaceData::class.java.classLoader),
            source.readParcelable<BindCardData>(BindCardData::class.java.classLoader)
    )

    /**
     * Adding or reordering a field means changing this method and the Parcel constructor together;
     * otherwise later fields are read into the wrong slots.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(orderNo)
        dest.writeString(name)
        dest.writeString(mFrontResultImage)
        dest.writeString(mBackResultImage)
        dest.writeString(frontUrl)
        dest.writeString(backUrl)
        dest.writeString(ticket)
        dest.writeString(face_sign)
        dest.writeString(face_nonce)
        // writeParcelable records each nested object's class name ahead of its data, and
        // readParcelable in the constructor uses that name to pick the matching CREATOR.
        dest.writeParcelable(idCardData, 0)
        dest.writeParcelable(userFaceData, 0)
        dest.writeParcelable(bindCardData, 0)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CreditUpIdentificationData> = object :
                Parcelable.Creator<CreditUpIdentificationData> {
            override fun createFromParcel(source: Parcel): CreditUpIdentificationData = CreditUpIdentificationData(source)
            override fun newArray(size: Int): Array<CreditUpIdentificationData?> = arrayOfNulls(size)
        }
    }
}
