/*
 * These are plain value holders whose fields are all nullable and default to null. Equality and
 * hashing are spelled out field by field, and each toString either lists the fields or hands off
 * to JsonUtils. ConfirmReceiveInfo travels through Java serialization. RecycleLastEvaInfo,
 * AttrMapVal and SmReNewTitle travel through Android Parcels, where each constructor taking a
 * Parcel must read fields in exactly the order writeToParcel wrote them. RecycleLastEvaInfo embeds
 * a list of AttrMapVal through AttrMapVal.CREATOR, so AttrMapVal's parcel layout is also part of
 * RecycleLastEvaInfo's layout.
 */
package com.ralbenor.platformsdk.components.module_recycle

import android.os.Parcel
import android.os.Parcelable
import com.ralbenor.platformsdk.util.JsonUtils
import java.io.Serializable

/**
 * The outer class has no state or members of its own and only groups the nested classes. Those
 * classes are nested rather than inner, so they are created without any RecycleCommonData
 * instance.
 */
class RecycleCommonData {

    /**
     * No serialVersionUID is declared, so the serialization runtime derives one from the class
     * structure. Adding, removing or retyping a field therefore stops older serialized instances
     * from being read back.
     */
    data class ConfirmReceiveInfo(
            var reOrderNo: String? = null,
            var confirm_money: String? = null,        // 实际收款金额
            var get_money_type: String? = null,
            var account_type: String? = null,
            var avatar: String? = null,        // 头像地址
            var account: String? = null,        // 收款账户
            var mall_coupon_explain: String? = null,
            var receive_time: String? = null,        // 收款时间
            var receive_explain: String? = null        // 收款说明
    ) : Serializable {

        /**
         * Field-by-field comparison in declaration order; two nulls count as equal. Because every
         * field is a var and takes part here and in hashCode, mutating an instance after adding it
         * to a HashSet or using it as a HashMap key makes it unfindable there.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ConfirmReceiveInfo) return false

            if (reOrderNo != other.reOrderNo)
                return false
            if (confirm_money != other.confirm_money)
                return false
            if (get_money_type != other.get_money_type)
                return false
            if (account_type != other.account_type)
                return false
            if (avatar != other.avatar)
                return false
            if (account != other.account)
                return false
            if (mall_coupon_explain != other.mall_coupon_explain)
                return false
            if (receive_time != other.receive_time)
                return false
            if (receive_explain != other.receive_explain)
                return false

            return true
        }

        /**
         * Folds each field in with the factor 31, and a null field adds 0. Int arithmetic wraps
         * silently on overflow, so large or negative results are normal.
         */
        override fun hashCode(): Int {
            var result = reOrderNo?.hashCode() ?: 0
            result = 31 * result + (confirm_money?.hashCode() ?: 0)
            result = 31 * result + (get_money_type?.hashCode() ?: 0)
            result = 31 * result + (account_type?.hashCode() ?: 0)
            result = 31 * result + (avatar?.hashCode() ?: 0)
            result = 31 * result + (account?.hashCode() ?: 0)
            result = 31 * result + (mall_coupon_explain?.hashCode() ?: 0)
            result = 31 * result + (receive_time?.hashCode() ?: 0)
            result = 31 * result + (receive_explain?.hashCode() ?: 0)
            return result
        }

        /**
         * Prints every field's raw value, including account and avatar, with null shown as the
         * text null.
         */
        override fun toString(): String {
            return "ConfirmReceiveInfo(reOrderNo=$reOrderNo, " +
                    "confirm_money=$confirm_money, get_money_type=$get_money_type, " +
                    "account_type=$account_type, avatar=$avatar, account=$account, " +
                    "mall_coupon_explain=$mall_coupon_explain, receive_time=$receive_time, " +
                    "receive_explain=$receive_explain)"
        }
    }

