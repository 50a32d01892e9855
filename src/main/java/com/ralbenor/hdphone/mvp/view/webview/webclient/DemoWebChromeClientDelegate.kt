/*
 * Supplies the web container's chrome callbacks. Full-screen custom views and the video loading
 * view go through one lazily built DefaultWebChromeClientCustomViewHelper, and geolocation is
 * allowed without asking. Camera and microphone requests from a page are granted only after
 * PermissionX obtains the runtime permissions, while file choosers and progress are left
 * unhandled. The class is open, so subclasses can override any of these.
 */
package com.ralbenor.hdphone.mvp.view.webview.webclient

import android.Manifest
import android.annotation.TargetApi
import android.net.Uri
import android.os.Build
import android.view.View
import android.webkit.GeolocationPermissions
import android.webkit.PermissionRequest
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.widget.Toast
import com.ralbenor.platformsdk.util.Logger2
import com.permissionx.guolindev.PermissionX
import com.ralsavex.module.webview.container.delegate.WebChromeClientDelegate
import com.ralsavex.module.webview.container.delegate.default_.DefaultWebChromeClientCustomViewHelper
import com.ralsavex.module.webview.container.widget.WebContainerLayout

open class DemoWebChromeClientDelegate : WebChromeClientDelegate() {

  // 内置的处理CustomView的默认辅助类
  private val customViewHelper: DefaultWebChromeClientCustomViewHelper by lazy {
    // Built on first use; the same instance serves show, hide and the loading view.
    DefaultWebChromeClientCustomViewHelper()
  }

  override fun getVideoLoadingProgressView(webContainerLayout: WebContainerLayout): View? {
    return customViewHelper.getVideoLoadingProgressView(webContainerLayout)
  }

  override fun onGeolocationPermissionsShowPrompt(
      webContainerLayout: WebContainerLayout, origin: String?,
      callback: GeolocationPermissions.Callback?
  ) {
    Logger2.info(
        "DemoWebChromeClientDelegate",
        "onGeolocationPermissionsShowPrompt"
    )
    // Allows the origin with retain set to false, so the choice is not remembered and the callback
    // runs again for later requests.
    callback?.invoke(origin, true, false)
  }

  override fun onHideCustomView(webContainerLayout: WebContainerLayout) {
    customViewHelper.hideCustomView(webContainerLayout)
  }

  @TargetApi(Build.VERSION_CODES.LOLLIPOP)
  override fun onPermissionRequest(
      webContainerLayout: WebContainerLayout,
      request: PermissionRequest?
  ) {
    // Runtime permissions are requested through the host fragment, and the web request is resolved
    // only inside the result callback.
    PermissionX.init(webContainerLayout.host?.hostFragment).permissions(
            Manifest.permission.CAMERA,
            Manifest.permission.MODIFY_AUDIO_SETTINGS,
            Manifest.permission.RECORD_AUDIO
        ).request { allGranted, grantedList, deniedList ->
          if (allGranted) {
            // Only audio and video capture are granted, whatever the page asked for;
            // MODIFY_AUDIO_SETTINGS is requested but matches no resource here.
            request?.grant(
                arrayOf(
                    PermissionRequest.RESOURCE_AUDIO_CAPTURE,
                    PermissionRequest.RESOURCE_VIDEO_CAPTURE
                )
            )
          } else {
            // One denied permission is enough to deny the whole request, and a toast lists the
            // denied permissions.
            request?.deny()
            Toast.makeText(
                webContainerLayout.host?.hostActivity, "拒绝了如下权限：$deniedList"
                , Toast.LENGTH_SHORT
            ).show()
          }
        }
  }

  override fun onPermissionRequestCanceled(
      webContainerLayout: WebContainerLayout,
      request: PermissionRequest?
  ) {
    super.onPermissionRequestCanceled(webContainerLayout, request)
  }

  /**
   * Progress updates are ignored.
   */
  override fun onProgressChanged(webContainerLayout: WebContainerLayout, newProgress: Int) {
  }

  override fun onShowCustomView(
      webContainerLayout: WebContainerLayout, view: View?,
      callback: WebChromeClient.CustomViewCallback?
  ) {
    customViewHelper.showCustomView(webContainerLayout, callback, view)
  }

  override fun onShowFileChooser(
      webContainerLayout: WebContainerLayout,
      filePathCallback: ValueCallback<Array<Uri>>?, fileChooserParams: WebChromeClient.FileChooserParams?
  ): Boolean {
    Logger2.info(
        "DemoWebChromeClientDelegate",
        "onShowFileChooser"
    )
    // Returning false tells WebView that no chooser is shown, so filePathCallback is never called.
    return false
  }

  override fun openFileChooser(
      webContainerLayout: WebContainerLayout,
      uploadMsg: ValueCallback<Uri>?, acceptType: String, capture: String?
  ): Boolean {
    Logger2.info(
        "DemoWebChromeClientDelegate",
        "openFileChooser"
    )
    // Also reports the chooser as not handled, and uploadMsg is never called.
    return false
  }
}
