/*
 * Parcelable holder for the path of the image to edit, passed as the contract's input extra. The
 * file path is the only value written and read back.
 */
package com.ralsavex.module.image.editor.api.page

import android.os.Parcel
import android.os.Parcelable

data class EditImageInput(
    val filePath: String
): Parcelable {
    constructor(parcel: Parcel) : this("${parcel.readString()}") { }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(filePath)
    }

    override fun describeContents(): Int {
        // Returns 0 because the parcel carries no file descriptors.
        return 0
    }

    companion object CREATOR : Parcelable.Creator<EditImageInput> {
        override fun createFromParcel(parcel: Parcel): EditImageInput {
            return EditImageInput(parcel)
        }

        override fun newArray(size: Int): Array<EditImageInput?> {
            return arrayOfNulls(size)
        }
    }
}
