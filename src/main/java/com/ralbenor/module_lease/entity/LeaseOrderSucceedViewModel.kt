/*
 * Parcelable holder for the strings shown after an order succeeds, passed between screens under
 * the BUNDLE_VIEWMODEL key. Any field may be null after unparcelling.
 */
package com.ralbenor.module_lease.entity

import android.os.Parcel
import android.os.Parcelable

data class LeaseOrderSucceedViewModel(
    var title: String? = "",
    var titleSmall: String? = "",
    var hint: String? = "",
    var iconType: String? = "",
    var order_no: String? = ""
) : Parcelable {
    /**
     * Reads must follow the exact order writeToParcel uses. Swapping two lines would silently swap
     * those fields.
     */
    constructor(source: Parcel) : this(
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString()
    )

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(title)
        writeString(titleSmall)
        writeString(hint)
        writeString(iconType)
        writeString(order_no)
    }

    override fun describeContents() = 0

    companion object {
        /**
         * Bundle key under which callers put and read this parcelable.
         */
        const val BUNDLE_VIEWMODEL = "bundle"

        /**
         * Android looks up this static field by name to recreate instances, which is why it needs
         * JvmField.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<LeaseOrderSucceedViewModel> =
            object : Parcelable.Creator<LeaseOrderSucceedViewModel> {
                override fun createFromParcel(source: Parcel): LeaseOrderSucceedViewModel =
                    LeaseOrderSucceedViewModel(source)

                override fun newArray(size: Int): Array<LeaseOrderSucceedViewModel?> =
                    arrayOfNulls(size)
            }
    }
}
