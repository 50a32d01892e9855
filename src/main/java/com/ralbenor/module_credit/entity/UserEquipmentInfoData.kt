/*
 * Holds a snapshot of device, network, order, location and time data as seven nullable sections,
 * and lets Android pass it between components as a Parcelable. The secondary constructor reads the
 * fields in the same order that writeToParcel writes them, and CREATOR hands that constructor to
 * the platform, so the two must change together. Companion helpers turn any object or list into a
 * JSON string with Gson, and return an empty string for a null object.
 */
package com.ralbenor.module_credit.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson

data class UserEquipmentInfoData(
    var black_box: String? = "",
    var networkData: NetworkData? = NetworkData(),
    var systemData: SystemData? = SystemData(),
    var gsonData: GsonData? = GsonData(),
    var orderData: OrderData? = OrderData(),
    var gpsData: GPSData? = GPSData(),
    var timeData: TimeData? = TimeData()
):Parcelable {

    // Not part of the constructor, so it is left out of equals, hashCode, toString and the parcel
    var timeDelayBlackBox = ""
        set(value) {
            field = value
        }

    /**
     * Reads in exactly the order writeToParcel writes, so reordering either side shifts every
     * later field.
     */
    constructor(source: Parcel) : this(
            source.readString(),
            source.readParcelable<NetworkData>(NetworkData::class.java.classLoader),
            source.readParcelable<SystemData>(SystemData::class.java.classLoader),
            source.readParcelable<GsonData>(GsonData::class.java.classLoader),
            source.readParcelable<OrderData>(OrderData::class.java.classLoader),
            source.readParcelable<GPSData>(GPSData::class.java.classLoader),
            source.readParcelable<TimeData>(TimeData::class.java.classLoader)
    )

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(black_box)
        // Passes 0 rather than the caller's flags, so nested sections are written without those
        // flags.
        writeParcelable(networkData, 0)
        writeParcelable(systemData, 0)
        writeParcelable(gsonData, 0)
        writeParcelable(orderData, 0)
        writeParcelable(gpsData, 0)
        writeParcelable(timeData, 0)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserEquipmentInfoData> = object : Parcelable.Creator<UserEquipmentInfoData> {
            override fun createFromParcel(source: Parcel): UserEquipmentInfoData = UserEquipmentInfoData(source)
            override fun newArray(size: Int): Array<UserEquipmentInfoData?> = arrayOfNulls(size)
        }

        @JvmStatic
        fun getGsonForObj(any: Any?): String {
            // A null object gives an empty string, not the JSON text null.
            if (any == null) {
                return ""
            }
            return Gson().toJson(any)?:""
        }

        fun <T> getGsonForListToString(list: ArrayList<T>): String {
            return Gson().toJson(list)?:""
        }

        /**
         * Same output as the ArrayList overload, for read-only lists.
         */
        fun <T> getGsonForListToString(list: List<T>): String {
            return Gson().toJson(list)?:""
        }

    }
}
