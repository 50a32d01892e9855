package com.ralbenor.module_credit.mvp.view.model.entity

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import com.google.gson.Gson
import com.ralbenor.module_credit.entity.AddressInfo
import com.ralbenor.module_credit.entity.UserEquipmentInfoData
import com.ralbenor.platformsdk.components.module_user.domain.UserAddressDataBean
import java.io.Serializable

/**
 * Description: 授信流程数据。每一步填写的内容（实名、个人信息、收货地址、紧急联系人）和设备信息，
 * 在步骤页面之间传递并缓存。
 */
data class CreditProcedureData(
        var firstData: FirstProcedureData? = FirstProcedureData(),
        var secondData: SecondProcedureData? = SecondProcedureData(),
        var addressData: AddressData? = AddressData(),
        var thirdData: ThirdProcedureData? = ThirdProcedureData(),
        var userEquipmentInfoData: UserEquipmentInfoData? = UserEquipmentInfoData()
) : Parcelable, Serializable {

    constructor(source: Parcel) : this(
            source.readParcelable<FirstProcedureData>(FirstProcedureData::class.java.classLoader),
            source.readParcelable<SecondProcedureData>(SecondProcedureData::class.java.classLoader),
            source.readParcelable<AddressData>(AddressData::class.java.classLoader),
            source.readParcelable<ThirdProcedureData>(ThirdProcedureData::class.java.classLoader),
            source.readParcelable<UserEquipmentInfoData>(UserEquipmentInfoData::class.java.classLoader)
    )

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeParcelable(firstData, 0)
        writeParcelable(secondData, 0)
        writeParcelable(addressData, 0)
        writeParcelable(thirdData, 0)
        writeParcelable(userEquipmentInfoData, 0)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CreditProcedureData> = object : Parcelable.Creator<CreditProcedureData> {
            override fun createFromParcel(source: Parcel): CreditProcedureData = CreditProcedureData(source)
            override fun newArray(size: Int): Array<CreditProcedureData?> = arrayOfNulls(size)
        }

        private fun readStrings(source: Parcel, count: Int): List<String> = List(count) { source.readString() ?: "" }
    }

    /**
     * 第一步：实名信息
     */
    data class FirstProcedureData(
            var name: String? = "",
            var identityCard: String? = "",
            var real_name_auth_desc: String? = ""
    ) : Parcelable {
        constructor(source: Parcel) : this(source.readString(), source.readString(), source.readString())

        /**
         * 检查数据：返回第一个缺少的内容的提示，完整时返回空串
         */
        fun checkData(): String {
            return when {
                TextUtils.isEmpty(name) -> "请填写姓名"
                TextUtils.isEmpty(identityCard) -> "请填写身份证号"
                else -> ""
            }
        }

        override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
            writeString(name)
            writeString(identityCard)
            writeString(real_name_auth_desc)
        }

        override fun describeContents() = 0

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<FirstProcedureData> = object : Parcelable.Creator<FirstProcedureData> {
                override fun createFromParcel(source: Parcel) = FirstProcedureData(source)
                override fun newArray(size: Int): Array<FirstProcedureData?> = arrayOfNulls(size)
            }
        }
    }

    /**
     * 第二步：个人信息。学生填写学历和学校，其他人填写工作单位
     */
    data class SecondProcedureData(
            var isStudent: Boolean = false,
            var education: String? = "",
            var educationId: String? = "",
            var name: String? = "",
            var email: String? = "",
            var phone: String? = ""
    ) : Parcelable {
        constructor(source: Parcel) : this(source.readInt() == 1, source.readString(), source.readString(),
                source.readString(), source.readString(), source.readString())

        /**
         * 单位一栏的名称：学生为学校名称，其他人为工作单位
         */
        fun matchingData(): String = if (isStudent) "学校名称" else "工作单位"

        /**
         * 收货地址的展示文字：省市区和街道连成一行，没有地址时为空串
         */
        fun getAddressTest(context: Context?, addressData: AddressData?): String {
            val address = addressData?.address ?: return ""
            return listOf(address.address_state, address.address_city, address.address_county, address.address_street)
                    .filterNot { it.isNullOrEmpty() }.joinToString("")
        }

        fun checkData(): String {
            return when {
                isStudent && TextUtils.isEmpty(education) -> "请选择学历"
                TextUtils.isEmpty(name) -> "请填写${matchingData()}"
                TextUtils.isEmpty(email) -> "请填写邮箱"
                !android.util.Patterns.EMAIL_ADDRESS.matcher(email!!).matches() -> "请填写正确的邮箱"
                else -> ""
            }
        }

        override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
            writeInt(if (isStudent) 1 else 0)
            writeString(education)
            writeString(educationId)
            writeString(name)
            writeString(email)
            writeString(phone)
        }

        override fun describeContents() = 0

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<SecondProcedureData> = object : Parcelable.Creator<SecondProcedureData> {
                override fun createFromParcel(source: Parcel) = SecondProcedureData(source)
                override fun newArray(size: Int): Array<SecondProcedureData?> = arrayOfNulls(size)
            }
        }
    }

    /**
     * 收货地址
     */
    data class AddressData(var address: AddressInfo? = null) : Parcelable {
        constructor(source: Parcel) : this(source.readParcelable<AddressInfo>(AddressInfo::class.java.classLoader))

        /**
         * 取用户地址簿中选中的地址
         */
        fun setAddress(bean: UserAddressDataBean?) {
            address = bean?.let {
                AddressInfo(it.addressBookId, it.addressName, it.addressMobilePhone, it.addressState,
                        it.addressCity, it.addressCounty, it.addressStreet)
            }
        }

        fun checkData(): String {
            val info = address ?: return "请选择收货地址"
            return when {
                TextUtils.isEmpty(info.address_name) -> "请填写收货人"
                TextUtils.isEmpty(info.address_mobile_phone) -> "请填写收货人手机号"
                TextUtils.isEmpty(info.address_street) -> "请填写详细地址"
                else -> ""
            }
        }

        override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeParcelable(address, 0)

        override fun describeContents() = 0

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<AddressData> = object : Parcelable.Creator<AddressData> {
                override fun createFromParcel(source: Parcel) = AddressData(source)
                override fun newArray(size: Int): Array<AddressData?> = arrayOfNulls(size)
            }
        }
    }

    /**
     * 第三步：两位紧急联系人，以及通话记录的月数
     */
    data class ThirdProcedureData(
            var firstRelationLink: String? = "",
            var firstRelationName: String? = "",
            var firstRelationPhone: String? = "",
            var secondRelationLink: String? = "",
            var secondRelationName: String? = "",
            var secondRelationPhone: String? = "",
            var callRecordsMonth: String? = ""
    ) : Parcelable {
        constructor(source: Parcel) : this(readStrings(source, 7))

        private constructor(s: List<String>) : this(s[0], s[1], s[2], s[3], s[4], s[5], s[6])

        fun checkData(): String {
            return when {
                TextUtils.isEmpty(firstRelationLink) || TextUtils.isEmpty(firstRelationName)
                        || TextUtils.isEmpty(firstRelationPhone) -> "请完善第一联系人信息"
                TextUtils.isEmpty(secondRelationLink) || TextUtils.isEmpty(secondRelationName)
                        || TextUtils.isEmpty(secondRelationPhone) -> "请完善第二联系人信息"
                TextUtils.equals(firstRelationPhone, secondRelationPhone) -> "两位联系人的手机号不能相同"
                else -> ""
            }
        }

        override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
            listOf(firstRelationLink, firstRelationName, firstRelationPhone, secondRelationLink,
                    secondRelationName, secondRelationPhone, callRecordsMonth).forEach { writeString(it) }
        }

        override fun describeContents() = 0

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<ThirdProcedureData> = object : Parcelable.Creator<ThirdProcedureData> {
                override fun createFromParcel(source: Parcel) = ThirdProcedureData(source)
                override fun newArray(size: Int): Array<ThirdProcedureData?> = arrayOfNulls(size)
            }
        }
    }

    /**
     * 实名要素核验（姓名、身份证号）的请求参数
     */
    object ResultParamsMapBean {
        @JvmStatic
        fun getCheckElementParamsMap(token: String?, data: CreditProcedureData?): Map<String, String> {
            return mapOf(
                    "token" to (token ?: ""),
                    "order_no" to (data?.userEquipmentInfoData?.orderData?.order_no ?: ""),
                    "name" to (data?.firstData?.name ?: ""),
                    "id_card" to (data?.firstData?.identityCard ?: "")
            )
        }
    }

    /**
     * 提交授信时的业务参数：各步骤的内容和设备信息，每部分以 JSON 字符串传递
     */
    class BusinessParameters(token: String?, data: CreditProcedureData) {
        val params: Map<String, String> = mapOf(
                "token" to (token ?: ""),
                "order_no" to (data.userEquipmentInfoData?.orderData?.order_no ?: ""),
                "real_name" to Gson().toJson(data.firstData),
                "person_info" to Gson().toJson(data.secondData),
                "address_info" to Gson().toJson(data.addressData?.address),
                "emergency_contact" to Gson().toJson(data.thirdData),
                "device_info" to Gson().toJson(data.userEquipmentInfoData)
        )
    }
}
