/*
 * Carries eight nullable identity-card text fields, each defaulting to an empty string, and
 * implements Parcelable so an instance can be put in an Intent or Bundle. writeToParcel writes the
 * fields in declaration order, and the Parcel constructor reads them back by position in that same
 * order. Adding, removing or reordering a field therefore means changing both lists together.
 */
package com.ralbenor.module_credit.mvp.view.model.entity

import android.os.Parcel
import android.os.Parcelable

data class UserIdCardData(
//姓名
        var idCardName: String? = "",
//性别
        var idCardGender: String? = "",
//民族
        var idCardNation: String? = "",
//住址
        var idCardAddress: String? = "",
//身份证号码
        var idCardId: String? = "",
//签发机关
        var idCardAuthority: String? = "",

//有效期限
        var idCardValidity: String? = "",
//出生日期
        var birth: String? = ""
) : Parcelable{
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<UserIdCardData> {
            override fun createFromParcel(source: Parcel): UserIdCardData {
                return UserIdCardData(source)
            }

            override fun newArray(size: Int): Array<UserIdCardData?> {
                return arrayOfNulls(size)
            }
        }
    }

    constructor(source: Parcel) : this(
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
        writeString(idCardName)
        writeString(idCardGender)
        writeString(idCardNation)
        writeString(idCardAddress)
        writeString(idCardId)
        writeString(idCardAuthority)
        writeString(idCardValidity)
        writeString(birth)
    }

    override fun describeContents(): Int {
        return 0
    }
}
