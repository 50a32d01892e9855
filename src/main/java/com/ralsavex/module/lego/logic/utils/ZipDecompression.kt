/*
 * Packs every regular file under a directory into one zip archive, naming each entry by its path
 * relative to that directory. zipCompressionDirectory walks the tree with a stack instead of
 * recursion. For each file it opens an entry and passes the stream to compressFile, which copies
 * the file's bytes into that open entry. Directories get no entries of their own, so empty folders
 * are not stored. Entries appear in stack order, which means the last-listed child is handled
 * first.
 */
package com.ralsavex.module.lego.logic.utils

import android.util.Log

import com.ralsavex.module.lego.logic.logger.Logger

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.util.Stack
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

internal object ZipDecompression {
    private val tag = Logger.makeLogTag(ZipDecompression::class.java)

    /**
     * 压缩目录
     * @param srcFile 目录
     * @param destFile 目标路径
     * @throws IOException
     */
    @Throws(IOException::class)
    fun zipCompressionDirectory(srcFile: File, destFile: File) {
        Log.d(tag, "compressDirectory, $srcFile to $destFile")
        var outFile: FileOutputStream? = null
        var writer: ZipOutputStream? = null
        try {
            outFile = FileOutputStream(destFile)
            writer = ZipOutputStream(outFile)
            val stack = Stack<File>()
            // The path length plus one covers the separator. For example, source "/a/b" (length 4)
            // gives 5, so "/a/b/c/d.txt" becomes the entry "c/d.txt".
            val relativelyPosition = srcFile.absolutePath.length + 1
            Log.d(tag, "compressDirectory, relativelyPosition=$relativelyPosition")
            stack.push(srcFile)
            while (!stack.isEmpty()) {
                val node = stack.pop()
                // Add the sub folder/files to stack
                if (node.isDirectory) {
                    // listFiles returns null for an unreadable directory, and such a directory is
                    // skipped without notice.
                    val subNode = node.listFiles()
                    if (subNode != null) {
                        for (element in subNode) {
                            stack.push(element)
                        }
                    }
                } else {
                    // compress the file
                    // remove the folder name from file-path so that
                    // we won't get src folder while extracting
                    val entryPath = node.absolutePath
                    val target = entryPath
                        .substring(relativelyPosition)
                    // srcFile must be a directory. For a regular file, the offset exceeds its own
                    // path length and substring throws.
                    writer.putNextEntry(ZipEntry(target))
                    Log.d(tag, "compressDirectory, put next entry $target")
                    // This must follow putNextEntry immediately, because ZipOutputStream writes
                    // into whichever entry is open. The next putNextEntry closes the current
                    // entry.
                    compressFile(writer, node)
                }
            }
            // finish writes the archive's central directory. The close errors below are ignored so
            // they cannot hide an exception from the try block.
            writer.finish()
            outFile.flush()
        } finally {
            try {
                writer?.close()
            } catch (ignore: IOException) {
                // nothing to do.
            }
            try {
                outFile?.close()
            } catch (ignore: IOException) {
                // nothing to do.
            }
        }
    }

    @Throws(IOException::class)
    private fun compressFile(
        zipOutputStream: ZipOutputStream,
        currentFile: File
    ) {
        var fileInputStream: FileInputStream? = null
        val buffer = ByteArray(256)
        try {
            fileInputStream = FileInputStream(currentFile)
            var len: Int
            // Each pass reads up to 256 bytes until read returns -1. Only the first len bytes of
            // the buffer are valid on each pass.
            while ((fileInputStream.read(buffer).also { len = it }) > 0) {
                zipOutputStream.write(buffer, 0, len)
            }
        } catch (ioe: IOException) {
            // The failure is rethrown as a new IOException, with the original exception as its
            // cause.
            throw IOException(ioe)
        } finally {
            try {
                fileInputStream?.close()
            } catch (ignore: IOException) {
                // nothing to do.
            }
        }
    }
}
