/*
 * Room row for one privacy scene of one permission, recording its name, description, whether it is
 * granted and a timestamp.
 */
package com.ralsavex.module.privacy.permission.common

import androidx.room.ColumnInfo
import androidx.room.Entity

/**
 * The composite key of permission plus scene_id allows at most one row per scene for each
 * permission.
 */
@Entity(tableName = "scenes", primaryKeys = ["permission", "scene_id"])
internal data class SceneEntity(
        @ColumnInfo(name = "permission")
        val permission: String,
        @ColumnInfo(name = "scene_id")
        val sceneId: String,
        @ColumnInfo(name = "scene_name")
        val sceneName: String,
        @ColumnInfo(name = "description")
        val description: String,
        @ColumnInfo(name = "granted")
        val granted: Boolean,
        @ColumnInfo(name = "update_time")
        val updateTime: Long
) {
    /**
     * Writes out every column by name.
     */
    override fun toString(): String {
        return "permission='$permission' sceneId='$sceneId' sceneName='$sceneName' description='$description' granted=$granted updateTime=$updateTime"
    }
}
