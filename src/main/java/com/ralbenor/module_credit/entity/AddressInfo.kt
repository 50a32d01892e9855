package com.ralbenor.module_credit.entity

import android.os.Parcel
import android.os.Parcelable

/**
 * The delivery address of a credit application: the user's address book entry it came from, the
 * receiver and the four parts of the address.
 */
data class AddressInfo(
        var address_book_id: String? = "",
        var address_name: String? = "",
        var address_mobile_phone: String? = "",
        var address_state: String? = "",
        var address_city: String? = "",
        var address_county: String? = "",
        var address_street: String? = ""
) : Parcelable {

    constructor(source: Parcel) : this(
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString()
    )

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(address_book_id)
        writeString(address_name)
        writeString(address_mobile_phone)
        writeString(address_state)
        writeString(address_city)
        writeString(address_county)
        writeString(address_street)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AddressInfo> = object : Parcelable.Creator<AddressInfo> {
            override fun createFromParcel(source: Parcel): AddressInfo = AddressInfo(source)
            override fun newArray(size: Int): Array<AddressInfo?> = arrayOfNulls(size)
        }
    }
}
