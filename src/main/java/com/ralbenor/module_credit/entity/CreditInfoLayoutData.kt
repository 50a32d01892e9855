/*
 * Carries the credit form's data (address, emergency contacts, relation keys, education entries
 * and identity-card fields) and passes it between screens as a Parcelable stored under
 * BUNDLE_DATA. writeToParcel writes the fields in declaration order, and the Parcel constructor
 * reads them back in that same order, so any added or moved field must change in both places
 * together.
 */
package com.ralbenor.module_credit.entity

import android.os.Parcel
import android.os.Parcelable
import kotlin.jvm.JvmField

data class CreditInfoLayoutData(
        var address_info: AddressInfo? = null,      //地址信息
        var emergency_contact: List<EduInfo>? = null, // 直系联系人信息
        var relation: MutableList<String>? = null,          // 好友关系key
        var lineage_relation: MutableList<String>? = null,  // 联系人关系key
        var edu_info: MutableList<EducationListBean>? = null, // 直系学校信息
        var real_name_auth_desc: String? = null,    // 实名和人脸信息校验描述
        var is_hit_white: String? = null,
        var is_open_device: String? = null,
        var id_card_id: String? = null,
        var id_card_name: String? = null          // 身份证姓名
) : Parcelable {

    /**
     * Reads the fields in the exact order writeToParcel wrote them, because a Parcel has no field
     * names and a mismatch would shift every later value.
     */
    constructor(source: Parcel) : this(
            source.readParcelable<AddressInfo>(AddressInfo::class.java.classLoader),
            source.createTypedArrayList(EduInfo.CREATOR),
            source.createStringArrayList(),
            source.createStringArrayList(),
            source.createTypedArrayList(EducationListBean.CREATOR),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString()
    )

    override fun describeContents() = 0

    /**
     * The nested address and the typed lists are written with flags 0; a null list is written as a
     * marker that createTypedArrayList or createStringArrayList reads back as null.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(address_info, 0)
        dest.writeTypedList(emergency_contact)
        dest.writeStringList(relation)
        dest.writeStringList(lineage_relation)
        dest.writeTypedList(edu_info)
        dest.writeString(real_name_auth_desc)
        dest.writeString(is_hit_white)
        dest.writeString(is_open_device)
        dest.writeString(id_card_id)
        dest.writeString(id_card_name)
    }

    companion object {
        //接口和下级页面交互的唯一key
        const val BUNDLE_DATA = "data_creditinfolayoutdata"

        /**
         * JvmField exposes CREATOR as a static field, which the Android Parcelable framework looks
         * up by name when recreating this class.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<CreditInfoLayoutData> = object : Parcelable.Creator<CreditInfoLayoutData> {
            override fun createFromParcel(source: Parcel): CreditInfoLayoutData = CreditInfoLayoutData(source)
            override fun newArray(size: Int): Array<CreditInfoLayoutData?> = arrayOfNulls(size)
        }
    }
}
