package com.ralsavex.module.scanner

import android.content.Intent
import androidx.annotation.RestrictTo

/**
 * What the scanning page asks of its presenter.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
interface IQRCodePresenter {
    fun attach(view: IQRCodeView)
    fun requestCameraPermission()
    fun flashlightActive()
    fun flashlightInactive()
    fun albumClick()
    fun restartScan()
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)
    fun onDestroy()
}
