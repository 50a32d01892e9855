/*
 * Describes one cached image file: its own url, the normalized origin url it is grouped under,
 * size, quality, format, local path and creation time in milliseconds.
 */
package com.ralsavex.module.shared_image_cache

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.Index
import androidx.room.PrimaryKey

@Entity(
        tableName = "shared_image_cache",
        indices = [(Index(value = ["url"], unique = true))]
)
/**
 * url is unique in the table, so a second entry for the same url is ignored on insert rather than
 * replacing the first.
 */
data class SharedImageCacheEntity(

        @PrimaryKey(autoGenerate = true)
        val id: Long = 0,

        @ColumnInfo(name = "url")
        val url: String,

        @ColumnInfo(name = "origin_url")
        val originUrl: String,

        @ColumnInfo(name = "w")
        val width: Int,

        @ColumnInfo(name = "h")
        val height: Int,

        @ColumnInfo(name = "qa")
        val quality: Int,

        @ColumnInfo(name = "image_format")
        val imageFormat: String,

        @ColumnInfo(name = "file_path")
        val filePath: String,

        @ColumnInfo(name = "create_time")
        val createTime: Long,
) {
    // Computed from width and height when the object is built and not stored as a column; a side
    // of 0 gives an area of 0.
    @Ignore
    val imageArea = width * height

    // Leaves out id.
    override fun toString(): String {
        return "url='$url'," +
                " origin_url='$originUrl'," +
                " width=$width," +
                " height=$height," +
                " quality=$quality," +
                " imageFormat=$imageFormat," +
                " filePath='$filePath'," +
                " createTime='$createTime'"
    }
}
