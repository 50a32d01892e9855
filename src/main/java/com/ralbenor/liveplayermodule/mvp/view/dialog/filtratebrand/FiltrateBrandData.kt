/*
 * Parcelable brand entry with four strings and a FiltrateModelData list. The Parcel constructor
 * and writeToParcel must keep the same field order, because a Parcel reads back strictly in write
 * order.
 */
package com.ralbenor.liveplayermodule.mvp.view.dialog.filtratebrand

import android.os.Parcel
import android.os.Parcelable

data class FiltrateBrandData(
    val brand_id: String?,
    val brand_name: String?,
    val brand_url:String?,
    val zd:String?,
    val info: ArrayList<FiltrateModelData>?

) : Parcelable {
    /**
     * Pairs with writeTypedList; a null info list reads back as null.
     */
    constructor(source: Parcel) : this(
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.createTypedArrayList(FiltrateModelData.CREATOR)
    )

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(brand_id)
        writeString(brand_name)
        writeString(brand_url)
        writeString(zd)
        writeTypedList(info)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FiltrateBrandData> =
            object : Parcelable.Creator<FiltrateBrandData> {
                override fun createFromParcel(source: Parcel): FiltrateBrandData =
                    FiltrateBrandData(source)

                override fun newArray(size: Int): Array<FiltrateBrandData?> =
                    arrayOfNulls(size)
            }
    }
}
