/*
 * Room database at schema version 1 holding only EventEntity rows, reached through the abstract
 * eventDao.
 */
package com.ralsavex.module.lego.realtime.database

import androidx.room.Database
import androidx.room.RoomDatabase

@Database(
    entities = [EventEntity::class],
    version = 1,
    exportSchema = false,
)
abstract class LegoEventDatabase : RoomDatabase() {
    abstract fun eventDao(): EventDao
}
