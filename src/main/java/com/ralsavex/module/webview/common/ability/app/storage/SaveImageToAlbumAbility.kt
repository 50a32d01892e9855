/*
 * Saves an image, given by URL, to the device album on a page's request, after asking for
 * write-storage permission through the privacy module. saveImageToAlbum builds a usage scene and
 * prompt text from the optional scene auth. requestPermission then checks the host activity and
 * asks for the permission. Once it is granted, the save runs on the IO dispatcher. Each outcome
 * reported here, a refusal included, goes through callbackJs, which logs it and completes the
 * request with "0" or "-1".
 */
package com.ralsavex.module.webview.common.ability.app.storage

import android.Manifest
import com.dortefen.ralsavex.support.zlog.main.ZLog
import com.ralsavex.module.privacy.ZZPrivacy
import com.ralsavex.module.privacy.permission.PermissionBasic
import com.ralsavex.module.privacy.permission.RequestParams
import com.ralsavex.module.privacy.permission.UsageScene
import com.ralsavex.module.privacy.permission.common.OnPermissionResultCallback
import com.ralsavex.module.webview.common.model.SceneAuthForWeb
import com.ralsavex.module.webview.common.util.SaveImageUtils
import com.ralsavex.module.webview.container.buz.bridge.AbilityForWeb
import com.ralsavex.module.webview.container.buz.bridge.AbilityGroupForWeb
import com.ralsavex.module.webview.container.buz.bridge.AbilityMethodForWeb
import com.ralsavex.module.webview.container.buz.bridge.AbilityRequiredFiled
import com.ralsavex.module.webview.container.buz.bridge.InvokeParam
import com.ralsavex.module.webview.container.buz.bridge.NMReq
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@AbilityGroupForWeb
class SaveImageToAlbumAbility : AbilityForWeb() {

    companion object {
        /**
         * Fallback scene id, scene name and prompt text, used when the page's scene auth lacks
         * them.
         */
        private const val DEFAULT_SCENE_ID = "album"
        private const val DEFAULT_SCENE_NAME = "选取或拍摄照片、视频"
        private const val DEFAULT_STORAGE_PERMISSION_DESCRIPTION = "我们需要您的“存储”权限，以便为您提供保存图片到相册的功能"
    }

    internal fun callbackJs(req: NMReq<SaveImageToAlbumParam>, code: String, msg: String) {
        ZLog.log("saveImageToAlbum code=$code msg=$msg")
        // Moves completion onto the main dispatcher, whatever thread the save listener or
        // permission callback runs on.
        launch(Dispatchers.Main) {
            req.complete(code, msg)
        }
    }

    /**
     * 获取场景
     */
    private fun getPermissionScene(sceneAuth: SceneAuthForWeb?): UsageScene {
        // Without an initialized privacy module, the unknown scene is used and the page's scene
        // auth is ignored.
        if (!ZZPrivacy.isInitialized()) {
            return UsageScene.UNKNOWN_SCENE
        }
        val scene = sceneAuth?.run { authScene to authSceneName }
        // Both id and name must be non-empty, so authScene "x" with an empty authSceneName falls
        // back to the album defaults.
        if (scene?.first.isNullOrEmpty() || scene?.second.isNullOrEmpty()) {
            return UsageScene(DEFAULT_SCENE_ID, DEFAULT_SCENE_NAME)
        }
        // The check above ensures both values are non-null here.
        return UsageScene(scene?.first!!, scene.second!!)
    }

    /**
     * 子线程中实现保存至相册
     */
    private fun realSaveImageToAlbum(req: NMReq<SaveImageToAlbumParam>) {
        launch(Dispatchers.IO) {
            SaveImageUtils.saveImageToAlbum(req.context(), req.data.imageUrl, object : SaveImageUtils.OnSaveImageToAlbumListener {
                override fun onError(message: String) {
                    callbackJs(req, "-1", message)
                }

                override fun onSuccess(filePath: String) {
                    callbackJs(req, "0", "图片保存在${filePath}")
                }
            })
        }
    }

    private fun requestPermission(
        scene: UsageScene,
        description: String,
        permission: String,
        onPermissionResult: (Boolean) -> Unit
    ) {
        // A missing, finishing or destroyed activity is reported as a denial, and no permission
        // request is made.
        val activity = hostActivity ?: run {
            onPermissionResult.invoke(false)
            return
        }
        if (activity.isFinishing || activity.isDestroyed) {
            onPermissionResult.invoke(false)
            return
        }
        ZZPrivacy.permission().requestPermission(
            activity,
            RequestParams.create()
                .setUsageScene(scene)
                .addPermission(PermissionBasic(permission, description)),
            object : OnPermissionResultCallback<Boolean> {
                override fun onResult(isGranted: Boolean) {
                    onPermissionResult.invoke(isGranted)
                }
            }
        )
    }

    @AbilityMethodForWeb(param = SaveImageToAlbumParam::class)
    fun saveImageToAlbum(req: NMReq<SaveImageToAlbumParam>) {
        // 申请权限
        requestPermission(
            getPermissionScene(req.data.albumSceneAuth),
            req.data.albumSceneAuth?.authAlertContent ?: DEFAULT_STORAGE_PERMISSION_DESCRIPTION,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        ) {
            // On denial, the return leaves only the lambda, so no save is started.
            if (!it) {
                callbackJs(req, "-1", "无存储权限")
                return@requestPermission
            }
            realSaveImageToAlbum(req)
        }
    }

    /**
     * albumSceneAuth may be null, in which case the default scene and prompt text are used.
     */
    class SaveImageToAlbumParam(
        @AbilityRequiredFiled
        val imageUrl: String,
        val albumSceneAuth: SceneAuthForWeb?
    ) : InvokeParam()
}
