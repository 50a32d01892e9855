/*
 * Serves as the facade for apm logs. init fills a blank dir name and send URL with this object's
 * defaults. The client is built on the first call and updated on later calls, under a lock on the
 * object.
 */
package com.ralsavex.module.lego.logic

/**
 * @Description 专门给 apm 日志使用的 render
 */
object Lego4Apm : ILegoProxy() {

    @JvmStatic
    fun init(builder: LegoBuilder) {
        if (builder.dirName.isNullOrBlank()) {
            builder.setDirName(LOG_DIR_NAME)
        }
        if (builder.sendUrl.isNullOrBlank()) {
            builder.setSendUrl(SEND_URL_NORMAL)
        }
        // Always cleared, so any open-client URL the caller set is dropped.
        builder.setSendUrlOpenClient(null)
        synchronized(this) {
            if (legoClient == null) {
                legoClient = builder.build()
            } else {
                legoClient?.updateBuilder(builder)
            }
        }
    }

    @JvmField
    val SEND_URL_NORMAL = "https://lego-tech.example/v1/coke-tech"

    const val LOG_DIR_NAME = "lego4apm"
}
