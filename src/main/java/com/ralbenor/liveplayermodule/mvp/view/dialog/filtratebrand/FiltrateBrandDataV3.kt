/*
 * Parcelable brand record that carries its nested model list, so a brand and its models can pass
 * through a Bundle or Intent as one piece. The CREATOR rebuilds an instance through the Parcel
 * constructor, which must read the fields in exactly the order writeToParcel writes them.
 */
package com.ralbenor.liveplayermodule.mvp.view.dialog.filtratebrand

import android.os.Parcel
import android.os.Parcelable
import java.util.ArrayList

data class FiltrateBrandDataV3(
    val brand_id: String?,
    val brand_name: String?,
    val brand_url: String?,
    val zd: String?,
    val info: ArrayList<FiltrateModelDataV3>?
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FiltrateBrandDataV3> =
            object : Parcelable.Creator<FiltrateBrandDataV3> {
                override fun createFromParcel(source: Parcel): FiltrateBrandDataV3 =
                    FiltrateBrandDataV3(source)

                override fun newArray(size: Int): Array<FiltrateBrandDataV3?> =
                    arrayOfNulls(size)
            }
    }

    /**
     * Reads the four strings and then the list in the same order writeToParcel writes them;
     * changing the order on either side shifts every field.
     */
    constructor(source: Parcel) : this(
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.createTypedArrayList(FiltrateModelDataV3.CREATOR)
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) =
        with(dest) {
            writeString(brand_id)
            writeString(brand_name)
            writeString(brand_url)
            writeString(zd)
            writeTypedList(info)
        }
}
