/*
 * Reacts to connectivity-change broadcasts by passing the current active network info to
 * LegoRealtime. Other actions are ignored. When there is no active network, nothing is passed on.
 */
package com.ralsavex.module.lego.realtime

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager

class LegoRealtimeConnectReceiver : BroadcastReceiver() {

    companion object {
        private val TAG = "LegoRealtimeConnectReceiver"
    }

    override fun onReceive(context: Context, intent: Intent) {
        if(ConnectivityManager.CONNECTIVITY_ACTION == intent.action) {
            connectiveChanged(context)
        }
    }

    private fun connectiveChanged(context: Context) {
        try {
            // The service is checked with a type test, so a missing or unexpected service yields
            // null and no callback.
            val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE)

            val activeInfo = when (cm) {
                is ConnectivityManager -> cm.activeNetworkInfo
                else -> null
            }

            activeInfo?.let {
                LegoRealtime.onConnectStateChanged(it)
            }
        } catch (ne: NullPointerException) {

        }
    }
}
