/*
 * Listens for connectivity broadcasts and, when the active network is connected, calls send(24) on
 * every client in LegoClient.allClients. Other actions, null intents and disconnected networks
 * trigger nothing.
 */
package com.ralsavex.module.lego.logic.core

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.text.TextUtils
import android.util.Log

import com.ralsavex.module.lego.logic.logger.Logger

class LegoReceiver : BroadcastReceiver(){
    private val tag = Logger.makeLogTag(LegoReceiver::class.java)

    override fun onReceive(context: Context, intent: Intent?) {
        val action = intent?.action
        if (TextUtils.isEmpty(action)) {
            return
        }

        if (ConnectivityManager.CONNECTIVITY_ACTION == action) {
            connectiveChanged(context)
        }
    }

    private fun connectiveChanged(context: Context)  {
        // as? gives null instead of throwing, so a missing service leaves networkInfo null and the
        // code takes the "Network unavailable" branch.
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        // Catching Throwable logs any failure from the network query or from a client's send
        // instead of letting it escape onReceive.
        try {
            val networkInfo = connectivityManager?.activeNetworkInfo
            if (networkInfo != null) {
                if (networkInfo.isConnected) {
                    LegoClient.allClients.forEach {
                        it.send(24)
                    }
                }
            } else {
                Log.d(tag, "Network unavailable")
            }
        } catch (e: Throwable) {
            Log.d(tag, "connectiveChanged error", e)
        }
    }
}
