/*
 * Serves as the business-log facade, filling defaults like Lego4Apm but also for the open-client
 * URL. It builds or updates the client under a lock, then calls LegoTransfer4ApmHelper.init.
 */
package com.ralsavex.module.lego.logic

import com.ralsavex.module.lego.logic.utils.LegoTransfer4ApmHelper

object Lego4Biz : ILegoProxy() {

    @JvmStatic
    fun init(builder: LegoBuilder) {
        if (builder.dirName.isNullOrBlank()) {
            builder.setDirName(LOG_DIR_NAME)
        }
        if (builder.sendUrl.isNullOrBlank()) {
            builder.setSendUrl(SEND_URL_NORMAL)
        }
        if (builder.sendUrlOpenClient.isNullOrBlank()) {
            builder.setSendUrlOpenClient(SEND_URL_OPEN_CLIENT)
        }
        // The lock keeps two concurrent init calls from each building a client.
        synchronized(this) {
            if (legoClient == null) {
                legoClient = builder.build()
            } else {
                legoClient?.updateBuilder(builder)
            }
        }
        // Runs outside the lock and on every init call, not only the first.
        LegoTransfer4ApmHelper.init()
    }

    const val LOG_DIR_NAME = "lego"
    const val SEND_URL_NORMAL = "https://lego.example/v1/coke"
    const val SEND_URL_OPEN_CLIENT = "https://lego.example/v1/blood"
}
