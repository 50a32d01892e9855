package com.ralsavex.module.privacy.permission.resulthandler

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.core.app.ActivityCompat
import androidx.fragment.app.FragmentActivity
import com.ralsavex.module.privacy.permission.PermissionDetail
import com.ralsavex.module.privacy.permission.R
import com.ralsavex.module.privacy.permission.UsageScene
import com.ralsavex.module.privacy.permission.ZZPrivacyPermission
import com.ralsavex.module.privacy.permission.ZZPrivacyUsageScene
import com.ralsavex.module.privacy.permission.common.DialogParam
import com.ralsavex.module.privacy.permission.common.MultiPermissionRequestDialog
import com.ralsavex.module.privacy.permission.common.MultiPermissionRequestParams

/**
 * The page that [ResultHandler] opens for a permission request. It asks first for the scene
 * grant of the permissions that the scene lacks, then for the system grant of those the system
 * lacks, and hands the end to [ResultHandler.onRequestPermissionsResult].
 */
class ResultHandlerActivity : FragmentActivity() {

    private var token = 0L
    private lateinit var scene: UsageScene
    private var permissions: List<PermissionDetail> = emptyList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        token = intent.getLongExtra(ResultHandler.BUNDLE_KEY_HANDLE_TOKEN, 0L)
        scene = intent.getParcelableExtra(ResultHandler.BUNDLE_KEY_SCENE) ?: UsageScene.UNKNOWN_SCENE
        permissions = intent.getParcelableArrayExtra(ResultHandler.BUNDLE_KEY_PERMISSION)
            ?.filterIsInstance<PermissionDetail>() ?: emptyList()
        if (savedInstanceState != null) {
            // Recreated: the request in flight is gone with the old page.
            finishRequest()
            return
        }
        val lackScene = permissions.filter {
            !ZZPrivacyPermission.checkScenePermission(scene.id, it.permission)
        }
        if (ZZPrivacyPermission.isEnableScenePermission() && lackScene.isNotEmpty()) {
            showSceneDialog(lackScene)
        } else {
            requestSystemPermissions()
        }
    }

    private fun showSceneDialog(lackScene: List<PermissionDetail>) {
        val params = MultiPermissionRequestParams().apply {
            permissions = lackScene.toTypedArray()
        }
        val dialogParam = DialogParam<MultiPermissionRequestParams>().apply {
            cancelable = false
            dataResource = params
            title = getString(R.string.privacy_request_permission_title)
            content = getString(R.string.privacy_request_permission_content, scene.name)
            btnText = arrayOf(getString(R.string.privacy_request_permission_refuse),
                getString(R.string.privacy_request_permission_allow))
            onLeftButtonClickListener = {
                lackScene.forEach { ZZPrivacyUsageScene.insertOrUpdateScene(scene, it, false) }
                finishRequest()
            }
            onRightButtonClickListener = {
                lackScene.forEach {
                    val granted = params.permissionStatus[it.permission] ?: true
                    ZZPrivacyUsageScene.insertOrUpdateScene(scene, it, granted)
                }
                requestSystemPermissions()
            }
        }
        MultiPermissionRequestDialog.createInstance(dialogParam).show(supportFragmentManager)
    }

    private fun requestSystemPermissions() {
        val lackSystem = permissions.map { it.permission }.distinct().filter {
            it != Manifest.permission.SYSTEM_ALERT_WINDOW &&
                    ZZPrivacyPermission.checkScenePermission(scene.id, it) &&
                    !ZZPrivacyPermission.checkSystemPermissionNoEffect(this, it)
        }
        if (lackSystem.isEmpty()) {
            finishRequest()
        } else {
            ActivityCompat.requestPermissions(this, lackSystem.toTypedArray(), REQUEST_CODE)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == REQUEST_CODE) {
            ZZPrivacyPermission.log.d("#onRequestPermissionsResult granted=${grantResults.count { it == PackageManager.PERMISSION_GRANTED }}/${grantResults.size}")
            finishRequest()
        }
    }

    private fun finishRequest() {
        if (isFinishing) {
            return
        }
        finish()
        overridePendingTransition(0, 0)
        ResultHandler.onRequestPermissionsResult(token)
    }

    private companion object {
        const val REQUEST_CODE = 0x5A5A
    }
}
