/*
 * Turns screenshot listening on and off as web pages come and go, and reports to one
 * IOnScreenShotListener. onWebPageAttached stores the activity and delegate and enables the
 * feature, onPageLoaded re-checks each loaded url, and onWebClientDetached disables it. Supported
 * urls start listening and other urls stop it. initHelper must run first, because registration
 * reads appContext with !! and does nothing without a helper. All state lives in this singleton,
 * so the page attached last replaces any earlier one.
 */
package com.ralbenor.hdphone.mvp.view.webview.screenshot

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import com.ralbenor.hdphone.mvp.view.webview.webclient.DemoWebClientDelegate
import com.ralbenor.platformsdk.common.AppCommonConfig
import com.ralbenor.platformsdk.util.Logger2
import com.ralsavex.zpm.ZPMUtils
import java.lang.ref.WeakReference

object ScreenShotManager {
    /**
     * Created once by initHelper and kept for the process; later initHelper calls leave it
     * unchanged.
     */
    @SuppressLint("StaticFieldLeak")
    private var screenShotListenHelper: ScreenShotListenHelper? = null

    /**
     * Weak references keep this singleton from holding the page alive; when get() returns null,
     * the page id falls back to "finance".
     */
    private var activityRef: WeakReference<Activity>? = null
    private var delegateRef: WeakReference<DemoWebClientDelegate>? = null
    private var onScreenShotListener: IOnScreenShotListener? = null
    private var appContext: Context? = null
    /**
     * Set by onWebPageAttached and cleared by onWebClientDetached; onPageLoaded only registers
     * while it is true.
     */
    private var webScreenShotEnabled = false

    private var currentUrl = ""
    /**
     * Page id sent with each event, read again from activityRef before every callback.
     */
    private var channel = "finance"

    fun setOnScreenShotListener(listener: IOnScreenShotListener) {
        this.onScreenShotListener = listener
    }

    fun onWebPageAttached(
        url: String?,
        activity: Activity?,
        webScreenShotController: DemoWebClientDelegate
    ) {
        activityRef = WeakReference(activity)
        delegateRef = WeakReference(webScreenShotController)

        webScreenShotEnabled = true
        if (UrlHelper.isSupportedUrl(url)) {
            currentUrl = url ?: ""
            registerScreenShotListener()
        } else {
            stopScreenShotListening()
        }
    }

    fun onPageLoaded(url: String?, activity: Activity?) {
        activityRef = WeakReference(activity)

        if (webScreenShotEnabled && UrlHelper.isSupportedUrl(url)) {
            currentUrl = url ?: ""
            registerScreenShotListener()
        } else {
            stopScreenShotListening()
        }
    }

    fun onWebClientDetached(webScreenShotController: DemoWebClientDelegate) {
        // A detach from any delegate other than the one attached last is ignored, and listening
        // continues.
        if (delegateRef?.get() == webScreenShotController) {
            webScreenShotEnabled = false
            stopScreenShotListening()
        }
    }

    fun initHelper(context: Context?) {
        if (context == null || screenShotListenHelper != null) {
            return
        }
        this.appContext = context
        screenShotListenHelper =
            ScreenShotListenHelper(context)
    }

    private fun registerScreenShotListener() {
        Logger2.debug("screenshot-fina", "registerScreenShotListener")
        // When this is false, registration returns at once and any ongoing listening is left
        // running.
        if (!AppCommonConfig.isFinanceShotOpen()) {
            return
        }

        val missing = arrayListOf<String>()
        if (ContextCompat.checkSelfPermission(
                this.appContext!!,
                Manifest.permission.READ_EXTERNAL_STORAGE
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            missing.add(Manifest.permission.READ_EXTERNAL_STORAGE)
        }
        // Without storage permission the listener is notified instead of starting to listen
        if (missing.isNotEmpty()) {
            channel = ZPMUtils.getWebViewPageId(activityRef?.get()) ?: "finance"
            this.onScreenShotListener?.onScreenShotAdded(currentUrl, channel)
            return
        }

        val helper = screenShotListenHelper ?: return
        // Returns early if already listening, so repeated page loads do not start the helper or
        // add a listener again.
        if (helper.isListening()) {
            return
        }

        helper.startListen()
        helper.addListener(object : IInnerOnScreenShotListener {
            // Runs for each screenshot the helper reports and forwards the current url with a
            // freshly read page id.
            override fun onScreenShot() {
                Logger2.verbose("screenshot-fina", "onShotSuccess()")
                channel = ZPMUtils.getWebViewPageId(activityRef?.get()) ?: "finance"
                onScreenShotListener?.onScreenShotRemoved(currentUrl, channel)
            }
        })
    }

    fun stopScreenShotListening() {
        val helper = screenShotListenHelper ?: return
        if (helper.isListening()) {
            helper.stopListening()
        }
    }
}
