/*
 * Carries four optional strings about a card binding and makes them a Parcelable. writeToParcel
 * writes the strings, and the Parcel constructor reads them back in the same order. CREATOR hands
 * that constructor to Android when the object is rebuilt.
 */
package com.ralbenor.module_credit.mvp.view.model.entity

import android.os.Parcel
import android.os.Parcelable
import kotlin.jvm.JvmField

/**
 * Description: 绑卡数据
 */
data class BindCardData(
        var extra_order_no: String? = "",
        var extra_is_bind: String? = "",
        var extra_order_status: String? = "",
        var extra_amount: String? = "") : Parcelable {
    /**
     * Parcel strings carry no names, so the read order must match writeToParcel exactly. A null
     * that was written comes back as null, not as the empty default.
     */
    constructor(source: Parcel) : this(
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString()
    )

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(extra_order_no)
        writeString(extra_is_bind)
        writeString(extra_order_status)
        writeString(extra_amount)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BindCardData> = object : Parcelable.Creator<BindCardData> {
            override fun createFromParcel(source: Parcel): BindCardData = BindCardData(source)
            override fun newArray(size: Int): Array<BindCardData?> = arrayOfNulls(size)
        }
    }
}
