package com.ralbenor.hdphone.utils

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.FragmentActivity
import com.ralsavex.module.webview.container.widget.InternalDialogOnButtonClickListener
import com.ralsavex.module.webview.container.widget.WebContainerHost

class WebViewErrorMarketClickListener : InternalDialogOnButtonClickListener {

    lateinit var activity: FragmentActivity

    lateinit var host: WebContainerHost

    override fun onClick() {
        // This opens the store page of the Android System WebView package so the user can install
        // or update it. If no app handles market URIs, the store is not opened but the page is
        // still closed.
        val uri: Uri = Uri.parse("market://details?id=com.google.android.webview")
        val goToMarket = Intent(Intent.ACTION_VIEW, uri)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            activity.startActivity(goToMarket)
        } catch (e: ActivityNotFoundException) {
        }
        host.closeWebPage()
    }
}
