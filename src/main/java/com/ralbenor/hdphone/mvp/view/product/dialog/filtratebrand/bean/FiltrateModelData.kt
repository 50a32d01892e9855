/*
 * Holds one type, brand and model selection that Gson can fill from snake_case or camelCase keys
 * and that can be written to and read from a Parcel. Parceling writes all eleven properties as
 * strings in declaration order, and CREATOR rebuilds an instance by reading them back in that
 * order. convertData2V3 copies the first nine into a FiltrateModelDataV3.
 */
package com.ralbenor.hdphone.mvp.view.product.dialog.filtratebrand.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.ralbenor.liveplayermodule.mvp.view.dialog.filtratebrand.FiltrateModelDataV3
import kotlin.jvm.JvmField

/**
 * Each annotated property takes the snake_case key first and the camelCase one as an alternate.
 * onlyBrand, brandIds and typeIds have no annotation, so Gson matches them by property name.
 */
data class FiltrateModelData(
    @SerializedName(
        value = "type_id",
        alternate = ["typeId"]
    ) var type_id: String? = null,
    @SerializedName(
        value = "type_name",
        alternate = ["typeName"]
    ) var type_name: String? = null,
    @SerializedName(
        value = "brand_id",
        alternate = ["brandId"]
    ) var brand_id: String? = null,
    @SerializedName(
        value = "brand_name",
        alternate = ["brandName"]
    ) var brand_name: String? = null,
    @SerializedName(
        value = "model_id",
        alternate = ["modelId"]
    ) var model_id: String? = null,
    @SerializedName(
        value = "model_name",
        alternate = ["modelName"]
    ) var model_name: String? = null,
    @SerializedName(
        value = "model_url",
        alternate = ["modelUrl"]
    ) var model_url: String? = null,
    @SerializedName(value = "group_name", alternate = ["groupName"]) var group_name: String? = null,
    var onlyBrand: String? = null,
    var brandIds: String? = null,
    var typeIds: String? = null,
) : Parcelable {

    /**
     * Passes nine values by position, so brandIds and typeIds are not copied to the V3 object.
     * Reordering FiltrateModelDataV3's String parameters would swap values without a compile
     * error.
     */
    fun convertData2V3() = FiltrateModelDataV3(
        type_id, type_name, brand_id, brand_name,
        model_id, model_name, model_url, group_name, onlyBrand
    )

    /**
     * Reads eleven strings in exactly the order writeToParcel writes them; reordering or adding a
     * field on one side only shifts every later value.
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
        source.readString(),
        source.readString(),
        source.readString()
    )

    override fun describeContents() = 0

    /**
     * Null properties are written as null and read back as null, so no defaults are filled in.
     */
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
        writeString(brandIds)
        writeString(typeIds)
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a plain static field, the form the Parcelable machinery
         * looks up by name.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<FiltrateModelData> = object : Parcelable.Creator<FiltrateModelData> {
            override fun createFromParcel(source: Parcel): FiltrateModelData = FiltrateModelData(source)
            
            override fun newArray(size: Int): Array<FiltrateModelData?> = arrayOfNulls(size)
        }
    }
}
