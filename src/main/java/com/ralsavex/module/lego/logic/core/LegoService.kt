/*
 * Handles intents that carry action-log records. When the bundle's action code equals
 * ACTIONLOG_WRITE_BUNDLE, it reads the page type, action type, category id and value map and
 * forwards them to the LegoClient registered under the bundle's client id. Missing extras or an
 * unknown client id end the handling quietly, and any thrown exception is only logged at debug
 * level.
 */
package com.ralsavex.module.lego.logic.core

import android.content.Intent
import android.util.Log
import androidx.annotation.Keep
import com.ralsavex.module.lego.logic.constant.LegoConstant
import com.ralsavex.module.lego.logic.logger.Logger
import java.util.HashMap

@Keep
internal class LegoService : BaseService("LegoService") {
    private val tag = Logger.makeLogTag(LegoService::class.java)
    override fun onHandleIntent(intent: Intent) {
        try {
            val bundle = intent.extras ?: return
            // -1 is the fallback when the key is absent, so such an intent matches no action and
            // does nothing.
            val actionName = bundle.getInt("action_name", -1)
            Log.d(tag, "onHandleIntent - action $actionName")
            if (actionName == LegoConstant.LegoLog.ACTIONLOG_WRITE_BUNDLE) {
                val clientId = bundle.getString("lego_client_unique_id")
                val pageType = bundle.getString("actionlog_pagetype")
                val actionType = bundle.getString("actionlog_actiontype")
                val cateId = bundle.getString("lego_cateid")

                @Suppress("UNCHECKED_CAST")
                val valueMap = bundle.getSerializable("actionlog_datapool") as? HashMap<String, String>
                val client = LegoClient.getClientById(clientId) ?: return
                client.write(pageType, actionType, cateId, valueMap)
            }
        } catch (throwable: Throwable) {
            Log.d(tag, "onHandleIntent", throwable)
        }
    }
}
