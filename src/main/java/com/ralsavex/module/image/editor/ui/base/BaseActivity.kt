package com.ralsavex.module.image.editor.ui.base

import android.app.ProgressDialog
import android.content.pm.PackageManager
import android.view.Window
import android.view.WindowManager
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat

/**
 * The editor pages' base: a full-screen window, a loading dialog, and a permission request whose
 * answer comes back through [isPermissionGranted].
 */
open class BaseActivity : AppCompatActivity() {

    private var progressDialog: ProgressDialog? = null
    private var pendingPermission: String? = null

    private val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
            isPermissionGranted(granted, pendingPermission)
        }

    /**
     * Asks for [permission] unless it is granted; returns whether it was granted already.
     */
    fun requestPermission(permission: String): Boolean {
        if (ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED) {
            return true
        }
        pendingPermission = permission
        permissionLauncher.launch(permission)
        return false
    }

    open fun isPermissionGranted(isGranted: Boolean, permission: String?) {}

    /**
     * Called before the content view is set.
     */
    fun makeFullScreen() {
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
    }

    fun showLoading(message: String) {
        val dialog = progressDialog ?: ProgressDialog(this).also {
            it.setCancelable(false)
            progressDialog = it
        }
        dialog.setMessage(message)
        dialog.show()
    }

    fun hideLoading() {
        progressDialog?.dismiss()
    }
}
