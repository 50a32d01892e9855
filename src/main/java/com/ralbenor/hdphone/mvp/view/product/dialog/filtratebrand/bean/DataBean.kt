/*
 * Wraps a list of FiltrateTypeData as a Parcelable, so the whole list can be stored in a Parcel as
 * one typed list and rebuilt from it.
 */
package com.ralbenor.hdphone.mvp.view.product.dialog.filtratebrand.bean

import android.os.Parcel
import android.os.Parcelable

data class DataBean(val dataList: List<FiltrateTypeData>) : Parcelable {
    /**
     * The non-null assertion holds because dataList is non-null, so writeToParcel always writes a
     * list.
     */
    constructor(source: Parcel) : this(
        source.createTypedArrayList(FiltrateTypeData.CREATOR)!!
    )

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeTypedList(dataList)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DataBean> = object: Parcelable.Creator<DataBean> {
            override fun newArray(size: Int): Array<DataBean?> = arrayOfNulls(size)

            override fun createFromParcel(source: Parcel): DataBean = DataBean(source)
        }
    }
}
