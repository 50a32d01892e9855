/*
 * Carries one filter type with its id, name, two image URLs and its nested list of
 * FiltrateBrandData, and makes it Parcelable. writeToParcel and the Parcel constructor must use
 * the same order, four strings and then the typed list, or the fields would be read back mixed up.
 */
package com.ralbenor.liveplayermodule.mvp.view.dialog.filtratebrand

import android.os.Parcel
import android.os.Parcelable
import java.util.ArrayList

/**
 * @Package:        com.ralbenor.liveplayermodule.mvp.view.dialog.filtratebrand
 * @ClassName:      FiltrateTypeData
 */
data class FiltrateTypeData constructor(
    val type_id: String?,
    val type_name: String?,
    val type_url: String?,
    val type_active_url: String?,
    var info: ArrayList<FiltrateBrandData>?
) :
    Parcelable {

    /**
     * A null list written with writeTypedList is read back by createTypedArrayList as null, so a
     * null info stays null.
     */
    constructor(source: Parcel) : this(
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.createTypedArrayList(FiltrateBrandData.CREATOR)
    )

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(type_id)
        writeString(type_name)
        writeString(type_url)
        writeString(type_active_url)
        // Writes each element with FiltrateBrandData's own writeToParcel, which matches
        // FiltrateBrandData.CREATOR used when reading.
        writeTypedList(info)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which Android's Parcelable machinery looks
         * up by name.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<FiltrateTypeData> =
            object : Parcelable.Creator<FiltrateTypeData> {
                override fun createFromParcel(source: Parcel): FiltrateTypeData =
                    FiltrateTypeData(source)

                override fun newArray(size: Int): Array<FiltrateTypeData?> = arrayOfNulls(size)
            }
    }
}
