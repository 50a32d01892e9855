/*
 * Tracks, in the client's kvCache, whether action logs are pending and when they were last sent.
 * The pending flags share one int stored under "actionlog_haslog", with bit value 2 for client
 * logs and bit value 1 for open-client logs. The last send time is stored in milliseconds, and
 * isOverTime compares it against the client's report interval.
 */
package com.ralsavex.module.lego.logic.core

import android.content.Context

import com.ralsavex.module.lego.logic.logger.Logger

class LegoLogHelper(private val client: LegoClient) {
    companion object {
        private const val MARK_CLIENT_NULL = 0
        const val MARK_CLIENT_HAS = 2
        const val MARK_OPEN_CLIENT_HAS = 1
    }

    private val tag = Logger.makeLogTag(LegoLogHelper::class.java)

    private fun isHaveLog(context: Context, mark: Int): Boolean {
        val value = client.kvCache.getInt(context, "actionlog_haslog")
        // Infix and binds tighter than ==, so this is true only when every bit of mark is set in
        // the stored value.
        return value and mark == mark
    }

    fun getSendTime(context: Context): Long  {
        return client.kvCache
            .getLong(context,"actionlog_sendlog_time")
    }

    fun isHaveComLog(context: Context): Boolean {
        return isHaveLog(context, MARK_CLIENT_HAS)
    }

    fun isHaveOpenLog(context: Context): Boolean {
        return isHaveLog(context, MARK_OPEN_CLIENT_HAS)
    }

    fun isOverTime(context: Context): Boolean {
        // A zero or negative reportInterval falls back to 120000 ms, which is two minutes. If
        // nothing was ever sent, getSendTime returns 0, so the result is true.
        val interval = if(client.reportInterval <=0L) 2 * 60 * 1000L else client.reportInterval
        val lastSendTime = getSendTime(context)
        val isOver = System.currentTimeMillis() - lastSendTime > interval
        client.logger.d(tag, "isOverTime=$isOver, lastSendTime=$lastSendTime interval=$interval")
        return isOver
    }

    fun saveHaveLog(context: Context, isHas: Boolean, mark: Int) {
        var value = if (isHas) mark else 0
        val spValue = client.kvCache.getInt(context, "actionlog_haslog")
        // Replaces only the mark bit and keeps the others. With 3 stored, saveHaveLog(false, 2)
        // computes 0 or (3 and ~2) = 1. With 1 stored, saveHaveLog(true, 2) computes 2 or 1 = 3.
        value = value or (spValue and mark.inv())//去除已有的包含，保留不同的
        client.kvCache.saveInt(context, "actionlog_haslog", value)
    }

    fun saveSendTime(context: Context)  {
        client.kvCache
            .saveLong(context,"actionlog_sendlog_time",System.currentTimeMillis())
    }

    /**
     * True when any flag bit is set, whichever mark it belongs to.
     */
    fun isHaveLog(context: Context): Boolean {
        return  client.kvCache.getInt(context, "actionlog_haslog") > 0
    }
}
