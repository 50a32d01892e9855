/*
 * File helpers: recursive delete, download from a URL into a file, and preparing an image cache
 * file next to a .nomedia marker. Delete and download report their outcome as a Boolean and
 * swallow exceptions, while prepare lets IOException propagate to the caller.
 */
package com.ralsavex.module.webview.common.util

import com.dortefen.ralsavex.support.zlog.main.ZLog
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.net.URL

object FileUtils {
    /**
     * 删除文件或者文件夹.
     *
     * @param dir 文件或者文件夹路径
     * @return 删除是否成功
     */
    fun deleteFileOrDir(dir: File?): Boolean {
        // A null or nonexistent path counts as success, so deleting the same path twice still
        // returns true.
        if (dir == null) {
            return true
        }
        try {
            if (!dir.exists()) {
                return true
            }
            if (dir.isFile) {
                return dir.delete()
            } else if (dir.isDirectory) {
                val tempFiles = dir.listFiles()
                // listFiles returns null on an I/O error, and in that case it just tries to delete
                // the directory itself.
                if (tempFiles == null || tempFiles.isEmpty()) {
                    return dir.delete()
                } else {
                    for (file in tempFiles) {
                        // Stops at the first child that fails, leaving the remaining entries and
                        // the directory in place.
                        if (!deleteFileOrDir(file)) {
                            return false
                        }
                    }
                    return dir.delete()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Reached when the path is neither a file nor a directory, or after an exception.
        return false
    }


    /**
     * 下载文件.
     *
     * @param url  远程文件url
     * @param destFile 下载的文件
     * @return 下载是否成功
     */
    fun downloadFile(url: String, destFile: File): Boolean {
        return try {
            val remote = URL(url)
            // use closes both streams even when the copy throws.
            remote.openStream().use { `in` ->
                FileOutputStream(destFile).use { outputStream ->
                    `in`.copyTo(outputStream)
                    outputStream.flush()
                }
            }
            true
        } catch (throwable: Throwable) {
            ZLog.logThrowable("downloadFile error", throwable)
            // Removes any partly written file, so a failed download leaves no truncated result.
            destFile.delete()
            false
        }
    }

    /**
     * 写入图片缓存文件之前，检查并初始化
     * @param file 原图或者缩略图
     */
    @Throws(IOException::class)
    fun prepareImgCacheFile(file: File) {
        // The result is ignored; if the directory cannot be made, createNewFile below throws
        // IOException.
        file.parentFile?.mkdirs()
        // 创建.nomedia文件 (使图片不被Gallery加载到)
        File(file.parentFile, ".nomedia").also {
            if (it.exists().not()) {
                it.createNewFile()
            }
        }

        // Creates an empty file only if it is absent; an existing file is left untouched.
        file.createNewFile()
    }
}
