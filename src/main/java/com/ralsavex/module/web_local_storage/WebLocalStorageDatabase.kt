/*
 * Room database, at schema version 1, that holds one entity table and exposes its DAO.
 */
package com.ralsavex.module.web_local_storage

import androidx.room.Database
import androidx.room.RoomDatabase

@Database(
    version = 1,
    entities = [
        WebLocalStorageItemEntity::class
    ]
)
abstract class WebLocalStorageDatabase : RoomDatabase() {

    abstract fun WebLocalStorageDao() : WebLocalStorageDao

}
