/*
 * Small file helpers that create a directory, test whether a path is missing or empty, and append
 * text to a file, creating the file first when it is absent.
 */
package com.ralsavex.module.lego.logic.utils

import android.util.Log
import com.ralsavex.module.lego.logic.logger.Logger
import java.io.File
import java.io.FileWriter
import java.io.IOException

object FileUtils {

    private val TAG = Logger.makeLogTag(FileUtils::class.java)

    /**
     * Returns true only when the directory did not exist before and mkdirs created it.
     */
    fun createDir(dir: File): Boolean {
        if (!dir.exists()) {
            return dir.mkdirs()
        }
        return false
    }

    fun isEmptyDirectory(dir: File): Boolean {
        // A missing path counts as empty. An existing non-directory is never empty, and a null
        // listing counts as zero entries.
        return !dir.exists() || (dir.isDirectory && (dir.listFiles()?.size ?: 0) == 0)
    }

    /**
     * 保存内容到文件中
     * @param file 文件
     * @param content  内容
     */
    @Throws(IOException::class)
    fun saveContentToFile(file: File, content: String) {
        if (!file.exists()) {
            file.createNewFile()
        }
        var fw: FileWriter? = null
        try {
            // Opens in append mode, so repeated calls add to the end rather than overwrite. Write
            // errors are logged and rethrown, while close failures are swallowed.
            fw = FileWriter(file, true)
            fw.write(content)
            fw.flush()
        } catch (s: Throwable) {
            Log.d(TAG, "@W@ saveContentToFile", s)
            throw s
        } finally {
            fw?.apply {
                try {
                    close()
                } catch (ignore: IOException) {
                }
            }
        }
    }
}
