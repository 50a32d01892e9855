package com.ralsavex.module.webview.container.buz.bridge

import android.content.Intent

/**
 * An ability that gets the container's activity results; its request codes are fields marked
 * with [AbilityActivityRequestCode].
 */
interface IOnActivityResult {
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)
}
