/*
 * Parcelable payload handed to DialogContainerActivity, where type selects the dialog's button and
 * the other fields fill it in. invalidString checks that the fields a given type needs are
 * present.
 */
package com.ralsavex.module.warningdialog

import android.os.Parcel
import android.os.Parcelable

/**
 * WarningDialog 的 Activity 传递的数据
 */
class DialogData(
    val type: Int,
    val title: String? = null,
    val msg: String? = null,
    val throwable: Throwable? = null
) : Parcelable {

    /**
     * 返回不合法的提示信息, null 表示合法
     */
    fun invalidString(): String? {
        // Types 1 and 2 need a throwable and type 3 needs a non-empty msg; for example, type 3
        // with msg "" returns the notice error.
        return when (type) {
            1 -> if (throwable == null) "使用thw()时throwable必须传递" else null
            2 -> if (throwable == null) "使用log()时throwable必须传递" else null
            3 -> if (msg.isNullOrEmpty()) "使用notice()时msg必须传递" else null
            else -> "不能识别的type类型"
        }
    }

    /**
     * Reads the fields in the same order that writeToParcel writes them, and a serialized value
     * that is not a Throwable becomes null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readSerializable() as? Throwable
    )

    override fun toString(): String {
        return "DialogData(type=$type, title=$title, msg=$msg, throwable=$throwable)"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(type)
        parcel.writeString(title)
        parcel.writeString(msg)
        parcel.writeSerializable(throwable)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so that Android's Parcelable lookup finds it as a static field.
     */
    companion object CREATOR : Parcelable.Creator<DialogData> {
        override fun createFromParcel(parcel: Parcel): DialogData {
            return DialogData(parcel)
        }

        override fun newArray(size: Int): Array<DialogData?> {
            return arrayOfNulls(size)
        }
    }
}
