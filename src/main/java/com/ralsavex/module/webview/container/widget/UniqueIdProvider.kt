package com.ralsavex.module.webview.container.widget

import android.os.SystemClock

/**
 * Returns the monotonic clock reading in nanoseconds since boot, so two ids taken in the same
 * nanosecond would be equal.
 */
object UniqueIdProvider : Function0<String> {

	override fun invoke(): String {
		return SystemClock.elapsedRealtimeNanos().toString()
	}
}
