/*
 * Carries screen timing data for the credit module through Android's Parcelable, and converts
 * pairs of millisecond timestamp strings into whole-minute gaps; only the six constructor fields
 * travel through a parcel.
 */
package com.ralbenor.module_credit.entity

import android.os.Parcel
import android.os.Parcelable
import com.ralbenor.platformsdk.util.StringUtils

data class TimeData(
    var browseStartTime: String? = "",
    var app_install_time: String? = "",
    var auth_residence_time: Int = 0,
    var person_residence_time: Int = 0,
    var emergency_residence_time: Int = 0,
    var browse_time: Long = 0L,
) : Parcelable {

    /**
     * Body properties are not written by writeToParcel, so after unparceling they are back to
     * empty strings.
     */
    var authStartTime: String = ""
    var authEndTime: String = ""

    var personStartTime: String = ""
    var personEndTime: String = ""
    var emergencyStartTime: String = ""
    var emergencyEndTime: String = ""
    var browseEndTime: String = ""

    /**
     * Reads in exactly the order writeToParcel writes; reordering either side alone shifts every
     * later value.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readLong()
    )

    /**
     * 获取两个时间之间的分钟数
     */
    private fun getGapMinutes(startDate: String, endDate: String): Int {
        var startTs = 0L
        var endTs = 0L
        // If parsing throws, any timestamp not yet parsed stays 0, so the gap is measured against
        // zero.
        try {
            startTs = StringUtils.parseLong(startDate)
            endTs = StringUtils.parseLong(endDate)
        } catch (e: Exception) {
        }
        // Millisecond difference truncated to minutes: start "60000", end "180000" gives 120000 /
        // 60000 = 2; an end before the start gives a negative count.
        val personInter = endTs - startTs
        return (personInter / (1000 * 60)).toInt()
    }

    fun getMinuteTime(start: String, end: String): Int {
        return getGapMinutes(start, end)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(browseStartTime)
        parcel.writeString(app_install_time)
        parcel.writeInt(auth_residence_time)
        parcel.writeInt(person_residence_time)
        parcel.writeInt(emergency_residence_time)
        parcel.writeLong(browse_time)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TimeData> = object : Parcelable.Creator<TimeData> {
            override fun createFromParcel(source: Parcel): TimeData {
                return TimeData(source)
            }

            override fun newArray(size: Int): Array<TimeData?> {
                return arrayOfNulls(size)
            }
        }
    }
}
