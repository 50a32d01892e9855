/*
 * Holds an order's string fields in a mutable data class and passes them between Android
 * components through Parcel. writeToParcel and the Parcel constructor must use the same
 * eight-field order, because values are read back by position. setData, setIsSecurity and clean
 * change fields in place and store nulls as empty strings. When PatchProxy reports a call as
 * supported, its result takes the place of the method body.
 */
package com.ralbenor.module_credit.entity

import android.os.Parcel
import android.os.Parcelable
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import kotlin.jvm.JvmField

public data class OrderData(var order_no: String? = "", var is_hit_white: String? = "",
                            var userId: String? = "",
                            var product_id: String? = "",
                            var lease: String? = "", var sku_id: String? = "",
                            var couponId: String? = "",
                            var is_security: String? = "") : Parcelable {

    /**
     * Reads the eight strings in the order writeToParcel writes them. Any mismatch would shift
     * values into the wrong fields.
     */
    constructor(source: Parcel) : this(source.readString(), source.readString(), source.readString(),
            source.readString(), source.readString(), source.readString(), source.readString(),
            source.readString())

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // If PatchProxy marks this call as supported, the writes below are skipped.
        if (PatchProxy.proxy(arrayOf<Any>(dest, flags), this, changeQuickRedirect, false, 27188, arrayOf<Class<*>>(Parcel::class.java, Integer.TYPE), Void.TYPE).isSupported) {
            return
        }
        dest.writeString(order_no)
        dest.writeString(is_hit_white)
        dest.writeString(userId)
        dest.writeString(product_id)
        dest.writeString(lease)
        dest.writeString(sku_id)
        dest.writeString(couponId)
        dest.writeString(is_security)
    }

    /**
     * Leaves is_hit_white and is_security untouched. Each null argument is stored as "", so
     * setData(null, "7", ...) gives couponId = "" and product_id = "7".
     */
    public fun setData(user_coupon_id: String?, product_id: String?, lease: String?, order_no: String?, sku_id: String?, userid: String?): Unit {
        this.order_no = order_no ?: ""
        this.userId = userid ?: ""
        this.product_id = product_id ?: ""
        this.lease = lease ?: ""
        this.sku_id = sku_id ?: ""
        this.couponId = user_coupon_id ?: ""
    }

    /**
     * Returns this so the call can be chained.
     */
    public fun setIsSecurity(con: String? = ""): OrderData {
        is_security = con ?: ""
        return this
    }

    /**
     * Resets all eight fields to empty strings, not null.
     */
    public fun clean(): Unit {
        order_no = ""
        userId = ""
        product_id = ""
        is_hit_white = ""
        lease = ""
        sku_id = ""
        couponId = ""
        is_security = ""
    }


    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
        @JvmField
        val CREATOR: Parcelable.Creator<OrderData> = object : Parcelable.Creator<OrderData> {
            var changeQuickRedirect: ChangeQuickRedirect? = null
            override fun createFromParcel(source: Parcel): OrderData {
                // Checks the creator's own changeQuickRedirect field. A supported proxy result is
                // returned instead of reading the parcel.
                val proxy = PatchProxy.proxy(arrayOf<Any>(source), this, changeQuickRedirect, false, 27194, arrayOf<Class<*>>(Parcel::class.java), OrderData::class.java)
                return if (proxy.isSupported) proxy.result as OrderData else OrderData(source)
            }

            override fun newArray(size: Int): Array<OrderData?> {
                return arrayOfNulls<OrderData>(size)
            }
        }
    }
}
