/*
 * Holds one brand or model filter entry in nine nullable string fields and makes it Parcelable so
 * it can be passed between Android components. The parcel carries no field names, so writeToParcel
 * and the Parcel constructor must use the same field order, and a new field has to be added at the
 * same place in both.
 */
package com.ralbenor.liveplayermodule.mvp.view.dialog.filtratebrand

import android.os.Parcel
import android.os.Parcelable

data class FiltrateModelData(
        var type_id: String? = null,
        var type_name: String? = null,
        var brand_id: String? = null,
        var brand_name: String? = null,
        var model_id: String? = null,
        var model_name: String? = null,
        var model_url: String? = null,
        var group_name: String? = null,
        var onlyBrand: String? = null,
) : Parcelable {

    /**
     * Reads the nine strings in the order writeToParcel wrote them. Parcel.readString returns null
     * where a null was written, so null fields survive the round trip.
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
            source.readString()
    ) {
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(type_id)
        dest.writeString(type_name)
        dest.writeString(brand_id)
        dest.writeString(brand_name)
        dest.writeString(model_id)
        dest.writeString(model_name)
        dest.writeString(model_url)
        dest.writeString(group_name)
        dest.writeString(onlyBrand)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FiltrateModelData> = object : Parcelable.Creator<FiltrateModelData> {
            override fun createFromParcel(source: Parcel): FiltrateModelData {
                return FiltrateModelData(source)
            }

            override fun newArray(size: Int): Array<FiltrateModelData?> {
                return arrayOfNulls(size)
            }
        }
    }
}
