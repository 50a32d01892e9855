package com.ralbenor.hdphone.mvp.view.webview.view

import android.content.Context
import com.ralbenor.platformsdk.ui.base.view.NestedScrollWebView

/**
 * The app's web view: the one the web container's prerender makes ahead of the pages, scrolling
 * nested like the container's own.
 */
class ZlJCommonWebView(context: Context) : NestedScrollWebView(context)
