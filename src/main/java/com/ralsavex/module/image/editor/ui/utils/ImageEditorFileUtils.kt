/*
 * Creates target files for edited images inside a cache folder that is set up on first use, and
 * writes bitmaps to disk. createEditorFile asks getImageCacheDir for the "image" subfolder. That
 * in turn asks getCacheDir for the "image_editor" folder, which sits in the external cache and
 * falls back to the app's internal cache. Both folders are kept in the object's fields after the
 * first successful lookup, so later calls skip the disk work. saveBitmap clears the target, makes
 * its parent folder, compresses the bitmap into it and deletes the partial file if anything
 * throws.
 */
package com.ralsavex.module.image.editor.ui.utils

import android.content.Context
import android.graphics.Bitmap
import android.os.Environment
import com.dortefen.ralsavex.support.zlog.main.ZLog
import java.io.File
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.Locale

object ImageEditorFileUtils {

    private const val TAG = "ImageEditorFileUtils"

    /**
     * 图片编辑的缓存目录名称
     */
    private const val MEDIA_STORE_DIR_NAME = "image_editor"

    /**
     * 图片编辑后生成的图片路径前缀
     */
    private const val MEDIA_STORE_IMAGE_EDIT_FILE_NAME_PREFIX = "editor"

    /**
     * 图片编辑缓存目录
     */
    private var cacheDir: File? = null

    /**
     * 存储编辑图片的目录
     */
    private var imageCacheDir: File? = null

    /**
     * Only builds the File object and never creates it on disk; returns null when no cache folder
     * can be made. Re-editing reuses the old name's prefix: "photo.jpg" gives
     * "photo_editor_<time>.png", and "photo_editor_20210915-113440766.png" gives "photo_" again,
     * so prefixes don't pile up. With no old path the name is "editor_<time>.png".
     */
    fun createEditorFile(context: Context, oldFilePath: String? = null): File? {
        val imageCacheDir = getImageCacheDir(context) ?: return null
        val oldNamePrefix = if (oldFilePath == null) {
            ""
        } else {
            val oldFileName = File(oldFilePath).nameWithoutExtension
            val replaceName = "${oldFileName}_"
            // When the old name has no "editor" in it, substringBefore returns the whole "name_"
            // string.
            replaceName.substringBefore(MEDIA_STORE_IMAGE_EDIT_FILE_NAME_PREFIX)
        }
        return File(imageCacheDir, "$oldNamePrefix${MEDIA_STORE_IMAGE_EDIT_FILE_NAME_PREFIX}_${getFileNameSuffix()}.png")
    }


    /**
     * 获取图编缓存目录
     *
     * @param context
     * @return 图编对应的缓存文件
     */
    private fun getCacheDir(context: Context): File? {
        // Returns the folder stored by an earlier successful call.
        cacheDir?.let {
            return it
        }
        // Prefers the external cache, and uses the internal cache only when that lookup yields
        // null.
        var cacheDir: File? = getExternalCacheDir(context)
        if (cacheDir == null) {
            cacheDir = context.cacheDir
        }
        if (cacheDir == null) {
            ZLog.warn("[ImageEditorFileUtils] -> getMediaStoreCacheDir err, cacheDir is null")
            return null
        }
        val mediaStoreDir = File(cacheDir, MEDIA_STORE_DIR_NAME)
        // mkdirs returns false when the folder already exists, so success is judged by exists()
        // below.
        mediaStoreDir.mkdirs()
        if (!mediaStoreDir.exists()) {
            // 正常来说不会执行到这
            ZLog.warn("[ImageEditorFileUtils] -> getMediaStoreCacheDir err, mediaStoreDir is null")
            return null
        }
        // The folder is stored only on success, so a failed call is retried next time.
        this.cacheDir = mediaStoreDir
        return mediaStoreDir
    }

    /**
     * 获取外部缓存目录
     *
     * @param context
     * @return 外部缓存目录
     */
    private fun getExternalCacheDir(context: Context): File? {
        var externalCacheDir: File? = null
        try {
            // External cache is used when storage is mounted or is not removable; any exception is
            // logged and yields null, so the caller falls back.
            val state = Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()
            val isRemovable = Environment.isExternalStorageRemovable()
            if (state || !isRemovable) {
                externalCacheDir = context.externalCacheDir
            }
        } catch (throwable: Exception) {
            ZLog.warnThrowable("[ImageEditorFileUtils] -> getExternalCacheDir err", throwable)
        }
        return externalCacheDir
    }

    /**
     * 创建文件名后缀
     * 例如 : 20210915-113440766
     *
     * @return 文件名后缀
     */
    private fun getFileNameSuffix(): String = SimpleDateFormat("yyyyMMdd-HHmmssSSS", Locale.getDefault())
            .format(System.currentTimeMillis())

    /**
     * 获取存储编辑后图片目录
     *
     * @param context
     * @return 目录
     */
    private fun getImageCacheDir(context: Context): File? {
        imageCacheDir?.let {
            return it
        }
        getCacheDir(context) ?: run {
            ZLog.warn("[ImageEditorFileUtils] -> getMediaStoreCacheImageDir err, mediaStoreDir is null")
            return null
        }
        // Reads the cacheDir field, which getCacheDir has just set because it returned non-null.
        val mediaStoreCacheImageDir = File(cacheDir, "image")
        mediaStoreCacheImageDir.mkdirs()
        if (!mediaStoreCacheImageDir.exists()) {
            // 正常来说不会执行到这
            ZLog.warn("[ImageEditorFileUtils] -> getMediaStoreCacheImageDir err, mediaStoreCacheImageDir is null")
            return null
        }
        imageCacheDir = mediaStoreCacheImageDir
        return mediaStoreCacheImageDir
    }

    /**
     * 创建本地目录
     *
     * @param file 需要创建的文件
     */
    fun createDir(file: File?): Boolean {
        if (file != null) {
            val result = file.mkdirs()
            // An already existing folder counts as success even though mkdirs returns false.
            return result || file.exists()
        }
        return false
    }

    /**
     * 删除文件
     *
     * @param file 需要删除的文件
     * @return true 文件不存在、删除成功
     *         false 文件存在,但是删除失败
     */
    fun deleteFile(file: File): Boolean {
        // A missing file counts as success, so callers can call this unconditionally.
        if (!file.exists()) {
            return true
        }
        return if (file.isDirectory) {
            file.deleteRecursively()
        } else {
            file.delete()
        }
    }

    /**
     *  保存图片到本地
     *
     * @param bitmap
     * @param format
     * @param quality
     * @param file
     * @return
     */
    fun saveBitmap(bitmap: Bitmap?, format: Bitmap.CompressFormat, quality: Int, file: File): Boolean {
        // Returns false without touching the file when there is nothing to write.
        if (bitmap == null || bitmap.isRecycled) {
            return false
        }
        var out: FileOutputStream? = null
        try {
            // Both results are ignored; a failure here surfaces when the stream is opened below.
            deleteFile(file)
            createDir(file.parentFile)
            out = FileOutputStream(file)
            // The return value of compress is not checked; true is returned whenever nothing
            // throws.
            bitmap.compress(format, quality, out)
            out.flush()
        } catch (throwable: Throwable) {
            // Removes the half-written file so no corrupt image is left behind.
            deleteFile(file)
            ZLog.warnThrowable("[ImageEditorFileUtils] -> saveBitmap error", throwable)
            return false
        } finally {
            if (out != null) {
                try {
                    // Close errors are swallowed and do not change the result.
                    out.close()
                } catch (e: Exception) {
                }
            }
        }
        return true
    }
}
