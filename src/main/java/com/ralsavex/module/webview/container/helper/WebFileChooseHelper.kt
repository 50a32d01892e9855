/*
 * Handles a WebView file-chooser request by offering it to an image handler, a video handler and a
 * catch-all handler, in that order, until one accepts it and takes over the filePathCallback. Each
 * handler runs in a coroutine that may show a two-item dialog, ask for camera permissions and
 * start an external activity. Those waits suspend on continuations stored in two maps keyed by
 * random request codes. The host must forward its onActivityResult and onRequestPermissionsResult
 * calls here so the matching continuation is resumed and removed; otherwise the coroutine stays
 * suspended and the page never receives URIs or null.
 */
package com.ralsavex.module.webview.container.helper

import android.Manifest
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.content.MimeTypeFilter
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import com.ralsavex.module.webview.container.WebContainer
import com.ralsavex.module.webview.container.widget.InternalDialogItemVo
import com.ralsavex.module.webview.container.widget.InternalDialogOnItemClickListener
import com.ralsavex.module.webview.container.widget.InternalDialogParam
import com.ralsavex.module.webview.container.widget.InternalListContentDialog
import com.ralsavex.module.webview.container.widget.WebContainerLayout
import java.io.File
import kotlin.coroutines.resume
import kotlin.random.Random
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * 一个做选择文件的帮助类
 * 功能包括：
 * 1. 调起选择图片、调起相机拍照
 * 2. 调起选择视频、调起相机录像
 * 3. 其它默认功能
 */
