package com.ralbenor.module_credit.entity

import android.os.Parcel
import android.os.Parcelable

/**
 * The delivery address of a credit application: the user's address book entry it came from, the
 * receiver and the four parts of the address, and the rest of the address book entry (the lease
 * address page hands it on whole: ids of the parts, contact, default flag, state and times).
 */
data class AddressInfo(
        var address_book_id: String? = "",
        var address_name: String? = "",
        var address_mobile_phone: String? = "",
        var address_state: String? = "",
        var address_city: String? = "",
        var address_county: String? = "",
        var address_street: String? = "",
        var user_id: String? = "",
        var address_country_code: String? = "",
        var address_country: String? = "",
        var address_zip: String? = "",
        var address_email: String? = "",
        var address_phone: String? = "",
        var address_country_id: String? = "",
        var address_state_id: String? = "",
        var address_city_id: String? = "",
        var address_county_id: String? = "",
        var is_default: String? = "",
        var address_status: String? = "",
        var remark: String? = "",
        var submit_time: String? = "",
        var updated_time: String? = ""
) : Parcelable {

    constructor(source: Parcel) : this(
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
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
        writeString(user_id)
        writeString(address_country_code)
        writeString(address_country)
        writeString(address_zip)
        writeString(address_email)
        writeString(address_phone)
        writeString(address_country_id)
        writeString(address_state_id)
        writeString(address_city_id)
        writeString(address_county_id)
        writeString(is_default)
        writeString(address_status)
        writeString(remark)
        writeString(submit_time)
        writeString(updated_time)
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
