/*
 * Appends each LegoMsg as a URL-encoded line to one of two files in the client's log directory,
 * records that unsent logs exist, and may start an upload. An upload is requested only if the
 * have-log flag was already set before this message. It also needs the send interval to have
 * passed, reportImmediately to be on, or the immediate-report window to still be open.
 */
package com.ralsavex.module.lego.logic.core

import android.text.TextUtils
import androidx.annotation.Keep
import com.ralsavex.module.lego.logic.logger.Logger
import com.ralsavex.module.lego.logic.utils.FileUtils
import java.io.File
import java.net.URLEncoder

@Keep
class LegoWriter(
    private val legoClient: LegoClient
) {
    private val tag = Logger.makeLogTag(LegoWriter::class.java)

    /**
     * 是否处于立即上报的有效时间内
     * @return True时立即上报；False时按正常状态上报
     */
    private fun withInAuthTime(): Boolean {
        // With an end timestamp of 0 or one in the past, this returns false; an end of now + 60000
        // returns true for the next minute.
        return legoClient.reportImmediatelyEndTimestamp > 0 &&
                (legoClient.reportImmediatelyEndTimestamp - System.currentTimeMillis() > 0)
    }

    /**
     * 写入日志到文件
     *
     * @param content 要写入的日志数据
     * @param isOpenClient 是否为默认openClient
     */
    private fun writeLogToFile(content: String?, isOpenClient: Boolean) {
        try {
            if (TextUtils.isEmpty(content)) {
                return
            }
            val logDir = legoClient.logDir
            if (!logDir.exists()) {
                logDir.mkdirs()
                legoClient.logger.d(tag, "@W@ writeLogToFile logDir mkdirs")
            }
            val logFile = if (isOpenClient) {
                File(logDir, "openclient.txt")
            } else {
                File(logDir, "marking.txt")
            }
            // URL-encoding turns any CR or LF inside the content into %0D or %0A, so each record
            // stays on its own \r\n-terminated line.
            val encodeContent = URLEncoder.encode(content, "utf-8")
            FileUtils.saveContentToFile(logFile, "$encodeContent\r\n")
            legoClient.logger.i(tag, "@W@ writeLegoLog content** $content")
        } catch (e: Throwable) {
            legoClient.logger.e(e, tag, "@W@ writeLogToFile Error")
        }
    }

    /**
     * 记录乐高发送的日志
     */
    @Keep
    fun write(legoMsg: LegoMsg?) {
        legoMsg ?: return
        writeLogToFile(legoMsg.getUploadContent().trim(), legoMsg.isOpenClient())
        val context = legoClient.appContext
        // The flag is read before it is saved, so the first message after the flag was cleared
        // only marks logs as present and does not trigger a send.
        val isHaveLog = legoClient.logHelper.isHaveLog(context)
        // Open-client messages use mark 1 and all others use mark 2.
        val logMark = if (legoMsg.isOpenClient()) 1 else 2
        legoClient.logHelper.saveHaveLog(context, true, logMark)
        if (isHaveLog) {
            val isOverTime = legoClient.logHelper.isOverTime(context)
            // 超过上报时间，或者需要立即上报
            val needSend = isOverTime || legoClient.reportImmediately || withInAuthTime()
            if (needSend) {
                legoClient.send(10)
            }
        }
    }
}
