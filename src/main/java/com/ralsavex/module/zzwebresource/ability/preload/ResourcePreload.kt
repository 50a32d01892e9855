/*
 * Loads a fixed preload page in a WebView that is created here and never attached to a layout.
 * load() is gated by PreloadStrategy and by a once-per-process flag. CustomWebViewClient destroys
 * the view when the page finishes loading.
 */
package com.ralsavex.module.zzwebresource.ability.preload

import android.annotation.SuppressLint
import android.webkit.WebView
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.networkbench.agent.impl.instrumentation.NBSWebLoadInstrument
import com.ralsavex.module.zzwebresource.catcher.Catcher
import com.ralsavex.module.zzwebresource.common.log.Logger
import com.ralsavex.module.zzwebresource.common.utils.AppUtils
import com.ralsavex.module.zzwebresource.common.utils.PreloadStrategy
import kotlin.jvm.JvmStatic

@NBSInstrumented
object ResourcePreload {

	const val TAG = "ResourcePreload"

	/**
	 * Set before the WebView is created, so a load that throws is not retried for the rest of the
	 * process.
	 */
	private var loaded = false

	@SuppressLint("SetJavaScriptEnabled")
	@JvmStatic
	fun load() {
		// The strategy check comes before the flag, so a refused call leaves loaded false and a
		// later call may still load.
		if (!PreloadStrategy.allowLoad()) {
			return
		}
		if (loaded) {
			return
		}
		loaded = true
		// The time query parameter makes the URL differ on each run.
		val preloadUrl = "https://m.resource-host.example/common/PreDNS/index.html?time=${System.currentTimeMillis()}"
		Logger.d("[$TAG] preload url:$preloadUrl")
		try {
			// The WebView is built on the application context. A failure while creating,
			// configuring or loading it is reported to Catcher instead of being thrown.
			val view = WebView(AppUtils.getAppContext())
			val settings = view.settings
			settings.javaScriptEnabled = true
			NBSWebLoadInstrument.setWebViewClient(view, CustomWebViewClient())
			NBSWebLoadInstrument.loadUrl(view, preloadUrl)
		} catch (throwable: Throwable) {
			Catcher.exceptionCatcher().onCatchException("[$TAG] error", throwable)
		}
	}

}
