/*
 * Room database at schema version 1 whose only table holds SceneEntity rows, read and written
 * through sceneDao.
 */
package com.ralsavex.module.privacy.permission.common

import androidx.room.Database
import androidx.room.RoomDatabase

@Database(entities = [SceneEntity::class], version = 1)
internal abstract class PrivacyDatabase : RoomDatabase() {
    abstract fun sceneDao(): SceneDao
}
