package com.ralsavex.module.image.editor.ui

import android.app.Activity
import android.os.Build

/**
 * Where the editor may write its result: from Android 10 on, saving needs no storage permission.
 */
class FileSaveHelper(private val activity: Activity) {

    companion object {
        @JvmStatic
        fun isSdkHigherThan28(): Boolean = Build.VERSION.SDK_INT > Build.VERSION_CODES.P
    }
}
