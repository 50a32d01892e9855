package com.ralsavex.module.scanner

import android.content.Intent
import android.view.SurfaceView
import androidx.annotation.RestrictTo
import androidx.fragment.app.FragmentActivity
import com.google.zxing.Result
import com.ralsavex.uilib.zxing.QRCodeFinderView

/**
 * The scanning page as its presenter drives it: the camera's surface, the finder over it and
 * where a read code goes.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
interface IQRCodeView {
    val surfaceView: SurfaceView
    val viewfinderView: QRCodeFinderView
    val hostActivity: FragmentActivity

    fun scanResult(result: Result)

    /** Whether the camera may be used now. */
    fun permissionChange(granted: Boolean)

    fun startActivityForResult(intent: Intent, requestCode: Int)
}
