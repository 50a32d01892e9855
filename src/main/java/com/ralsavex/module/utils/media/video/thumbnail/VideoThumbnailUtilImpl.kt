/*
 * Produces a cover bitmap for a local video file by trying several extraction routes in a fixed
 * order, ending with a bundled placeholder image. createThumbnail(File) runs steps v1 to v4 and
 * then v999 until one of them yields a non-null bitmap. It catches every throwable, appends its
 * text to an error string and moves on to the next step. The result, the last step tried and the
 * collected errors go to a lazily created APM logger, and the two-argument overload reuses the
 * same chain to save the bitmap to a file.
 */
package com.ralsavex.module.utils.media.video.thumbnail

import android.content.ContentUris
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.MediaMetadataRetriever
import android.media.ThumbnailUtils
import android.os.Build
import android.provider.MediaStore
import android.util.Size

import com.ralsavex.module.apm.log.APMLogger
import com.ralsavex.module.coreutils.impl.UtilExport
import com.ralsavex.module.utils.media.R

import java.io.File
import java.io.IOException

internal class VideoThumbnailUtilImpl : VideoThumbnailUtil {

    /**
     * 创建视频封面
     */
    private fun createVideoCoverImageV1(videoFile: File): Bitmap? {
        val videoPath = videoFile.absolutePath
        // If setDataSource or getFrameAtTime throws, release still runs; the caller catches
        // the throwable and moves on to v2.
        val mmr = MediaMetadataRetriever()
        try {
            mmr.setDataSource(videoPath)
            // A negative time lets the retriever return any frame it considers representative.
            return mmr.getFrameAtTime(-1)
        } finally {
            try {
                mmr.release()
            } catch (e: IOException) {
                // An IOException from release is rewrapped so that the caller's Throwable catch
                // still sees it.
                throw RuntimeException(e)
            }
        }
    }

    private fun createVideoCoverImageV2(videoFile: File): Bitmap? {
        // The File and Size overload exists only from API 29, so older devices get null here and
        // the chain continues.
        if (Build.VERSION.SDK_INT >= 29) {
            return ThumbnailUtils.createVideoThumbnail(videoFile, Size(COVER_IMAGE_SIZE, COVER_IMAGE_SIZE), null)
        }
        return null
    }

    private fun createVideoCoverImageV3(videoFile: File): Bitmap? {
        // This path-based call can return null when no frame can be read.
        return ThumbnailUtils.createVideoThumbnail(
            videoFile.absolutePath,
            MediaStore.Images.Thumbnails.MINI_KIND
        )
    }

    private fun createVideoCoverImageV4(videoFile: File): Bitmap? {
        if (Build.VERSION.SDK_INT >= 29) {
            val resolver = UtilExport.APP.context.contentResolver
            val projection = arrayOf(MediaStore.Video.Media._ID)
            // Matches the MediaStore row whose DATA column equals the absolute path, so only
            // videos that MediaStore has indexed are found.
            val selection = MediaStore.Video.Media.DATA + " = ?"
            val selectionArgs = arrayOf(videoFile.absolutePath)
            // A null cursor or no matching row leaves videoId null, and only the first row's id is
            // used.
            val videoId = resolver.query(
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection,
                selection, selectionArgs, null
            )?.use {
                if (it.moveToFirst()) {
                    val idIndex = it.getColumnIndexOrThrow(MediaStore.Video.Media._ID)
                    it.getLong(idIndex)
                } else {
                    null
                }
            }
            if (videoId != null) {
                val videoUri = ContentUris.withAppendedId(
                    MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                    videoId
                )
                return resolver.loadThumbnail(videoUri, android.util.Size(COVER_IMAGE_SIZE, COVER_IMAGE_SIZE), null)
            }
        }
        return null
    }

    private fun createVideoCoverImageV999(videoFile: File): Bitmap? {
        // Ignores the video and decodes a bundled placeholder, so this step fails only if that
        // resource cannot be decoded.
        return BitmapFactory.decodeResource(
            UtilExport.APP.context.resources,
            R.drawable.util_media_video_thumbnail_default
        )
    }

    /**
     * 从视频文件创建封面并将封面图压缩保存到目标文件
     */
    override fun createThumbnail(videoFile: File, thumbnailFile: File): Boolean {
        // This is null only when every step, the placeholder included, has failed, and in that
        // case nothing is written.
        val coverBitmap = createThumbnail(videoFile)
        if (coverBitmap == null) {
            return false
        } else {
            return UtilExport.BITMAP.compressAndSaveBitmap(coverBitmap, thumbnailFile, null)
        }
    }

    private val apmLogger: APMLogger by lazy {
        APMLogger.create("zzvideo")
    }

    /**
     * 从视频文件创建封面但不保存到文件
     */
    override fun createThumbnail(videoFile: File): Bitmap? {
        var thumbnail: Bitmap? = null
        // Names the last step attempted, and steps v2 onward set it even when they threw; for
        // example, v1 and v2 failing and v3 succeeding logs v3.
        var method = ""
        // Collects failures such as "[v1]...[v2]..." and is logged on success too, so a success
        // record can still show earlier failures.
        var exception = ""
        try {
            thumbnail = createVideoCoverImageV1(videoFile)
            method = "v1"
        } catch (throwable: Throwable) {
            exception += "[v1]${throwable}"
        }

        if (thumbnail == null) {
            try {
                thumbnail = createVideoCoverImageV2(videoFile)
            } catch (throwable: Throwable) {
                exception += "[v2]${throwable}"
            }
            method = "v2"
        }

        if (thumbnail == null) {
            try {
                thumbnail = createVideoCoverImageV3(videoFile)
            } catch (throwable: Throwable) {
                exception += "[v3]${throwable}"
            }
            method = "v3"
        }

        if (thumbnail == null) {
            try {
                thumbnail = createVideoCoverImageV4(videoFile)
            } catch (throwable: Throwable) {
                exception += "[v4]${throwable}"
            }
            method = "v4"
        }

        if (thumbnail == null) {
            try {
                thumbnail = createVideoCoverImageV999(videoFile)
            } catch (throwable: Throwable) {
                exception += "[v999]${throwable}"
            }
            method = "v999"
        }

        if (thumbnail == null) {
            apmLogger.info(
                "createVideoThumbnailFail",
                "videoPath", videoFile.absolutePath,
                "videoSize", videoFile.length().toString(),
                "method", method,
                "exception", exception
            )
        } else {
            apmLogger.info(
                "createVideoThumbnailSuccess",
                "videoPath", videoFile.absolutePath,
                "videoSize", videoFile.length().toString(),
                "method", method,
                "exception", exception
            )
        }

        return thumbnail
    }

    companion object {
        /**
         * Used as both the width and the height of the size requested in v2 and v4.
         */
        private const val COVER_IMAGE_SIZE = 512
    }
}
