/*
 * Turns a local file into a Uri that another app can be given for sharing. Null or missing files
 * yield null. API 24 and up get a content Uri from the FileProvider, and older versions get a
 * plain file Uri.
 */
package com.ralsavex.module.share.platform.system

import android.content.Context
import android.net.Uri
import android.os.Build
import androidx.core.content.FileProvider
import java.io.File

object NativeShare {
    const val SCENE_NATIVE_SHARE = "native-share"


    /**
     * 对一个File生成共享的Uri
     */
    internal fun getNativeShareFileUri(context: Context, file: File?): Uri? {
        val shareFileUri = if (file != null && file.exists()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                FileProvider.getUriForFile(
                    context,
                    context.packageName + ".share-native-file-provider", file
                )
            } else {
                Uri.fromFile(file)
            }
        } else {
            null
        }
        return shareFileUri
    }
}
