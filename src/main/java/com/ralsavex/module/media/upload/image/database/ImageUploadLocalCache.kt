/*
 * Describes one row of a Room table that caches an uploaded image. Each row stores the upload URL
 * and the md5, phash and size of both the uploaded image and its origin. Rows are looked up by
 * cache_key.
 */
package com.ralsavex.module.media.upload.image.database

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import com.ralsavex.module.coreutils.impl.UtilExport

/**
 * The unique index on cache_key means a REPLACE insert with an existing key removes the old row
 * instead of adding a second one.
 */
@Entity(
    tableName = "image_upload_local_cache",
    indices = [Index(value = ["cache_key"], unique = true)]
)
data class ImageUploadLocalCache(
    @PrimaryKey(autoGenerate = true)
    val id: Long = 0L,
    @ColumnInfo(name = "cache_key")
    val cacheKey: String,
    @ColumnInfo(name = "url")
    val url: String,
    @ColumnInfo(name = "md5")
    val md5: String,
    @ColumnInfo(name = "phash")
    val phash: String,
    @ColumnInfo(name = "width")
    val width: Int,
    @ColumnInfo(name = "height")
    val height: Int,
    @ColumnInfo(name = "origin_md5")
    val originMd5: String,
    @ColumnInfo(name = "origin_phash")
    val originPHash: String,
    @ColumnInfo(name = "originWidth")
    val originWidth: Int,
    @ColumnInfo(name = "originHeight")
    val originHeight: Int,
    @ColumnInfo(name = "create_time")
    val createTime: Long
) {

    /**
     * Returns true only when url, md5, phash, originMd5 and originPHash all pass the
     * UtilExport.STRING.isEmpty(..., true) check; cacheKey, sizes and createTime are not checked.
     */
    fun isValid(): Boolean = !UtilExport.STRING.isEmpty(
        url,
        true
    ) && !UtilExport.STRING.isEmpty(
        md5,
        true
    ) && !UtilExport.STRING.isEmpty(phash, true) && !UtilExport.STRING.isEmpty(
        originMd5,
        true
    ) && !UtilExport.STRING.isEmpty(originPHash, true)

    override fun toString(): String {
        return "id=$id" +
                ", cacheKey='$cacheKey'" +
                ", url='$url'" +
                ", md5='$md5'" +
                ", phash='$phash'" +
                ", width=$width" +
                ", height=$height" +
                ", originMd5=$originMd5" +
                ", originPHash=$originPHash" +
                ", createTime='$createTime'" +
                ", originWidth=$originWidth" +
                ", originHeight=$originHeight"
    }
}
