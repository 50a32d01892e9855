/*
 * Adds a display name, the system-dialog text and an optional group to a permission, and makes it
 * Parcelable so it can pass between Android components; the parcel constructor and writeToParcel
 * must keep the same five-field order or the fields come back swapped.
 */
package com.ralsavex.module.privacy.permission

import android.os.Parcel
import android.os.Parcelable

/**
 * name：权限名
 * settingDesc：系统弹窗中展示的权限描述
 * description：为什么要使用该权限的描述
 */
open class PermissionDetail(
        val name: String,
        permission: String,
        val settingDesc: String,
        description: String,
        val group: String? = null
) : PermissionBasic(permission, description), Parcelable {

    /**
     * Reads fields in write order; a null string becomes empty, except group, which stays null.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readString()
    ) {
    }

    override fun toString(): String {
        return "name='$name' permission='$permission' settingDesc='$settingDesc' description='$description'"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(permission)
        parcel.writeString(settingDesc)
        parcel.writeString(description)
        parcel.writeString(group)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field Android reads when
     * unparceling.
     */
    companion object CREATOR : Parcelable.Creator<PermissionDetail> {
        override fun createFromParcel(parcel: Parcel): PermissionDetail {
            return PermissionDetail(parcel)
        }

        override fun newArray(size: Int): Array<PermissionDetail?> {
            return arrayOfNulls(size)
        }
    }

}
