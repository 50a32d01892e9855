/*
 * Names a scene in which permissions are used, by id and display name, and parcels both so it can
 * cross Android components; UNKNOWN_SCENE is the default scene.
 */
package com.ralsavex.module.privacy.permission

import android.os.Parcel
import android.os.Parcelable

/**
 * 权限使用场景
 */
class UsageScene internal constructor(
        /**
         * 场景ID
         */
        val id: String,

        /**
         * 场景名
         */
        val name: String

) : Parcelable {

    /**
     * Reads id then name, matching writeToParcel; a null read becomes an empty string.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString() ?: "",
            parcel.readString() ?: ""
    ) {
    }

    override fun toString(): String {
        return "id=$id name='$name'"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {

        /**
         * 未知场景，默认
         */
        @JvmField
        val UNKNOWN_SCENE = UsageScene("unknown", "未知场景")

        @JvmField
        val CREATOR = object : Parcelable.Creator<UsageScene> {
            override fun createFromParcel(parcel: Parcel): UsageScene {
                return UsageScene(parcel)
            }

            override fun newArray(size: Int): Array<UsageScene?> {
                return arrayOfNulls(size)
            }
        }
    }

}
