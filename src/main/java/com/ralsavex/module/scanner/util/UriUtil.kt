package com.ralsavex.module.scanner.util

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.provider.MediaStore

/**
 * Local paths of picked images.
 */
object UriUtil {
    /**
     * @return the file path of a file:// uri, or the data column of a content:// one; null when
     * the uri names no local file
     */
    @JvmStatic
    fun getPathFromLocalUri(context: Context, uri: Uri): String? {
        return when (uri.scheme) {
            ContentResolver.SCHEME_FILE, null -> uri.path
            ContentResolver.SCHEME_CONTENT -> try {
                context.contentResolver.query(uri, arrayOf(MediaStore.MediaColumns.DATA), null, null, null)?.use { cursor ->
                    val column = cursor.getColumnIndex(MediaStore.MediaColumns.DATA)
                    if (column >= 0 && cursor.moveToFirst()) cursor.getString(column) else null
                }
            } catch (e: RuntimeException) {
                null
            }
            else -> null
        }
    }
}
