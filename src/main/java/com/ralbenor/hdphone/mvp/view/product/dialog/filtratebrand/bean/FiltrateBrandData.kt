/*
 * Holds one brand record that Gson fills from JSON, taking either snake_case or camelCase keys for
 * the ID, name and URL, and the zd and info fields under their own names. The Parcel constructor
 * reads the five fields in the same order writeToParcel writes them: brand_id, brand_name,
 * brand_url, zd, then info.
 */
package com.ralbenor.hdphone.mvp.view.product.dialog.filtratebrand.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class FiltrateBrandData(
    @SerializedName(value = "brand_id", alternate = ["brandId"])
    val brand_id: String?,
    @SerializedName(value = "brand_name", alternate = ["brandName"])
    val brand_name: String?,
    @SerializedName(value = "brand_url", alternate = ["brandUrl"])
    val brand_url: String?,
    val zd: String?,
    val info: ArrayList<FiltrateModelData>?
) : Parcelable {
    /**
     * Reordering reads here or writes below would put values into the wrong fields; null strings
     * read back as null.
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
        // A null info list is written as a length of -1 and read back as null, not as an empty
        // list.
        writeTypedList(info)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FiltrateBrandData> = object : Parcelable.Creator<FiltrateBrandData> {
            override fun createFromParcel(source: Parcel): FiltrateBrandData = FiltrateBrandData(source)

            override fun newArray(size: Int): Array<FiltrateBrandData?> = arrayOfNulls(size)
        }
    }
}
