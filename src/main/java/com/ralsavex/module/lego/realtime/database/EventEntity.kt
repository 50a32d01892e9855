package com.ralsavex.module.lego.realtime.database

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "lego_realtime_event")
data class EventEntity(
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0,

    @ColumnInfo(name = "data")
    var data: String,

    @ColumnInfo(name = "status")
    var status: String
) {
    override fun toString(): String {
        return "EventDataEntity(id=$id, data='$data', status='$status')"
    }
}