    /**
     * The fields are read-only vals, and this type is neither Serializable nor Parcelable, so it
     * cannot be put in an Intent or Bundle as it stands.
     */
    data class RecycleChooseSkuResult(
            val key: String? = null,
            val modelId: String? = null,
            val modelName: String? = null
    ) {

        // The string form of this result is its JSON serialization
        override fun toString(): String {
            // Any string interpolation or logging of this result therefore goes through JsonUtils
            // rather than the field-list format used by the sibling classes.
            return JsonUtils.toJson(this)
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is RecycleChooseSkuResult) return false

            if (key != other.key)
                return false
            if (modelId != other.modelId)
                return false
            if (modelName != other.modelName)
                return false

            return true
        }

        /**
         * For key "a" (hash 97), modelId null and modelName "b" (hash 98), the steps are 97, then
         * 31*97+0 = 3007, then 31*3007+98 = 93315.
         */
        override fun hashCode(): Int {
            var result = key?.hashCode() ?: 0
            result = 31 * result + (modelId?.hashCode() ?: 0)
            result = 31 * result + (modelName?.hashCode() ?: 0)
            return result
        }
    }

    /**
     * Holds one typed list followed by eleven strings, and all of them are mutable vars. The
     * parcel layout below depends on this exact order.
     */
    data class RecycleLastEvaInfo(
            var attr_map_val: MutableList<AttrMapVal>? = null,
            var brand_id: String? = null,
            var created_at: String? = null,
            var expired_at: String? = null,
            var model_id: String? = null,
            var model_name: String? = null,
            var price: String? = null,
            var pricing_at: String? = null,
            var resource_pic_url: String? = null,
            var type: String? = null,
            var updated_at: String? = null,
            var user_id: String? = null
    ) : Parcelable {
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<RecycleLastEvaInfo> = object : Parcelable.Creator<RecycleLastEvaInfo> {
                override fun createFromParcel(source: Parcel): RecycleLastEvaInfo {
                    return RecycleLastEvaInfo(source)
                }

                // Returns an array of the requested size filled with nulls; the caller fills it.
                override fun newArray(size: Int): Array<RecycleLastEvaInfo?> {
                    return arrayOfNulls(size)
                }
            }
        }

        /**
         * Reads the list first and then the eleven strings in the same order writeToParcel writes
         * them. A null list written by writeTypedList comes back as null from
         * createTypedArrayList, and null strings come back as null.
         */
        constructor(source: Parcel) : this(
                source.createTypedArrayList(AttrMapVal.CREATOR),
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

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is RecycleLastEvaInfo) return false

            // List equality is element by element, in order, using AttrMapVal.equals. The same
            // attributes in a different order make two instances unequal.
            if (attr_map_val != other.attr_map_val)
                return false
            if (brand_id != other.brand_id)
                return false
            if (created_at != other.created_at)
                return false
            if (expired_at != other.expired_at)
                return false
            if (model_id != other.model_id)
                return false
            if (model_name != other.model_name)
                return false
            if (price != other.price)
                return false
            if (pricing_at != other.pricing_at)
                return false
            if (resource_pic_url != other.resource_pic_url)
                return false
            if (type != other.type)
                return false
            if (updated_at != other.updated_at)
                return false
            if (user_id != other.user_id)
                return false

            return true
        }

        override fun hashCode(): Int {
            // The list's hash is built from each AttrMapVal's hashCode, so changing an element
            // inside the list changes this result too.
            var result = attr_map_val?.hashCode() ?: 0
            result = 31 * result + (brand_id?.hashCode() ?: 0)
            result = 31 * result + (created_at?.hashCode() ?: 0)
            result = 31 * result + (expired_at?.hashCode() ?: 0)
            result = 31 * result + (model_id?.hashCode() ?: 0)
            result = 31 * result + (model_name?.hashCode() ?: 0)
            result = 31 * result + (price?.hashCode() ?: 0)
            result = 31 * result + (pricing_at?.hashCode() ?: 0)
            result = 31 * result + (resource_pic_url?.hashCode() ?: 0)
            result = 31 * result + (type?.hashCode() ?: 0)
            result = 31 * result + (updated_at?.hashCode() ?: 0)
            result = 31 * result + (user_id?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "RecycleLastEvaInfo(attr_map_val=$attr_map_val, brand_id=$brand_id, " +
                    "created_at=$created_at, expired_at=$expired_at, model_id=$model_id, " +
                    "model_name=$model_name, price=$price, pricing_at=$pricing_at, " +
                    "resource_pic_url=$resource_pic_url, type=$type, updated_at=$updated_at, " +
                    "user_id=$user_id)"
        }

        override fun describeContents(): Int {
            // Returning 0 declares that no file descriptors are carried in the parcel.
            return 0
        }

        /**
         * flags is not used. Any field added, removed or reordered here must be mirrored in the
         * Parcel constructor above, or every later field is read into the wrong slot.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeTypedList(attr_map_val)
            dest.writeString(brand_id)
            dest.writeString(created_at)
            dest.writeString(expired_at)
            dest.writeString(model_id)
            dest.writeString(model_name)
            dest.writeString(price)
            dest.writeString(pricing_at)
            dest.writeString(resource_pic_url)
            dest.writeString(type)
            dest.writeString(updated_at)
            dest.writeString(user_id)

        }

    }

    /**
     * An id pair parcelled as two strings. Its layout sits inside RecycleLastEvaInfo's parcel via
     * writeTypedList and createTypedArrayList, so changing it shifts everything read after the
     * list there.
     */
    data class AttrMapVal(
            var attr_id: String? = null,
            var val_id: String? = null
    ) : Parcelable {
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<AttrMapVal> = object : Parcelable.Creator<AttrMapVal> {
                override fun createFromParcel(source: Parcel): AttrMapVal {
                    return AttrMapVal(source)
                }

                override fun newArray(size: Int): Array<AttrMapVal?> {
                    return arrayOfNulls(size)
                }
            }
        }

        /**
         * Reads attr_id before val_id, which matches the order in writeToParcel below.
         */
        constructor(source: Parcel) : this(
                source.readString(),
                source.readString()
        )

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is AttrMapVal) return false

            if (attr_id != other.attr_id)
                return false
            if (val_id != other.val_id)
                return false

            return true
        }

        override fun hashCode(): Int {
            var result = attr_id?.hashCode() ?: 0
            result = 31 * result + (val_id?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "AttrMapVal(attr_id=$attr_id, val_id=$val_id)"
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * This order must match the Parcel constructor. The two values stay in separate fields, so
         * swapping them would silently exchange the ids.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(attr_id)
            dest.writeString(val_id)
        }

    }

    /**
     * title and list are read-only, while bonus_text is a var that can be changed after
     * construction.
     */
    data class SmReNewTitle(
            val title: String? = null,
            val list: MutableList<String>? = null,
            var bonus_text: String? = null
    ) : Parcelable {
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<SmReNewTitle> = object : Parcelable.Creator<SmReNewTitle> {
                override fun createFromParcel(source: Parcel): SmReNewTitle {
                    return SmReNewTitle(source)
                }

                override fun newArray(size: Int): Array<SmReNewTitle?> {
                    return arrayOfNulls(size)
                }
            }
        }

        /**
         * createStringArrayList returns a new ArrayList, or null when a null list was written, so
         * list can be null after unparcelling.
         */
        constructor(source: Parcel) : this(
                source.readString(),
                source.createStringArrayList(),
                source.readString()
        )

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is SmReNewTitle) return false

            if (title != other.title)
                return false
            // Order-sensitive comparison: lists ["a","b"] and ["b","a"] are unequal, while two
            // null lists are equal.
            if (list != other.list)
                return false
            if (bonus_text != other.bonus_text)
                return false

            return true
        }

        override fun hashCode(): Int {
            var result = title?.hashCode() ?: 0
            result = 31 * result + (list?.hashCode() ?: 0)
            result = 31 * result + (bonus_text?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "SmReNewTitle(title=$title, list=$list, bonus_text=$bonus_text)"
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Writes title, then the list, then bonus_text, mirroring the read order of the Parcel
         * constructor.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(title)
            dest.writeStringList(list)
            dest.writeString(bonus_text)
        }

    }
}