internal open class WebFileChooseHelper constructor(
    private val webContainerLayout: WebContainerLayout
) {
    /**
     * TAG labels exceptions sent to the exception delegate; the handlers report with a
     * "WebContainer_" prefix added, checkPermissions and onRequestPermissionsResult with TAG
     * alone.
     */
    companion object {
        /** 默认的TAG */
        const val TAG = "WebFileChooser"
    }

    /** 处理器列表 */
    private val handlers = listOf<Lazy<ChooseFileHandler>>(
        lazy { ImageHandler() },
        lazy { VideoHandler() },
        lazy { DefaultHandler() }
    )
    /** 授权结果(requestCode, continuation) */
    private val onRequestPermissionsResultListeners = LinkedHashMap<Int, CancellableContinuation<Boolean>>()
    /** 选择文件后的结果(requestCode, continuation) */
    private val onStartActivityForResultListeners = LinkedHashMap<Int, CancellableContinuation<Pair<Int, Intent?>>>()

    /**
     * 动态授权，该方法会自动完成授权的工作。
     * 已经授权过的权限会被过滤
     *
     * @param permissions 需要的权限
     * @return 是否成功
     */
    private suspend fun checkPermissions(
        permissions: Array<String>,
    ): Boolean {
        // Suspends until onRequestPermissionsResult resumes the continuation stored under the
        // request code, unless every permission is already granted or an error occurs.
        return suspendCancellableCoroutine { continuation ->
            try {
                // 过滤已经授权的
                val hostActivity = webContainerLayout.host?.hostActivity!!
                // Only permissions not yet granted are requested, so the system prompt shows just
                // the missing ones.
                val permitKeys = mutableListOf<String>()
                for (permission in permissions) {
                    val result = ContextCompat.checkSelfPermission(hostActivity, permission)
                    if (result == PackageManager.PERMISSION_GRANTED) continue
                    permitKeys.add(permission)
                }
                val newKeys = permitKeys.toTypedArray()

                // 如果所有权限都已经授权
                if (newKeys.isEmpty()) {
                    // With nothing left to ask, the coroutine resumes at once; no system request
                    // is made and no map entry is stored.
                    continuation.resume(true)
                    return@suspendCancellableCoroutine
                }

                // 去申请回调
                val requestPermissionCode = Random.nextInt(1, 10000)
                ActivityCompat.requestPermissions(hostActivity, newKeys, requestPermissionCode)
                // This entry is what onRequestPermissionsResult looks up; until it is resumed
                // there, the calling handler stays suspended.
                onRequestPermissionsResultListeners[requestPermissionCode] = continuation
            } catch (e: Throwable) {
                // Any failure, including a missing host activity hitting the !! above, is reported
                // and resolves as denied, so the caller sends null to the page.
                WebContainer.delegate().exceptionDelegate.onException(TAG, e)
                continuation.resume(false)
            }
        }
    }

    /**
     * 显示对话框
     */
    private fun showDialog(
        fragmentManager: FragmentManager,
        bottomSelectItems: Array<InternalDialogItemVo>,
        onDismiss: (() -> Unit)? = null,
        onItemClick: ((index: Int) -> Unit)? = null
    ) {
        // Builds the list dialog from the given items, wiring its dismiss and item-click events to
        // the optional lambdas, and shows it under the tag "chooseFileDialog".
        InternalListContentDialog.createInstance(
            InternalDialogParam.create<Array<InternalDialogItemVo>>()
                .setDataResource(bottomSelectItems)
                .setOnDismissListener { onDismiss?.invoke() }
                .setOnItemClickListener(InternalDialogOnItemClickListener { onItemClick?.invoke(it) })
        ).show(fragmentManager, "chooseFileDialog")
    }

    /**
     * 进行一次选择文件操作
     */
    private suspend fun startActivityForResult(intent: Intent): Pair<Int, Intent?> {
        // Suspends until onActivityResult delivers the (resultCode, data) pair for the random code
        // registered here.
        return suspendCancellableCoroutine { continuation ->
            try {
                val requestPermissionCode = Random.nextInt(1, 10000)
                val hostFragment = webContainerLayout.host?.hostFragment
                // Without a host fragment no activity can be started, so the result is reported as
                // cancelled and callers pass null to the page.
                if (hostFragment == null) {
                    continuation.resume(Pair(Activity.RESULT_CANCELED, null))
                    return@suspendCancellableCoroutine
                }
                // The activity is started from the fragment, so its result arrives in that
                // fragment's onActivityResult, which must forward it to this helper.
                hostFragment.startActivityForResult(intent, requestPermissionCode)
                onStartActivityForResultListeners[requestPermissionCode] = continuation
            } catch (e: ActivityNotFoundException) {
                // Only a missing target activity is caught, and it is treated like a user cancel.
                continuation.resume(Pair(Activity.RESULT_CANCELED, null))
            }
        }
    }

    /**
     * 当ActivityResult方法时需要调用该方法，
     * 该方法会校验requestCode是否为WebView相关操作。
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        // Codes not registered here find no entry and are ignored, so the host can forward every
        // activity result.
        val listener = onStartActivityForResultListeners[requestCode]
        listener?.resume(Pair(resultCode, intent))
        // Removing the entry after resuming keeps a second result with the same code from reaching
        // an already resumed continuation.
        onStartActivityForResultListeners.remove(requestCode)
    }

    /**
     * 当onRequestPermissionsResult方法时需要调用该方法，
     * 该方法会校验requestCode是否为WebView相关操作。
     */
    fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // Codes not registered by checkPermissions return early.
        val listener = onRequestPermissionsResultListeners[requestCode] ?: return
        // Grant state is read again from the host activity rather than from grantResults. An empty
        // permissions array, reported when the request is interrupted, counts as denied, and a
        // missing host activity counts as denied.
        val isAllGranted = try {
            // Example: asking for CAMERA and WRITE_EXTERNAL_STORAGE with only CAMERA granted makes
            // all() false, so the waiting handler sends null.
            permissions.isNotEmpty() && permissions.all { permission ->
                ContextCompat.checkSelfPermission(
                    webContainerLayout.host?.hostActivity!!, permission
                ) == PackageManager.PERMISSION_GRANTED
            }
        } catch (e: Throwable) {
            WebContainer.delegate().exceptionDelegate.onException(TAG, e)
            false
        }
        listener.resume(isAllGranted)
        // The entry is removed after resuming so the code can't resolve the same continuation
        // twice.
        onRequestPermissionsResultListeners.remove(requestCode)
    }

    /**
     * 弹出选择文件的对话框
     */
    fun onShowFileChooser(
        webView: WebView?,
        filePathCallback: ValueCallback<Array<Uri>>?,
        fileChooserParams: WebChromeClient.FileChooserParams?
    ): Boolean {
        // Returning false tells WebView this chooser request was not handled here.
        if (webView == null || filePathCallback == null || fileChooserParams == null) return false

        // 获取CoroutineScope
        val coroutineScope =
            webContainerLayout.host?.hostFragment?.lifecycleScope
                ?: CoroutineScope(Job() + Dispatchers.Main.immediate)

        // 给每个处理器都执行一次，当返回true，表示成功，中断处理
        var result = false
        // The first handler that returns true ends the loop; a handler that throws is reported and
        // the next one is tried. DefaultHandler, last in the list, returns true after launching,
        // so the result is false only if it throws too.
        for (handler in handlers) {
            try {
                // handler.value builds each lazy handler the first time the loop reaches it.
                result = handler.value.handle(coroutineScope, filePathCallback, fileChooserParams)
            } catch (e: Throwable) {
                WebContainer.delegate().exceptionDelegate.onException("WebContainer_${TAG}", e)
                result = false
            }
            if (result) break
        }
        return result
    }

    /**
     * 选择文件处理器
     */
    interface ChooseFileHandler {
        /**
         * Returning true means the handler now owns filePathCallback and will call onReceiveValue
         * later; false passes the request on to the next handler.
         */
        fun handle(
            coroutineScope: CoroutineScope,
            filePathCallback: ValueCallback<Array<Uri>>,
            fileChooserParams: WebChromeClient.FileChooserParams
        ): Boolean
    }


    /**
     * 选择图片、相机拍照处理器
     */
    @Suppress("unused")
    inner class ImageHandler : ChooseFileHandler {
        override fun handle(
            coroutineScope: CoroutineScope,
            filePathCallback: ValueCallback<Array<Uri>>,
            fileChooserParams: WebChromeClient.FileChooserParams
        ): Boolean {
            val isSupported = fileChooserParams.acceptTypes.none {
                MimeTypeFilter.matches(it, "image/*")
            }
            if (isSupported) return false
            // The work runs in a coroutine so handle can return true right away while dialogs,
            // permissions and activities are awaited.
            coroutineScope.launch {
                // When the page asks for capture, the camera opens directly and no dialog is
                // shown.
                if (fileChooserParams.isCaptureEnabled) {
                    takePhoto(filePathCallback)
                } else {
                    // The dialog needs the host fragment's parent FragmentManager; without one the
                    // request ends with null.
                    val fragmentManager = webContainerLayout.host?.hostFragment?.parentFragmentManager
                    if (fragmentManager == null) {
                        filePathCallback.onReceiveValue(null)
                    } else {
                        // Set on item click so the dismiss listener sends null only when the
                        // dialog closes without a choice; a chosen action sends its own value.
                        var isSelectItem = false
                        showDialog(fragmentManager, arrayOf(
                            InternalDialogItemVo("选择照片"),
                            InternalDialogItemVo("拍照"),
                        ), {
                            if (!isSelectItem) filePathCallback.onReceiveValue(null)
                        }, { index ->
                            isSelectItem = true
                            when (index) {
                                // The click listener is not a suspend function, so each action
                                // starts its own coroutine in the same scope.
                                0 -> coroutineScope.launch {
                                    choosePhoto(filePathCallback, fileChooserParams)
                                }
                                1 -> coroutineScope.launch {
                                    takePhoto(filePathCallback)
                                }
                                else -> filePathCallback.onReceiveValue(null)
                            }
                        })
                    }
                }
            }
            return true
        }

        /**
         * 选择相册照片
         */
        private suspend fun choosePhoto(
            filePathCallback: ValueCallback<Array<Uri>>,
            fileChooserParams: WebChromeClient.FileChooserParams
        ) {
            try {
                // createIntent builds the system picker intent from the page's accept types and
                // mode.
                val intent = fileChooserParams.createIntent()
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                val (resultCode, data) = startActivityForResult(intent)
                data?.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                // parseResult turns the returned result code and intent into the URI array passed
                // to the page.
                val result = WebChromeClient.FileChooserParams.parseResult(resultCode, data)
                filePathCallback.onReceiveValue(result)
            } catch (e: Throwable) {
                WebContainer.delegate().exceptionDelegate.onException("WebContainer_${TAG}", e)
                // Any failure is reported and the page receives null.
                filePathCallback.onReceiveValue(null)
            }
        }

        /**
         * 拍照
         * @return 是否处理拍照的事情
         */
        private suspend fun takePhoto(
            filePathCallback: ValueCallback<Array<Uri>>
        ): Boolean {

            // 申请权限
            val permissions = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) arrayOf(
                Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) else arrayOf(Manifest.permission.CAMERA)
            // Below Android 13 (TIRAMISU) WRITE_EXTERNAL_STORAGE is requested with CAMERA. If
            // either is refused, the page gets null and false is returned.
            if (!checkPermissions(permissions)) {
                filePathCallback.onReceiveValue(null)
                return false
            }

            // The photo goes into the app cache directory, named after the current time in
            // milliseconds, for example 1712345678901.jpg.
            val photoFile = File(WebContainer.application().cacheDir,  "${System.currentTimeMillis()}.jpg")
            val intent = Intent()
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
            intent.action = MediaStore.ACTION_IMAGE_CAPTURE
            // The authority is the package name plus ".webview-file-provider" and must match a
            // FileProvider declared in the manifest whose paths cover cacheDir.
            val photoUri = FileProvider.getUriForFile(WebContainer.application(),
                "${WebContainer.application().packageName}.webview-file-provider", photoFile)
            // With EXTRA_OUTPUT set, the camera writes the image to photoUri, so only the result
            // code is read back.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri)
            val resultCode = startActivityForResult(intent).first
            // On RESULT_OK the page receives the provider URI of the cached file; any other result
            // sends null.
            if (photoUri != null && resultCode == Activity.RESULT_OK) {
                filePathCallback.onReceiveValue(arrayOf(photoUri))
            } else {
                filePathCallback.onReceiveValue(null)
            }
            return true
        }
    }

    /**
     * 相机录像、相册选择视频
     */
    @Suppress("unused")
    inner class VideoHandler : ChooseFileHandler {
        override fun handle(
            coroutineScope: CoroutineScope,
            filePathCallback: ValueCallback<Array<Uri>>,
            fileChooserParams: WebChromeClient.FileChooserParams
        ): Boolean {
            val isSupported = fileChooserParams.acceptTypes.none {
                MimeTypeFilter.matches(it, "video/*")
            }
            if (isSupported) return false
            // Capture goes straight to recording; otherwise a choose-or-record dialog is shown,
            // with the same dismiss-without-choice handling as for images.
            coroutineScope.launch {
                if (fileChooserParams.isCaptureEnabled) {
                    recordVideo(filePathCallback)
                } else {
                    val fragmentManager = webContainerLayout.host?.hostFragment?.parentFragmentManager
                    if (fragmentManager == null) {
                        filePathCallback.onReceiveValue(null)
                    } else {
                        var isSelectItem = false
                        showDialog(fragmentManager, arrayOf(
                            InternalDialogItemVo("选择视频"),
                            InternalDialogItemVo("录像"),
                        ), {
                            if (!isSelectItem) filePathCallback.onReceiveValue(null)
                        }, { index ->
                            isSelectItem = true
                            when (index) {
                                0 -> coroutineScope.launch {
                                    chooseVideo(filePathCallback, fileChooserParams)
                                }
                                1 -> coroutineScope.launch {
                                    recordVideo(filePathCallback)
                                }
                                else -> filePathCallback.onReceiveValue(null)
                            }
                        })
                    }
                }
            }
            return true
        }

        /**
         * 选择相册视频
         */
        private suspend fun chooseVideo(
            filePathCallback: ValueCallback<Array<Uri>>,
            fileChooserParams: WebChromeClient.FileChooserParams
        ) {
            try {
                // Same picker flow as choosePhoto: the system picker result is parsed into URIs,
                // and errors yield null.
                val intent = fileChooserParams.createIntent()
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                val (resultCode, data) = startActivityForResult(intent)
                data?.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                val result = WebChromeClient.FileChooserParams.parseResult(resultCode, data)
                filePathCallback.onReceiveValue(result)
            } catch (e: Throwable) {
                WebContainer.delegate().exceptionDelegate.onException("WebContainer_${TAG}", e)
                filePathCallback.onReceiveValue(null)
            }
        }

        /**
         * 拍摄视频
         */
        private suspend fun recordVideo(filePathCallback: ValueCallback<Array<Uri>>) {

            // 申请权限
            val permissions = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) arrayOf(
                Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) else arrayOf(Manifest.permission.CAMERA)
            // Same permission set as for photos; refusal sends null.
            if (!checkPermissions(permissions)) {
                filePathCallback.onReceiveValue(null)
                return
            }

            // No EXTRA_OUTPUT is given, so the recorder picks the location and returns the video
            // URI in the result intent's data.
            val intent = Intent(MediaStore.ACTION_VIDEO_CAPTURE)
            val (resultCode, data) = startActivityForResult(intent)
            // A non-OK result, a missing intent or a missing data URI all end with null.
            val videoUri = if (data != null && resultCode == Activity.RESULT_OK) {
                data.data
            } else null
            if (videoUri == null) {
                filePathCallback.onReceiveValue(null)
            } else {
                filePathCallback.onReceiveValue(arrayOf(videoUri))
            }
        }
    }

    /**
     * 默认处理器
     */
    @Suppress("unused")
    inner class DefaultHandler : ChooseFileHandler {
        /**
         * Catch-all handler: it accepts any request and opens the system picker from createIntent.
         */
        override fun handle(
            coroutineScope: CoroutineScope,
            filePathCallback: ValueCallback<Array<Uri>>,
            fileChooserParams: WebChromeClient.FileChooserParams
        ): Boolean {
            coroutineScope.launch {
                try {
                    val intent = fileChooserParams.createIntent()
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    // Suspends until the forwarded activity result arrives, then parses it into
                    // URIs for the page.
                    val (resultCode, data) = startActivityForResult(intent)
                    data?.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    val result = WebChromeClient.FileChooserParams.parseResult(resultCode, data)
                    filePathCallback.onReceiveValue(result)
                } catch (e: Throwable) {
                    WebContainer.delegate().exceptionDelegate.onException("WebContainer_${TAG}", e)
                    // Failures are reported and the page receives null.
                    filePathCallback.onReceiveValue(null)
                }
            }
            return true
        }
    }
}
