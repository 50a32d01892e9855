/*
 * Holds a type entry: an id, a name, two icon URLs and a mutable list of FiltrateBrandDataV3
 * items. It implements Parcelable by writing the four strings and then the list in a fixed order,
 * and the parcel constructor reads them back in that order. The explicit equals, hashCode and
 * toString cover the same five fields.
 */
package com.ralbenor.liveplayermodule.mvp.view.dialog.filtratebrand

import android.os.Parcel
import android.os.Parcelable
import java.util.ArrayList
import kotlin.jvm.JvmField

data class FiltrateTypeDataV3(
    val type_id: String?,
    val type_name: String?,
    val type_url: String?,//未选中的icon
    val type_active_url: String?,//选中的icon
    var info: ArrayList<FiltrateBrandDataV3>?
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }


    /**
     * The constructor below must read fields in exactly this order; reordering either side would
     * shift values into the wrong fields.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.type_id)
        dest.writeString(this.type_name)
        dest.writeString(this.type_url)
        dest.writeString(this.type_active_url)
        // A null list is written as a marker, so it is restored as null rather than as an empty
        // list.
        dest.writeTypedList(this.info)

    }

    /**
     * Each list element is rebuilt with the brand class's own CREATOR.
     */
    constructor(source: Parcel) : this(
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.createTypedArrayList(
            FiltrateBrandDataV3.CREATOR
        )
    )

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FiltrateTypeDataV3> =
            object : Parcelable.Creator<FiltrateTypeDataV3> {
                override fun createFromParcel(source: Parcel): FiltrateTypeDataV3 {
                    return FiltrateTypeDataV3(source)
                }

                override fun newArray(size: Int): Array<FiltrateTypeDataV3?> {
                    return arrayOfNulls(size)
                }
            }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FiltrateTypeDataV3) return false

        if (type_id != other.type_id) return false
        if (type_name != other.type_name) return false
        if (type_url != other.type_url) return false
        if (type_active_url != other.type_active_url) return false
        if (info != other.info) return false

        return true
    }

    /**
     * Folds the field hashes with multiplier 31 and uses 0 for null, so an instance with every
     * field null hashes to 0.
     */
    override fun hashCode(): Int {
        var result = type_id?.hashCode() ?: 0
        result = 31 * result + (type_name?.hashCode() ?: 0)
        result = 31 * result + (type_url?.hashCode() ?: 0)
        result = 31 * result + (type_active_url?.hashCode() ?: 0)
        result = 31 * result + (info?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "FiltrateTypeDataV3(type_id=$type_id, type_name=$type_name, type_url=$type_url, type_active_url=$type_active_url, info=$info)"
    }


}
