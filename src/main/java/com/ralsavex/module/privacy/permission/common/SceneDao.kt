package com.ralsavex.module.privacy.permission.common

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

/**
 * The scene grants stored in the privacy database.
 */
@Dao
internal interface SceneDao {
    @Query("SELECT * FROM scenes")
    fun loadAll(): List<SceneEntity>

    @Query("SELECT * FROM scenes WHERE scene_id IN (:sceneIds)")
    fun loadByScenes(sceneIds: Array<String>): List<SceneEntity>

    @Query("SELECT * FROM scenes WHERE permission = :permission AND scene_id = :sceneId")
    fun load(permission: String, sceneId: String): SceneEntity?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(scene: SceneEntity)

    @Delete
    fun delete(scene: SceneEntity)

    @Query("DELETE FROM scenes")
    fun deleteAll()
}
