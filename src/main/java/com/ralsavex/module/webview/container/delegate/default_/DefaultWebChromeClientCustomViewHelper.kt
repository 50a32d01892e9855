/*
 * Shows a WebView's full-screen custom view over the host activity and restores the activity when
 * that view is hidden. showCustomView wraps the view in a FullscreenHolder added to the decor
 * view, saves the window flags and requested orientation, hides the status bar and forces
 * landscape. hideCustomView undoes all of this from the saved fields and then calls the WebView's
 * callback. A non-null customView marks that a view is showing, so only one view is handled at a
 * time.
 */
package com.ralsavex.module.webview.container.delegate.default_

import android.app.Activity
import android.content.pm.ActivityInfo
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.WebChromeClient.CustomViewCallback
import android.widget.FrameLayout

import com.ralsavex.module.webview.container.widget.WebContainerLayout
import com.ralsavex.module.webview.lib.webcontainer.R

internal class DefaultWebChromeClientCustomViewHelper {
    /**
     * Match-parent params shared by both addView calls in showCustomView.
     */
    private val coverScreenParams: FrameLayout.LayoutParams by lazy {
        FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
    }
    private var customView: View? = null
    private var fullscreenContainer: FullscreenHolder? = null
    private var customViewCallback: CustomViewCallback? = null
    /**
     * Saved in showCustomView and reset to null in hideCustomView; a null here during hide makes
     * hideCustomView use a fallback.
     */
    private var originActivityOrientation: Int? = null
    private var originWindowFlag: Int? = null

    fun showCustomView(
        webContainerLayout: WebContainerLayout,
        callback: CustomViewCallback?,
        view: View?
    ) {
        // Without a host activity nothing happens, and the callback is not called either.
        val activity = webContainerLayout.host?.hostActivity ?: return
        // A second request is refused at once by telling its callback that the view is hidden.
        if (customView != null) {
            callback?.onCustomViewHidden()
            return
        }
        if (view == null) {
            return
        }
        fullscreenContainer = FullscreenHolder(activity)
        fullscreenContainer!!.addView(view, coverScreenParams)
        fullscreenContainer!!.fitsSystemWindows = true
        val decor = activity.window.decorView as FrameLayout
        decor.addView(fullscreenContainer, coverScreenParams)
        customView = view
        // Remember the window state so it can be restored when the custom view is hidden
        originWindowFlag = activity.window.attributes?.flags
        originActivityOrientation = activity.requestedOrientation
        setStatusBarVisibility(activity, false)
        activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
        customViewCallback = callback
    }

    fun getVideoLoadingProgressView(webContainerLayout: WebContainerLayout): View? {
        val activity = webContainerLayout.host?.hostActivity ?: return null
        // Inflated with no parent; the caller decides where it is attached.
        return LayoutInflater.from(activity).inflate(R.layout.webcontainer_layout_video_loading, null)
    }

    fun canHideCustomView(): Boolean {
        return customView != null
    }

    fun hideCustomView(webContainerLayout: WebContainerLayout) {
        val activity = webContainerLayout.host?.hostActivity ?: return
        if (customView == null) {
            return
        }
        if (originWindowFlag == null) {
            setStatusBarVisibility(activity, true)
        } else {
            // A mask of -0x1 has every bit set, so every window flag is replaced by the saved
            // value, which undoes both flags set by setStatusBarVisibility.
            activity.window.setFlags(originWindowFlag!!, -0x1)
        }
        val decor = activity.window.decorView as FrameLayout
        decor.removeView(fullscreenContainer)
        // Falls back to the current configuration orientation when no orientation was saved.
        activity.requestedOrientation = originActivityOrientation
            ?: activity.resources.configuration.orientation
        fullscreenContainer = null
        customView = null
        originWindowFlag = null
        originActivityOrientation = null
        // Called after the fields are cleared, so canHideCustomView already returns false when the
        // WebView is told.
        customViewCallback!!.onCustomViewHidden()
        webContainerLayout.webView?.visibility = View.VISIBLE
    }

    private fun setStatusBarVisibility(activity: Activity, visible: Boolean) {
        // Both flags change together: hiding sets FLAG_FULLSCREEN and FLAG_TRANSLUCENT_NAVIGATION,
        // and showing clears both. Each call is masked to its own flag, so other window flags are
        // kept.
        activity.window.setFlags(
            if (visible) 0 else WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        activity.window.setFlags(
            if (!visible) WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION else 0,
            WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION
        )
    }
}
