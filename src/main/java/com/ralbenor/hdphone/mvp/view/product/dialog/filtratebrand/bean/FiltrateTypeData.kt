/*
 * Holds one filter type for the brand filter dialog: an id, a name, two picture URLs and its list
 * of FiltrateBrandData. Gson fills it from JSON under either the snake-case or the camel-case key,
 * and Android can pass it between components as a Parcelable.
 */
package com.ralbenor.hdphone.mvp.view.product.dialog.filtratebrand.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

public data class FiltrateTypeData constructor(
        @SerializedName(value="type_id" ,alternate = ["typeId"]) val type_id: String?,
        @SerializedName(value="type_name" ,alternate = ["typeName"]) val type_name: String?,
        @SerializedName(value="type_url" ,alternate = ["typeUrl"]) val type_url: String?,
        @SerializedName(value="type_active_url" ,alternate = ["typeActiveUrl"]) val type_active_url: String?,
        var info: ArrayList<FiltrateBrandData>?
) : Parcelable {

    /**
     * Reads the fields in the same order that writeToParcel writes them. Changing one order
     * without the other shifts every value into the wrong field.
     */
    constructor(source: Parcel) : this(
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.createTypedArrayList(FiltrateBrandData.CREATOR)
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            writeString(type_id)
            writeString(type_name)
            writeString(type_url)
            writeString(type_active_url)
            // A null info is written as a -1 length, and createTypedArrayList reads that back as
            // null.
            writeTypedList(info)
        }
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FiltrateTypeData> = object : Parcelable.Creator<FiltrateTypeData> {
            override fun createFromParcel(source: Parcel): FiltrateTypeData  = FiltrateTypeData(source)
            override fun newArray(size: Int): Array<FiltrateTypeData?> = arrayOfNulls(size)
        }
    }
}
