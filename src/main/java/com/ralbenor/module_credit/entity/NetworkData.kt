/*
 * Parcelable holder of five network and location strings. writeToParcel writes the fields in a
 * fixed order, and the Parcel constructor reads them back in that same order, so both must change
 * together whenever a field is added, removed or moved. CREATOR, which Android's Parcelable
 * contract requires, sends unparceling to that constructor. setData fills all five fields in one
 * call and turns any null argument into an empty string.
 */
package com.ralbenor.module_credit.entity

import android.os.Parcel
import android.os.Parcelable

data class NetworkData(
    var wifi_name: String? = "",              // WIFI名字
    var remote_ip: String? = "",              // 远程ip地址
    var operators: String? = "",              // 运营商
    var website_name: String? = "",           // 当前网络名称
    var website_address: String? = ""         // 当前位置地址
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NetworkData> = object : Parcelable.Creator<NetworkData> {

            override fun createFromParcel(parcel: Parcel): NetworkData {
                return NetworkData(parcel)
            }

            override fun newArray(size: Int): Array<NetworkData?> {
                return arrayOfNulls<NetworkData>(size)
            }
        }
    }

    /**
     * Reads are positional: the first string read becomes wifi_name because wifi_name is written
     * first.
     */
    constructor(source: Parcel) : this(
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString()
    )

    /**
     * Argument order differs from field order: operator goes to operators, networktypename to
     * website_name and gpsaddress to website_address.
     */
    fun setData(
        operator: String?,
        remoteip: String?,
        gpsaddress: String?,
        networktypename: String?,
        wifiname: String?
    ) {
        this.wifi_name = wifiname?:""
        this.remote_ip = remoteip?:""
        this.operators = operator?:""
        this.website_name = networktypename?:""
        this.website_address = gpsaddress?:""
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeString(wifi_name)
            writeString(remote_ip)
            writeString(operators)
            writeString(website_name)
            writeString(website_address)
        }
    }
}
