/*
 * Common base for share, login and pay handlers; it reports whether the handler's app is
 * installed.
 */
package com.ralbenor.module_share.third.base.callback

import android.content.Context

/**
 * @Packagg : com.ralbenor.module_share.third.base.callback
 */
interface IOnThirdTypeBaseCallback {
    fun isInstalled(context: Context): Boolean
}
