/*
 * Carries the image previewer's edit and delete flags and upload boundary between Android
 * components as a Parcelable. writeToParcel writes the fields in a fixed order that the Parcel
 * constructor reads back in that same order. The flags use writeValue so a null flag stays null.
 */
package com.ralsavex.base.imagepreviewer.luxury.data

import android.os.Parcel
import android.os.Parcelable

data class LuxuryLocalMediaViewInput(
    val imageSupportEdit: Boolean? = null,
    val imageSupportDelete: Boolean? = null,
    /**
     * 上传的图片的边界值
     */
    val imageUploadMaxBoundary: Int = 1280
) : Parcelable {
    /**
     * Reads in the exact order writeToParcel writes. A written null comes back as null, and the
     * safe cast keeps it null rather than throwing.
     */
    constructor(parcel: Parcel) : this(
        parcel.readValue(Boolean::class.java.classLoader) as? Boolean,
        parcel.readValue(Boolean::class.java.classLoader) as? Boolean,
        parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(imageSupportEdit)
        parcel.writeValue(imageSupportDelete)
        parcel.writeInt(imageUploadMaxBoundary)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LuxuryLocalMediaViewInput> {
        override fun createFromParcel(parcel: Parcel): LuxuryLocalMediaViewInput {
            return LuxuryLocalMediaViewInput(parcel)
        }

        override fun newArray(size: Int): Array<LuxuryLocalMediaViewInput?> {
            return arrayOfNulls(size)
        }
    }
}
