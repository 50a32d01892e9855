/*
 * Holds one filter selection as nine nullable strings: a type, a brand, a model with its URL, a
 * group name and onlyBrand. It can travel through an Android Parcel, and it can be turned into the
 * older FiltrateModelData class with the same field values. Parcel reading and writing depend on
 * the shared field order.
 */
package com.ralbenor.liveplayermodule.mvp.view.dialog.filtratebrand

import android.os.Parcel
import android.os.Parcelable
import com.ralbenor.hdphone.mvp.view.product.dialog.filtratebrand.bean.FiltrateModelData

data class FiltrateModelDataV3(
    var type_id: String? = null,
    var type_name: String? = null,
    var brand_id: String? = null,
    var brand_name: String? = null,
    var model_id: String? = null,
    var model_name: String? = null,
    var model_url: String? = null,
    var group_name: String? = null,
    var onlyBrand: String? = null
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FiltrateModelDataV3> =
            object : Parcelable.Creator<FiltrateModelDataV3> {
                override fun createFromParcel(source: Parcel): FiltrateModelDataV3 =
                    FiltrateModelDataV3(source)

                override fun newArray(size: Int): Array<FiltrateModelDataV3?> =
                    arrayOfNulls(size)
            }
    }

    /**
     * Reads the nine strings in exactly the order writeToParcel writes them, so reordering either
     * side alone would put values into the wrong fields.
     */
    constructor(source: Parcel) : this(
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
        writeString(type_id)
        writeString(type_name)
        writeString(brand_id)
        writeString(brand_name)
        writeString(model_id)
        writeString(model_name)
        writeString(model_url)
        writeString(group_name)
        writeString(onlyBrand)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * 转换为 V2 版本的数据
     */
    fun convertData2V2(): Parcelable? {
        // Passes the nine fields by position, in this class's declaration order.
        return FiltrateModelData(
            type_id, type_name,
            brand_id, brand_name,
            model_id, model_name, model_url, group_name, onlyBrand
        )
    }
}
